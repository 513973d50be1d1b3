/*
 * Drives SetupPolicyActivity through its main paths under Robolectric. These are the objects made
 * at app start, the skip to RegistrationActivity once setup is marked done, provisioning as device
 * owner, the failure dialog without one, the refresh on resume, and the automatic Next when the
 * window gains focus. Other setup tests reuse its helpers: answer makes an intent resolve to a
 * given package, and ready gives a device on which Next is already enabled.
 */
package com.brirolor.emi.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.NotificationManager;
import android.app.admin.DevicePolicyManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInstaller;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.location.LocationManager;
import android.os.PowerManager;
import android.os.UserManager;
import android.widget.Button;

import com.brirolor.emi.App;
import com.brirolor.emi.Provision;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;

@RunWith(RobolectricTestRunner.class)
public class SetupScreenTest
{
	/**
	 * Registers one ResolveInfo for exactly this intent, so package manager queries resolve it to
	 * packageName and an activity named packageName plus ".Main", for example
	 * com.example.agent.Main.
	 */
	static void answer(Application app, Intent intent, String packageName)
	{
		ResolveInfo info = new ResolveInfo();
		info.activityInfo = new ActivityInfo();
		info.activityInfo.packageName = packageName;
		info.activityInfo.name = packageName + ".Main";
		shadowOf(app.getPackageManager()).addResolveInfoForIntent(intent, info);
	}

	/** Every requirement met but the permissions, which only an owner grants. */
	static ActivityController<SetupPolicyActivity> ready(boolean owner, boolean secureLockScreen)
	{
		Application app = Provision.device(owner, secureLockScreen);
		// Grants overlay drawing and exempts the app's own package from battery optimization
		// before the activity is built.
		ShadowSettings.setCanDrawOverlays(true);
		shadowOf(app.getSystemService(PowerManager.class))
			.setIgnoringBatteryOptimizations(app.getPackageName(), true);
		// setup() runs the activity up to resumed; the controller is returned so that a test can
		// pause and resume it later.
		return Robolectric.buildActivity(SetupPolicyActivity.class).setup();
	}

	@Test
	public void appStartMakesChannelsProvisionerAndPreferenceStore()
	{
		// No Provision call is needed here: the application, with its channels and store, is
		// created before the test body runs.
		Application app = RuntimeEnvironment.getApplication();
		NotificationManager notifications = app.getSystemService(NotificationManager.class);
		assertEquals(NotificationManager.IMPORTANCE_DEFAULT,
			notifications.getNotificationChannel("emi_reminders").getImportance());
		assertEquals(NotificationManager.IMPORTANCE_LOW,
			notifications.getNotificationChannel("emi_tasks").getImportance());
		assertEquals(app, App.instance.deviceProvisioner.context);
		Provision.prefs().edit().putString("k", "v").commit();
		// Reading through the framework under that file name shows the store writes that
		// preferences file; commit is synchronous, so the value is already there.
		assertEquals("v", app.getSharedPreferences("com.brirolor.emi.prefs", 0).getString("k", ""));
	}

