package androidx.constraintlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Stand-in for the constraint layout library: a framework LinearLayout, so its children stack in
 * the layout's orientation.
 */
public class ConstraintLayout extends LinearLayout
{
	public ConstraintLayout(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
}
