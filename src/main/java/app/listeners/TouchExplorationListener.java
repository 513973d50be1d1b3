package app.listeners;

import android.view.View;
import android.view.accessibility.AccessibilityManager;

import com.google.android.material.behavior.HideBottomViewOnScrollBehavior;
import com.google.android.material.behavior.HideViewOnScrollBehavior;

import a0.b_2;

public final class TouchExplorationListener
	implements AccessibilityManager.TouchExplorationStateChangeListener
{
	public final int type;
	public final b_2 behavior;
	public final View view;

	@Override
	public final void onTouchExplorationStateChanged(boolean enabled)
	{
		// Type 0 expects a HideBottomViewOnScrollBehavior and any other type a
		// HideViewOnScrollBehavior; a mismatch throws ClassCastException.
		switch (type)
		{
			case 0:
				HideBottomViewOnScrollBehavior hideBottomBehavior =
					(HideBottomViewOnScrollBehavior) behavior;
				// Acts only when touch exploration turns on while j is 1; turning it off does
				// nothing.
				if (enabled && hideBottomBehavior.j == 1)
					hideBottomBehavior.s(view);
				break;
			default:
				HideViewOnScrollBehavior hideBehavior =
					(HideViewOnScrollBehavior) behavior;
				if (enabled && hideBehavior.j == 1)
					hideBehavior.t(view);
				break;
		}
	}

	public TouchExplorationListener(b_2 behavior, View view, int type)
	{
		this.type = type;
		this.behavior = behavior;
		this.view = view;
	}
}
