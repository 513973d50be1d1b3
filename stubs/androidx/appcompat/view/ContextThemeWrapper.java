package androidx.appcompat.view;

import android.content.Context;

/**
 * Stand-in for the app-compat context theme wrapper: the framework one, whose getThemeResId gives
 * the theme it was made with.
 */
public class ContextThemeWrapper extends android.view.ContextThemeWrapper
{
	public ContextThemeWrapper(Context base, int themeResId)
	{
		super(base, themeResId);
	}
}
