package androidx.core.content;

import android.content.Context;

/**
 * Stand-in for the compat permission check: whether the context holds a permission.
 */
public final class ContextCompat
{
	public static int checkSelfPermission(Context context, String permission)
	{
		return context.checkSelfPermission(permission);
	}
}