	@Test
	public void setupDoneOpensRegistration()
	{
		Provision.prefs().edit().putBoolean("stpplcdn", true).commit();
		// Only create() runs, so the redirect and finish must already happen in onCreate when the
		// stpplcdn flag is set.
		SetupPolicyActivity activity =
			Robolectric.buildActivity(SetupPolicyActivity.class).create().get();
		assertEquals(RegistrationActivity.class.getName(),
			shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void ownerRemovesTestDpcBlocksUninstallAndGrantsPermissions() throws Exception
	{
		Application app = Provision.device(true, false);
		// Makes the agent's SETUP action resolve to com.example.agent; the uninstall receiver
		// fetched below is keyed by that package.
		answer(app, new Intent("com.brirolor.agent.SETUP"), "com.example.agent");
		Intent launch = new Intent().putExtra("sellerId", "seller-1").putExtra("deviceId", "dev-1");
		SetupPolicyActivity activity =
			Robolectric.buildActivity(SetupPolicyActivity.class, launch).setup().get();

		// Robolectric keeps the status IntentSender of the last uninstall. Sending EXTRA_STATUS 0,
		// STATUS_SUCCESS, plays the installer's answer, and with no message extra the log line
		// reads null.
		shadowOf(app.getPackageManager().getPackageInstaller())
			.getLastUninstalledStatusReceiver("com.example.agent")
			.sendIntent(app, 0, new Intent().putExtra(PackageInstaller.EXTRA_STATUS, 0), null, null);
		ShadowLooper.idleMainLooper();
		assertTrue(ShadowLog.getLogs().stream()
			.anyMatch(log -> log.msg.equals("Test DPC removal status: 0, null")));
		DevicePolicyManager policies = app.getSystemService(DevicePolicyManager.class);
		// The app blocks uninstall of itself through the admin component that the provisioner
		// holds.
		assertTrue(policies.isUninstallBlocked(activity.deviceProvisioner.adminComponent,
			app.getPackageName()));
		assertEquals(PackageManager.PERMISSION_GRANTED,
			app.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION));
		// Row 1 is Location, and it reads Allowed without any click because the owner path grants
		// it.
		Button grant = activity.runtimePermissionsList.getChildAt(1)
			.findViewById(com.brirolor.emi.R.id.btn_permission_grant);
		assertEquals("Allowed", grant.getText().toString());
		for (Button button : new Button[]{activity.locationGrantButton, activity.batteryGrantButton,
			activity.backgroundDataGrantButton, activity.systemOverlayGrantButton,
			activity.miuiGrantButton, activity.dndGrantButton, activity.tokenActivationButton,
			activity.nextButton})
		{
			assertTrue(button.hasOnClickListeners());
		}
		assertEquals("seller-1", Provision.prefs().getString("sellerId", null));
		assertEquals("dev-1", Provision.prefs().getString("deviceId", null));
	}

	@Test
	public void notOwnerShowsFailureDialogWhoseActionOpensTestDpc()
	{
		Application app = Provision.device(false, false);
		// Gives TestDPC a launcher activity so the dialog's button has something to start.
		answer(app, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
			.setPackage("com.afwsamples.testdpc"), "com.afwsamples.testdpc");
		SetupPolicyActivity activity =
			Robolectric.buildActivity(SetupPolicyActivity.class).setup().get();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals("Provisioning failed", shadowOf(dialog).getTitle().toString());
		assertFalse(shadowOf(dialog).isCancelable());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals("com.afwsamples.testdpc",
			shadowOf(activity).getNextStartedActivity().getComponent().getPackageName());
	}

	@Test
	public void resumeFollowsLocationAndEnablesNextOnlyByTheRule()
	{
		ActivityController<SetupPolicyActivity> controller = ready(true, false);
		SetupPolicyActivity activity = controller.get();
		Application app = RuntimeEnvironment.getApplication();
		UserManager users = app.getSystemService(UserManager.class);
		// As owner, the activity has added the no_config_location restriction while location is
		// on.
		assertTrue(users.hasUserRestriction("no_config_location"));
		assertTrue(activity.nextButton.isEnabled());

		// Breaks two requirements at once, turning location off and revoking overlay; pause and
		// resume make the activity recheck both.
		shadowOf(app.getSystemService(LocationManager.class)).setLocationEnabled(false);
		ShadowSettings.setCanDrawOverlays(false);
		controller.pause().resume();
		// With location off, the restriction is lifted and the location button is offered again.
		assertFalse(users.hasUserRestriction("no_config_location"));
		assertEquals("Allow", activity.locationGrantButton.getText().toString());
		assertTrue(activity.locationGrantButton.isEnabled());
		assertFalse(activity.nextButton.isEnabled());
	}

	@Test
	public void nextLeavesSetupAndFocusClicksItUnlessTheLogoWasLongPressed()
	{
		SetupPolicyActivity activity = ready(true, false).get();
		// A long press on the logo must stop the focus gain from clicking Next, so the activity
		// stays open.
		activity.permissionLogo.performLongClick();
		activity.onWindowFocusChanged(true);
		assertFalse(activity.isFinishing());

		// A second activity in the same test: the device prepared by ready() above still applies,
		// and its logo is not pressed.
		activity = Robolectric.buildActivity(SetupPolicyActivity.class).setup().get();
		activity.onWindowFocusChanged(true);
		assertTrue(activity.isFinishing());
		assertEquals(RegistrationActivity.class.getName(),
			shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertTrue(Provision.prefs().getBoolean("stpplcdn", false));
	}
}
