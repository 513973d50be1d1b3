package i;

import android.content.Context;
import android.view.ContextThemeWrapper;

/**
 * Stand-in for the (shrunk) app-compat context theme wrapper, keeping its theme id in a.
 */
public class c_2 extends ContextThemeWrapper
{
	public final int a;

	public c_2(Context base, int themeResId)
	{
		super(base, themeResId);
		a = themeResId;
	}
}
