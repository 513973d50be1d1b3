/*
 * Unlike AndroidX, this stub takes the child in processTouchEvent and releases it with zero
 * velocity. Its settleCapturedViewAt moves the view at once and returns true, whereas the library
 * starts an animated settle that continueSettling advances.
 */
package androidx.customview.widget;

import android.view.MotionEvent;
import android.view.View;

/**
 * Stand-in for the view drag helper behind SwipeDismissBehavior: a captured view follows the
 * pointer as its callback clamps it, is released without fling velocity, and settles at once.
 */
public final class ViewDragHelper
{
	public static final int STATE_IDLE = 0;
	public static final int STATE_DRAGGING = 1;
	public final Callback callback;
	public View captured;
	public float lastX;
	public float lastY;

	public ViewDragHelper(Callback callback)
	{
		this.callback = callback;
	}

	public void processTouchEvent(View child, MotionEvent event)
	{
		switch (event.getActionMasked())
		{
			case MotionEvent.ACTION_DOWN:
				if (callback.tryCaptureView(child, event.getPointerId(0)))
				{
					captured = child;
					callback.onViewCaptured(child, event.getPointerId(0));
					callback.onViewDragStateChanged(STATE_DRAGGING);
				}
				break;
			case MotionEvent.ACTION_MOVE:
				if (captured != null)
				{
					moveTo(callback.clampViewPositionHorizontal(child,
						child.getLeft() + Math.round(event.getX() - lastX)),
						callback.clampViewPositionVertical(child,
							child.getTop() + Math.round(event.getY() - lastY)));
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				if (captured != null)
				{
					callback.onViewReleased(child, 0f, 0f);
					captured = null;
					callback.onViewDragStateChanged(STATE_IDLE);
				}
				break;
		}
		lastX = event.getX();
		lastY = event.getY();
	}

	/** Settles the captured view at left, top; true when it had to move there. */
	public boolean settleCapturedViewAt(int left, int top)
	{
		if (captured == null || (captured.getLeft() == left && captured.getTop() == top))
		{
			return false;
		}
		moveTo(left, top);
		return true;
	}

	private void moveTo(int left, int top)
	{
		captured.offsetLeftAndRight(left - captured.getLeft());
		captured.offsetTopAndBottom(top - captured.getTop());
		callback.onViewPositionChanged(captured, left, top);
	}

	public abstract static class Callback
	{
		public abstract int clampViewPositionHorizontal(View child, int left);

		public abstract int clampViewPositionVertical(View child, int top);

		public abstract int getViewHorizontalDragRange(View child);

		public abstract void onViewCaptured(View child, int pointerId);

		public abstract void onViewDragStateChanged(int state);

		public abstract void onViewPositionChanged(View child, int left, int top);

		public abstract void onViewReleased(View child, float xvel, float yvel);

		public abstract boolean tryCaptureView(View child, int pointerId);
	}
}
