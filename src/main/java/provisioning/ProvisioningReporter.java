package provisioning;

import android.content.SharedPreferences;
import android.os.PersistableBundle;

import com.brirolor.emi.App;

/**
 * Keeps the provisioning extras in the app's preferences under their own names.
 */
public final class ProvisioningReporter
{
	public static void report(PersistableBundle extras)
	{
		SharedPreferences.Editor editor =
			((SharedPreferences) App.instance.prefStore.preferences).edit();
		for (String key : extras.keySet())
		{
			editor.putString(key, extras.getString(key));
		}
		editor.apply();
	}
}
