package p3;

import android.view.MotionEvent;
import android.view.View;

/**
 * Stand-in for the drag helper behind SwipeDismissBehavior.a: a captured view follows the pointer
 * as its callback clamps it, is released without fling velocity, and o settles it at once.
 */
public final class DragHelper
{
	public static final int STATE_IDLE = 0;
	public static final int STATE_DRAGGING = 1;
	public final q9_2 callback;
	public View captured;
	public float lastX;
	public float lastY;

	public DragHelper(q9_2 callback)
	{
		this.callback = callback;
	}

	public void processTouchEvent(View child, MotionEvent event)
	{
		switch (event.getActionMasked())
		{
			case MotionEvent.ACTION_DOWN:
				if (callback.i(child, event.getPointerId(0)))
				{
					captured = child;
					callback.e(child, event.getPointerId(0));
					callback.f(STATE_DRAGGING);
				}
				break;
			case MotionEvent.ACTION_MOVE:
				if (captured != null)
				{
					moveTo(callback.a(child, child.getLeft() + Math.round(event.getX() - lastX)),
						callback.b(child, child.getTop() + Math.round(event.getY() - lastY)));
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				if (captured != null)
				{
					callback.h(child, 0f, 0f);
					captured = null;
					callback.f(STATE_IDLE);
				}
				break;
		}
		lastX = event.getX();
		lastY = event.getY();
	}

	/** Settles the captured view at left, top; true when it had to move there. */
	public boolean o(int left, int top)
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
		callback.g(captured, left, top);
	}
}
