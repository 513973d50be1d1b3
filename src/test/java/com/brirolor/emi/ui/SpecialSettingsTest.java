/*
 * Tests the special-settings buttons of SetupPolicyActivity on an owner device. The first test
 * clicks each button, checks the settings action it starts, and returns a cancel; it then shows
 * that the MIUI row turns Allowed only on the next resume. The second makes every activity start
 * fail. It expects, from setup alone, a toast for each step, four rows marked Allowed anyway but
 * not location, and nothing started.
 */
package com.brirolor.emi.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.provider.Settings;
import android.widget.Button;

import com.brirolor.emi.Provision;

import device.IntentUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SpecialSettingsTest
{
	@Test
	public void eachButtonOpensItsScreenAndReturningRefreshesTheStates()
	{
		Application app = Provision.device(true, false);
		// Only the first MIUI intent is made to resolve, to the security center package.
		Intent miui = IntentUtils.miuiPermissionIntents(app)[0];
		SetupScreenTest.answer(app, miui, "com.miui.securitycenter");
		ActivityController<SetupPolicyActivity> controller =
			Robolectric.buildActivity(SetupPolicyActivity.class).setup();
		SetupPolicyActivity activity = controller.get();
		ShadowActivity shadow = shadowOf(activity);
		// Buttons and expected actions are paired by index, so both arrays must keep the same
		// order.
		Button[] buttons = {activity.locationGrantButton, activity.batteryGrantButton,
			activity.backgroundDataGrantButton, activity.systemOverlayGrantButton,
			activity.dndGrantButton, activity.miuiGrantButton};
		String[] actions = {Settings.ACTION_LOCATION_SOURCE_SETTINGS,
			Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS,
			Settings.ACTION_IGNORE_BACKGROUND_DATA_RESTRICTIONS_SETTINGS,
			Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
			Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS, miui.getAction()};
		for (int i = 0; i < buttons.length; i++)
		{
			// Cleared so that the intent read next is the one this click started.
			shadow.clearNextStartedActivities();
			buttons[i].performClick();
			Intent started = shadow.getNextStartedActivity();
			assertEquals(actions[i], started.getAction());
			// Hands a cancel back through the activity's result path for that very intent.
			shadow.receiveResult(started, Activity.RESULT_CANCELED, null);
		}
		// The results alone leave the MIUI label unchanged; the resume after them is what updates
		// it.
		assertEquals("Allow", activity.miuiGrantButton.getText().toString());
		controller.pause().resume();
		assertEquals("Allowed", activity.miuiGrantButton.getText().toString());
		assertTrue(activity.batteryFallbackShown);
	}

	@Test
	public void eachStepFallsBackWhenNoScreenAnswers()
	{
		Application app = Provision.device(true, false);
		// With checkActivities on, Robolectric throws ActivityNotFoundException for any intent
		// that nothing resolves, and none is registered here.
		shadowOf(app).checkActivities(true);
		shadowOf(app.getSystemService(ConnectivityManager.class)).setRestrictBackgroundStatus(
			ConnectivityManager.RESTRICT_BACKGROUND_STATUS_ENABLED);
		shadowOf(app.getSystemService(LocationManager.class)).setLocationEnabled(false);
		SetupPolicyActivity activity =
			Robolectric.buildActivity(SetupPolicyActivity.class).setup().get();
		assertTrue(ShadowToast.showedToast("Location settings are not available"));
		assertTrue(ShadowToast.showedToast("Battery optimization settings are not available"));
		assertTrue(ShadowToast.showedToast("Background data settings are not available"));
		assertTrue(ShadowToast.showedToast("Overlay settings are not available"));
		assertTrue(ShadowToast.showedToast("Do Not Disturb access settings are not available"));
		// These four rows show Allowed when their screen cannot be opened; location does not, as
		// checked next.
		for (Button button : new Button[]{activity.batteryGrantButton,
			activity.backgroundDataGrantButton, activity.systemOverlayGrantButton,
			activity.dndGrantButton})
		{
			assertEquals("Allowed", button.getText().toString());
		}
		assertFalse(activity.locationGrantButton.getText().toString().equals("Allowed"));
		assertNull(shadowOf(activity).getNextStartedActivity());
	}
}
