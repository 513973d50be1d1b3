package app.listeners;

import android.view.View;
import android.view.ViewParent;

import com.google.android.material.behavior.SwipeDismissBehavior;

import k5.a_2;

import p3.q9_2;

public final class SwipeDismissDragCallback extends q9_2
{
	public int originalLeft;
	public final SwipeDismissBehavior behavior;
	public int activePointerId;

	// Limits the horizontal position to the range allowed by the swipe direction
	@Override
	public final int a(View view, int left)
	{
		int layoutDirection = view.getLayoutDirection();
		boolean isRtl = layoutDirection == View.LAYOUT_DIRECTION_RTL;
		int min;
		int max;

		// d 0 allows movement only toward the end side, d 1 only toward the start side, any other
		// value both ways, each at most one width from originalLeft.
		if (behavior.d == 0)
		{
			if (isRtl)
			{
				min = originalLeft - view.getWidth();
				max = originalLeft;
			}
			else
			{
				min = originalLeft;
				max = originalLeft + view.getWidth();
			}
		}
		else if (behavior.d == 1)
		{
			if (isRtl)
			{
				min = originalLeft;
				max = originalLeft + view.getWidth();
			}
			else
			{
				min = originalLeft - view.getWidth();
				max = originalLeft;
			}
		}
		else
		{
			min = originalLeft - view.getWidth();
			max = originalLeft + view.getWidth();
		}

		// Example: originalLeft 0, width 300, d 0, left to right; left -40 clamps to 0 and 350 to
		// 300.
		return Math.min(Math.max(min, left), max);
	}

	// Vertical position never changes
	@Override
	public final int b(View view, int top)
	{
		return view.getTop();
	}

	// Horizontal drag range
	@Override
	public final int c(View view)
	{
		return view.getWidth();
	}

	// Called when the view is captured for dragging
	@Override
	public final void e(View view, int pointerId)
	{
		activePointerId = pointerId;
		// Recorded at capture; clamping, fading and the release decision all measure from this
		// position.
		originalLeft = view.getLeft();
		ViewParent parent = view.getParent();
		if (parent != null)
		{
			// c stays true only while the parent call runs.
			behavior.c = true;
			parent.requestDisallowInterceptTouchEvent(true);
			behavior.c = false;
		}
	}

	// Drag state changes are ignored
	@Override
	public final void f(int state)
	{
	}

	// Fades the view out as it moves away from its original position
	@Override
	public final void g(View child, int left, int top)
	{
		float startAlphaSwipeDistance = child.getWidth() * behavior.e;
		float endAlphaSwipeDistance = child.getWidth() * behavior.f;
		float swipeDistance = Math.abs(left - originalLeft);

		if (swipeDistance <= startAlphaSwipeDistance)
		{
			child.setAlpha(1.0f);
		}
		else if (swipeDistance >= endAlphaSwipeDistance)
		{
			child.setAlpha(0.0f);
		}
		else
		{
			// Example: width 200, e 0.1 and f 0.6 give 20 and 120; a distance of 70 yields alpha
			// 0.5.
			float alpha = Math.min(Math.max(0f, 1.0f - ((swipeDistance - startAlphaSwipeDistance)
				/ (endAlphaSwipeDistance - startAlphaSwipeDistance))), 1.0f);

			child.setAlpha(alpha);
		}
	}

	// Decides whether the released view is dismissed or settles back
	@Override
	public final void h(View child, float xvel, float yvel)
	{
		// Clearing the pointer lets any pointer capture the view on the next touch.
		activePointerId = -1;

		int childWidth = child.getWidth();
		int targetLeft;
		boolean dismiss = false;

		// Any nonzero horizontal velocity decides by direction alone; with d 2 every fling
		// dismisses.
		if (xvel != 0.f)
		{
			boolean isRtl = child.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;

			if (behavior.d == 2)
			{
				dismiss = true;
			}
			else if (behavior.d == 0)
			{
				dismiss = isRtl ? (xvel < 0.f) : (xvel > 0.f);
			}
			else if (behavior.d == 1)
			{
				dismiss = isRtl ? (xvel > 0.f) : (xvel < 0.f);
			}
		}
		else
		{
			final int distance = child.getLeft() - originalLeft;
			// Without velocity, the view must have moved at least half its width, e.g. 150 of 300.
			final int thresholdDistance = Math.round(child.getWidth() * 0.5F);
			dismiss = Math.abs(distance) >= thresholdDistance;
		}

		if (dismiss)
		{
			// Goes one width left when flung left or already left of originalLeft, otherwise one
			// width right.
			targetLeft = xvel < 0.f || child.getLeft() < originalLeft
				? originalLeft - childWidth : originalLeft + childWidth;
		}
		else
		{
			targetLeft = originalLeft;
		}

		// a_2 is posted when o has to settle the view, and it receives the dismiss decision; a view
		// already at its target is dismissed at once.
		if (behavior.a.o(targetLeft, child.getTop()))
		{
			child.postOnAnimation(new a_2(behavior, child, dismiss));
		}
		else if (dismiss)
		{
			new a_2(behavior, child, true).run();
		}
	}

	// Captures the view only for the active pointer, if any
	@Override
	public final boolean i(View child, int pointerId)
	{
		// -1 means no pointer owns the view, so any pointer may capture it.
		return (activePointerId == -1 || activePointerId == pointerId)
			&& behavior.s(child);
	}

	public SwipeDismissDragCallback(SwipeDismissBehavior behavior)
	{
		this.behavior = behavior;
		activePointerId = -1;
	}
}
