package com.google.android.material.button;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import app.theme.ThemeOverlayHelper;

/**
 * Stand-in for the Material button: a framework Button whose context is themed from
 * materialThemeOverlay and the view's own theme, as Material does.
 */
public class MaterialButton extends Button
{
	public MaterialButton(Context context, AttributeSet attrs)
	{
		super(ThemeOverlayHelper.wrap(context, attrs, android.R.attr.buttonStyle, 0), attrs,
			android.R.attr.buttonStyle);
	}
}
