package k5;

import android.view.View;

import com.google.android.material.behavior.SwipeDismissBehavior;

/**
 * Stand-in for the (shrunk) settle runnable of the swipe-dismiss behavior: posted once the view
 * has settled, it hides a dismissed view and leaves one that came back.
 */
public final class a_2 implements Runnable
{
	public final SwipeDismissBehavior behavior;
	public final View child;
	public final boolean dismiss;

	public a_2(SwipeDismissBehavior behavior, View child, boolean dismiss)
	{
		this.behavior = behavior;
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
