package devicelock;

import android.content.SharedPreferences;
import android.util.Base64;

import com.brirolor.emi.App;
import com.brirolor.emi.ui.SetupPolicyActivity;

import device.DeviceProvisioner;

import java.security.SecureRandom;

import logging.Logger;

/**
 * Kind 0, in the background: sets a new random reset-password token and keeps it in the app's
 * preferences, then posts kind 1, which dismisses the progress message and refreshes the states.
 */
public final class PasswordResetTask implements Runnable
{
	public final SetupPolicyActivity activity;
	public final int kind;

	public PasswordResetTask(SetupPolicyActivity activity, int kind)
	{
		this.activity = activity;
		this.kind = kind;
	}

	@Override
	public void run()
	{
		if (kind == 0)
		{
			try
			{
				byte[] token = new byte[32];
				new SecureRandom().nextBytes(token);
				DeviceProvisioner provisioner = activity.deviceProvisioner;
				if (provisioner.policyManager.setResetPasswordToken(provisioner.adminComponent,
					token))
				{
					((SharedPreferences) App.instance.prefStore.preferences).edit()
						.putString("resetToken", Base64.encodeToString(token, Base64.NO_WRAP))
						.apply();
				}
			}
			catch (Exception e)
			{
				Logger.instance.error(e, "Failed to set the password reset token");
			}
			activity.mainHandler.post(new PasswordResetTask(activity, 1));
		}
		else
		{
			activity.cleanupHelper.dismiss();
			activity.onResume();
		}
	}
}
