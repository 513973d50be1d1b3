package com.google.android.material.behavior;

import android.view.View;

import app.listeners.SwipeDismissDragCallback;

import p3.DragHelper;

/**
 * Stand-in for the Material swipe-to-dismiss behavior: a drag helper (a) run by
 * SwipeDismissDragCallback; c is true while the parent is asked not to intercept, d the swipe
 * direction (0 toward the end, 1 toward the start, 2 either), e and f the fractions of the width
 * where fading starts and ends.
 */
public class SwipeDismissBehavior
{
	public final DragHelper a = new DragHelper(new SwipeDismissDragCallback(this));
	public boolean c;
	public int d = 2;
	public float e = 0f;
	public float f = 0.5f;

	/** Whether the view may be swiped. */
	public boolean s(View view)
	{
		return true;
	}
}
