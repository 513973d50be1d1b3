package com.google.android.material.behavior;

import android.view.View;

/**
 * Stand-in for the Material hide-bottom-view-on-scroll behavior: the same slide as
 * HideViewOnScrollBehavior, with slideUp bringing the view back.
 */
public class HideBottomViewOnScrollBehavior extends HideViewOnScrollBehavior
{
	public static final int STATE_SCROLLED_DOWN = STATE_SCROLLED_OUT;

	public HideBottomViewOnScrollBehavior()
	{
		super(0);
	}

	public void slideUp(View child)
	{
		slideIn(child);
	}
}
