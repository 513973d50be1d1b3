package com.google.android.material.textview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import app.theme.ThemeOverlayHelper;

/**
 * Stand-in for the Material text view: a framework TextView whose context is themed from
 * materialThemeOverlay and the view's own theme, as Material does.
 */
public class MaterialTextView extends TextView
{
	public MaterialTextView(Context context, AttributeSet attrs)
	{
		super(ThemeOverlayHelper.wrap(context, attrs, android.R.attr.textViewStyle, 0), attrs,
			android.R.attr.textViewStyle);
	}
}
