/*
 * One class serves every setup button: the kind fixed at construction picks what onClick does,
 * which is mostly a request method on SetupPolicyActivity.
 */
package devicelock;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.view.View;

import com.brirolor.emi.App;
import com.brirolor.emi.R;
import com.brirolor.emi.ui.RegistrationActivity;
import com.brirolor.emi.ui.SetupPolicyActivity;

import device.IntentUtils;

/**
 * The setup screen's buttons: 0 background data, 1 overlay, 2 MIUI permissions, 3 DND access,
 * 4 reset token activation, 5 Next, 6 location settings, 7 battery optimization.
 */
public final class ButtonClickListener implements View.OnClickListener
{
	public final SetupPolicyActivity activity;
	public final int kind;

	public ButtonClickListener(SetupPolicyActivity activity, int kind)
	{
		this.activity = activity;
		this.kind = kind;
	}

	@Override
	public void onClick(View view)
	{
		// Kinds 0 to 3 and 7 only forward to the activity; kinds 4, 5 and 6 carry their own checks
		// below.
		switch (kind)
		{
			case 0:
				activity.requestBackgroundDataAccess();
				break;
			case 1:
				activity.requestOverlayPermission();
				break;
			case 2:
				activity.launchMiuiPermissions();
				break;
			case 3:
				activity.requestDndAccess();
				break;
			case 4:
				// Without prompt settings the click does nothing.
				if (activity.promptInfo != null)
				{
					activity.authHelper.authenticate(activity.promptInfo);
				}
				break;
			case 5:
				// Setup is done for good: later starts go straight to registration.
				((SharedPreferences) App.instance.prefStore.preferences).edit()
					.putBoolean("stpplcdn", true).apply();
				activity.startActivity(new Intent(activity, RegistrationActivity.class));
				// Finishing takes the setup screen off the back stack, so Back from registration
				// doesn't return to it.
				activity.finish();
				break;
			case 6:
				// The launcher throws ActivityNotFoundException when no app handles location
				// settings; the user gets a toast instead of a crash.
				try
				{
					activity.settingsLauncher.launch(
						new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
				}
				catch (ActivityNotFoundException e)
				{
					IntentUtils.showMessage(activity,
						activity.getString(R.string.location_settings_unavailable));
				}
				break;
			// Kind 7 and any unlisted kind end up here.
			default:
				activity.requestBatteryOptimizationExemption();
		}
	}
}
