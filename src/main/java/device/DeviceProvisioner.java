package device;

import android.app.admin.DeviceAdminReceiver;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;

/**
 * The app's device-owner side: its policy manager and the admin receiver the manifest declares.
 */
public final class DeviceProvisioner
{
	public final Context context;
	public final DevicePolicyManager policyManager;
	public final ComponentName adminComponent;

	public DeviceProvisioner(Context context)
	{
		this.context = context;
		policyManager = context.getSystemService(DevicePolicyManager.class);
		adminComponent = new ComponentName(context, DeviceAdminReceiver.class);
	}

	public boolean isDeviceOwner()
	{
		return policyManager.isDeviceOwnerApp(context.getPackageName());
	}

	/** The owner's policy: the app itself can't be uninstalled. */
	public void applyPolicies()
	{
		policyManager.setUninstallBlocked(adminComponent, context.getPackageName(), true);
	}

	public void addRestriction(String key)
	{
		policyManager.addUserRestriction(adminComponent, key);
	}

	public void clearRestriction(String key)
	{
		policyManager.clearUserRestriction(adminComponent, key);
	}

	/** Only an owner has a reset token. */
	public boolean isResetTokenActive()
	{
		return isDeviceOwner() && policyManager.isResetPasswordTokenActive(adminComponent);
	}
}
