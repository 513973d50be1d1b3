/*
 * Listens for changes in accessibility touch exploration and, when it turns on, brings back a view
 * that a hide-on-scroll behavior has moved away. The type field picks which behavior class the
 * stored behavior is cast to: 0 for the bottom variant, any other value for the general one. A
 * behavior of the other class fails that cast at the first callback.
 */
package app.listeners;

import android.view.View;
import android.view.accessibility.AccessibilityManager;

import com.google.android.material.behavior.HideBottomViewOnScrollBehavior;
import com.google.android.material.behavior.HideViewOnScrollBehavior;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public final class TouchExplorationListener
	implements AccessibilityManager.TouchExplorationStateChangeListener
{
	public final int type;
	public final CoordinatorLayout.Behavior behavior;
	public final View view;

	@Override
	public final void onTouchExplorationStateChanged(boolean enabled)
	{
		switch (type)
		{
			case 0:
				HideBottomViewOnScrollBehavior hideBottomBehavior =
					(HideBottomViewOnScrollBehavior) behavior;
				// Acts only when touch exploration turns on while scrolled down; turning it off
				// does nothing.
				if (enabled && hideBottomBehavior.currentState
					== HideBottomViewOnScrollBehavior.STATE_SCROLLED_DOWN)
					hideBottomBehavior.slideUp(view);
				break;
			default:
				HideViewOnScrollBehavior hideBehavior =
					(HideViewOnScrollBehavior) behavior;
				// Same rule as the bottom variant: only a scrolled-out view is slid in, and
				// turning exploration off does nothing.
				if (enabled && hideBehavior.currentState
					== HideViewOnScrollBehavior.STATE_SCROLLED_OUT)
					hideBehavior.slideIn(view);
				break;
		}
	}

	public TouchExplorationListener(CoordinatorLayout.Behavior behavior, View view, int type)
	{
		this.type = type;
		this.behavior = behavior;
		this.view = view;
	}
}
