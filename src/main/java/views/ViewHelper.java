/*
 * Sets the view's one insets listener, replacing any earlier one.
 */
package views;

import android.view.View;

public final class ViewHelper
{
	public static void setInsetsListener(View view, View.OnApplyWindowInsetsListener listener)
	{
		view.setOnApplyWindowInsetsListener(listener);
	}
}
