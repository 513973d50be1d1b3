package p3;

import android.util.Log;

/**
 * Stand-in for the (shrunk) library log: writes a failure to the system log.
 */
public final class c7_2
{
	public static void b(String tag, String message, Throwable failure)
	{
		Log.e(tag, message, failure);
	}
}
