package edgetoedge;

import android.app.Activity;

/**
 * Lays the activity's content out behind the system bars.
 */
public final class EdgeToEdgeHelper
{
	public static void enable(Activity activity)
	{
		activity.getWindow().setDecorFitsSystemWindows(false);
	}
}
