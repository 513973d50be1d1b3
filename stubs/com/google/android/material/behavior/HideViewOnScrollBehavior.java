package com.google.android.material.behavior;

import android.view.View;
import android.view.accessibility.AccessibilityManager;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.listeners.TouchExplorationListener;

/**
 * Stand-in for the Material hide-view-on-scroll behavior: scrolling down slides the view out,
 * scrolling up or slideIn slides it back in; touch exploration turning on brings it
 * back through TouchExplorationListener.
 */
public class HideViewOnScrollBehavior extends CoordinatorLayout.Behavior
{
	public static final int STATE_SCROLLED_OUT = 1;
	public static final int STATE_SCROLLED_IN = 2;
	public final int listenerType;
	public int currentState = STATE_SCROLLED_IN;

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
			currentState = STATE_SCROLLED_OUT;
			child.setTranslationY(child.getHeight());
		}
		else if (dy < 0)
		{
			slideIn(child);
		}
	}

	public void slideIn(View child)
	{
		currentState = STATE_SCROLLED_IN;
		child.setTranslationY(0f);
	}
}
