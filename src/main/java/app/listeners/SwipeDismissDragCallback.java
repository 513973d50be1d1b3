package app.listeners;

import android.view.View;
import android.view.ViewParent;

import androidx.customview.widget.ViewDragHelper;

import com.google.android.material.behavior.SwipeDismissBehavior;

public final class SwipeDismissDragCallback extends ViewDragHelper.Callback
{
	public int originalLeft;
	public final SwipeDismissBehavior behavior;
	public int activePointerId;

	// Limits the horizontal position to the range allowed by the swipe direction
	@Override
	public final int clampViewPositionHorizontal(View view, int left)
	{
		int layoutDirection = view.getLayoutDirection();
		boolean isRtl = layoutDirection == View.LAYOUT_DIRECTION_RTL;
		int min;
		int max;

		// Start to end allows movement only toward the end side, end to start only toward the start
		// side, any other direction both ways, each at most one width from originalLeft.
		if (behavior.swipeDirection == SwipeDismissBehavior.SWIPE_DIRECTION_START_TO_END)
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
		else if (behavior.swipeDirection == SwipeDismissBehavior.SWIPE_DIRECTION_END_TO_START)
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

		// Example: originalLeft 0, width 300, start to end, left to right; left -40 clamps to 0 and
		// 350 to 300.
		return Math.min(Math.max(min, left), max);
	}

	// Vertical position never changes
	@Override
	public final int clampViewPositionVertical(View view, int top)
	{
		return view.getTop();
	}

	// Horizontal drag range
	@Override
	public final int getViewHorizontalDragRange(View view)
	{
		return view.getWidth();
	}

	// Called when the view is captured for dragging
	@Override
	public final void onViewCaptured(View view, int pointerId)
	{
		activePointerId = pointerId;
		// Recorded at capture; clamping, fading and the release decision all measure from this
		// position.
		originalLeft = view.getLeft();
		ViewParent parent = view.getParent();
		if (parent != null)
		{
			// Stays true only while the parent call runs.
			behavior.requestingDisallowInterceptTouchEvent = true;
			parent.requestDisallowInterceptTouchEvent(true);
			behavior.requestingDisallowInterceptTouchEvent = false;
		}
	}

	// Drag state changes are ignored
	@Override
	public final void onViewDragStateChanged(int state)
	{
	}

	// Fades the view out as it moves away from its original position
	@Override
	public final void onViewPositionChanged(View child, int left, int top)
	{
		float startAlphaSwipeDistance = child.getWidth() * behavior.alphaStartSwipeDistance;
		float endAlphaSwipeDistance = child.getWidth() * behavior.alphaEndSwipeDistance;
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
			// Example: width 200, alpha distances 0.1 and 0.6 give 20 and 120; a distance of 70
			// yields alpha 0.5.
			float alpha = Math.min(Math.max(0f, 1.0f - ((swipeDistance - startAlphaSwipeDistance)
				/ (endAlphaSwipeDistance - startAlphaSwipeDistance))), 1.0f);

			child.setAlpha(alpha);
		}
	}

	// Decides whether the released view is dismissed or settles back
	@Override
	public final void onViewReleased(View child, float xvel, float yvel)
	{
		// Clearing the pointer lets any pointer capture the view on the next touch.
		activePointerId = -1;

		int childWidth = child.getWidth();
		int targetLeft;
		boolean dismiss = false;

		// Any nonzero horizontal velocity decides by direction alone; with any direction every
		// fling dismisses.
		if (xvel != 0.f)
		{
			boolean isRtl = child.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;

			if (behavior.swipeDirection == SwipeDismissBehavior.SWIPE_DIRECTION_ANY)
			{
				dismiss = true;
			}
			else if (behavior.swipeDirection == SwipeDismissBehavior.SWIPE_DIRECTION_START_TO_END)
			{
				dismiss = isRtl ? (xvel < 0.f) : (xvel > 0.f);
			}
			else if (behavior.swipeDirection == SwipeDismissBehavior.SWIPE_DIRECTION_END_TO_START)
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

		// The settle runnable is posted when the view has to settle, and it receives the dismiss
		// decision; a view already at its target is dismissed at once.
		if (behavior.viewDragHelper.settleCapturedViewAt(targetLeft, child.getTop()))
		{
			child.postOnAnimation(new SwipeDismissBehavior.SettleRunnable(child, dismiss));
		}
		else if (dismiss)
		{
			new SwipeDismissBehavior.SettleRunnable(child, true).run();
		}
	}

	// Captures the view only for the active pointer, if any
	@Override
	public final boolean tryCaptureView(View child, int pointerId)
	{
		// -1 means no pointer owns the view, so any pointer may capture it.
		return (activePointerId == -1 || activePointerId == pointerId)
			&& behavior.canSwipeDismissView(child);
	}

	public SwipeDismissDragCallback(SwipeDismissBehavior behavior)
	{
		this.behavior = behavior;
		activePointerId = -1;
	}
}
