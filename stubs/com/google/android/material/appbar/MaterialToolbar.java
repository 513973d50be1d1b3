package com.google.android.material.appbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Toolbar;

import app.theme.ThemeOverlayHelper;

/**
 * Stand-in for the Material toolbar: a framework Toolbar whose context is themed from
 * materialThemeOverlay and the view's own theme, as Material does.
 */
public class MaterialToolbar extends Toolbar
{
	public MaterialToolbar(Context context, AttributeSet attrs)
	{
		super(ThemeOverlayHelper.wrap(context, attrs, android.R.attr.toolbarStyle, 0), attrs,
			android.R.attr.toolbarStyle);
	}
}
