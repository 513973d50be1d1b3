package store;

import android.content.Context;

/**
 * Holds the notification manager (made with a context alone) or the preferences of the given
 * name.
 */
public final class StoreHelper
{
	public final Object manager;
	public final Object preferences;

	public StoreHelper(Context context)
	{
		manager = context.getSystemService(Context.NOTIFICATION_SERVICE);
		preferences = null;
	}

	public StoreHelper(Context context, String name)
	{
		manager = null;
		preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
	}
}
