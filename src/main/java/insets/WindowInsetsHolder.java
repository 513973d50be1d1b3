/*
 * Replaces the view's padding with the system bars' insets, so content laid out behind the bars
 * stays clear of them.
 */
package insets;

import android.graphics.Insets;
import android.view.View;
import android.view.WindowInsets;

/**
 * Kind 10 pads its view by the system bars' insets.
 */
public final class WindowInsetsHolder implements View.OnApplyWindowInsetsListener
{
	public final int kind;

	public WindowInsetsHolder(int kind)
	{
		this.kind = kind;
	}

	@Override
	public WindowInsets onApplyWindowInsets(View view, WindowInsets insets)
	{
		Insets bars = insets.getInsets(WindowInsets.Type.systemBars());
		view.setPadding(bars.left, bars.top, bars.right, bars.bottom);
		// Returning the insets unconsumed lets them still reach the view's children.
		return insets;
	}
}
