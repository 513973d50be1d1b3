package com.google.android.material.behavior;

import android.view.View;
import android.view.accessibility.AccessibilityManager;

import a0.b_2;

import app.listeners.TouchExplorationListener;

/**
 * Stand-in for the Material hide-view-on-scroll behavior: scrolling down slides the view out
 * (j 1), scrolling up or t(view) slides it back in (j 2); touch exploration turning on brings it
 * back through TouchExplorationListener.
 */
public class HideViewOnScrollBehavior extends b_2
{
	public static final int STATE_SCROLLED_DOWN = 1;
	public static final int STATE_SCROLLED_UP = 2;
	public final int listenerType;
	public int j = STATE_SCROLLED_UP;

	public HideViewOnScrollBehavior()
	{
		this(1);
	}

	HideViewOnScrollBehavior(int listenerType)
	{
		this.listenerType = listenerType;
	}

	public void attach(View child)
	{
		child.getContext().getSystemService(AccessibilityManager.class)
			.addTouchExplorationStateChangeListener(
				new TouchExplorationListener(this, child, listenerType));
	}

	public void onScroll(View child, int dy)
	{
		if (dy > 0)
		{
			j = STATE_SCROLLED_DOWN;
			child.setTranslationY(child.getHeight());
		}
		else if (dy < 0)
		{
			t(child);
		}
	}

	public void t(View child)
	{
		j = STATE_SCROLLED_UP;
		child.setTranslationY(0f);
	}
}
