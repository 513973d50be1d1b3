package com.google.android.material.behavior;

import android.view.View;

import androidx.customview.widget.ViewDragHelper;

import app.listeners.SwipeDismissDragCallback;

/**
 * Stand-in for the Material swipe-to-dismiss behavior: a view drag helper run by
 * SwipeDismissDragCallback, and the settle runnable that hides a dismissed view.
 */
public class SwipeDismissBehavior
{
	public static final int SWIPE_DIRECTION_START_TO_END = 0;
	public static final int SWIPE_DIRECTION_END_TO_START = 1;
	public static final int SWIPE_DIRECTION_ANY = 2;
	public final ViewDragHelper viewDragHelper =
		new ViewDragHelper(new SwipeDismissDragCallback(this));
	public boolean requestingDisallowInterceptTouchEvent;
	public int swipeDirection = SWIPE_DIRECTION_ANY;
	public float alphaStartSwipeDistance = 0f;
	public float alphaEndSwipeDistance = 0.5f;

	public boolean canSwipeDismissView(View view)
	{
		return true;
	}

	/** Run once the view has settled: hides a dismissed view, leaves one that came back. */
	public static final class SettleRunnable implements Runnable
	{
		public final View child;
		public final boolean dismiss;

		public SettleRunnable(View child, boolean dismiss)
		{
			this.child = child;
			this.dismiss = dismiss;
		}

		@Override
		public void run()
		{
			if (dismiss)
			{
				child.setVisibility(View.GONE);
			}
		}
	}
}
