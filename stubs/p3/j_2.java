package p3;

import android.content.Context;

/**
 * Stand-in for the (shrunk) compat permission check: whether the context holds a permission.
 */
public final class j_2
{
	public static int a(Context context, String permission)
	{
		return context.checkSelfPermission(permission);
	}
}
