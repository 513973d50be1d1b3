package com.brirolor.emi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.admin.DeviceAdminReceiver;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.SharedPreferences;
import android.content.pm.PermissionInfo;

import org.robolectric.RuntimeEnvironment;

/**
 * The host's part of a device: the platform's entries for the app's runtime permissions (which
 * Robolectric lacks) and, for a provisioned device, the app as device owner.
 */
public final class Provision
{
	public static Application device(boolean owner, boolean secureLockScreen)
	{
		Application app = RuntimeEnvironment.getApplication();
		for (String name : new String[]{"android.permission.POST_NOTIFICATIONS",
			"android.permission.ACCESS_FINE_LOCATION"})
		{
			PermissionInfo info = new PermissionInfo();
			info.name = name;
			info.protectionLevel = PermissionInfo.PROTECTION_DANGEROUS;
			shadowOf(app.getPackageManager()).addPermissionInfo(info);
		}
		shadowOf(app.getPackageManager())
			.setSystemFeature("android.software.secure_lock_screen", secureLockScreen);
		if (owner)
		{
			shadowOf(app.getSystemService(DevicePolicyManager.class))
				.setDeviceOwner(new ComponentName(app, DeviceAdminReceiver.class));
		}
		return app;
	}

	public static SharedPreferences prefs()
	{
		return (SharedPreferences) App.instance.prefStore.preferences;
	}
}
