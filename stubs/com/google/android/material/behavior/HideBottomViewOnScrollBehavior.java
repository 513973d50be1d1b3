package com.google.android.material.behavior;

import android.view.View;

/**
 * Stand-in for the Material hide-bottom-view-on-scroll behavior: the same slide as
 * HideViewOnScrollBehavior, with s(view) bringing the view back.
 */
public class HideBottomViewOnScrollBehavior extends HideViewOnScrollBehavior
{
	public HideBottomViewOnScrollBehavior()
	{
		super(0);
	}

	public void s(View child)
	{
		t(child);
	}
}
