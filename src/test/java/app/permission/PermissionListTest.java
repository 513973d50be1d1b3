/*
 * Checks the runtime-permission rows of SetupPolicyActivity under Robolectric, on a device from
 * Provision.device(false, false) that has both dangerous permissions registered and no device
 * owner. The first test uses the activity's own list: a row's button launches the request, and the
 * simulated answer relabels that row. The second swaps in a two-item adapter to show that
 * refreshGrantStatus rebinds only rows whose grant state changed, and that optional items never
 * block allRequiredGranted.
 */
package app.permission;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.pm.PackageManager;
import android.widget.Button;
import android.widget.TextView;

import com.brirolor.emi.Provision;
import com.brirolor.emi.R;
import com.brirolor.emi.ui.SetupPolicyActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class PermissionListTest
{
	/**
	 * Fills the item's public fields directly; optional items are the ones allRequiredGranted
	 * skips, as the notifications row shows below.
	 */
	static PermissionItem item(String name, boolean optional)
	{
		PermissionItem item = new PermissionItem();
		item.name = name;
		item.optional = optional;
		return item;
	}

	/**
	 * Row is the child index inside runtimePermissionsList; the generic findViewById casts the
	 * result to TextView, which a Button also satisfies.
	 */
	static TextView view(SetupPolicyActivity activity, int row, int id)
	{
		return activity.runtimePermissionsList.getChildAt(row).findViewById(id);
	}

	@Test
	public void allowRequestsThePermissionAndTheAnswerTurnsTheRowAllowed()
	{
		Application app = Provision.device(false, false);
		SetupPolicyActivity activity =
			Robolectric.buildActivity(SetupPolicyActivity.class).setup().get();
		assertEquals("Location", view(activity, 1, R.id.permission_title).getText().toString());
		Button allow = (Button) view(activity, 1, R.id.btn_permission_grant);
		assertEquals("Allow", allow.getText().toString());

		allow.performClick();
		// Robolectric records the request instead of asking a user, so its request code and names
		// are replayed by hand below.
		ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
		assertArrayEquals(new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
			request.requestedPermissions);
		// Granted in the shadow first, so the app's own permission check agrees with the GRANTED
		// result delivered next.
		shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
			new int[]{PackageManager.PERMISSION_GRANTED});
		// The same Button instance is relabelled and disabled, so the row was rebound in place.
		assertEquals("Allowed", allow.getText().toString());
		assertFalse(allow.isEnabled());
		// Notifications, still denied, are optional.
		assertTrue(activity.permissionAdapter.allRequiredGranted());
	}

	@Test
	public void onlyChangedRowsAreRedrawnAndOptionalOnesPass()
	{
		Application app = Provision.device(false, false);
		SetupPolicyActivity activity =
			Robolectric.buildActivity(SetupPolicyActivity.class).setup().get();
		PermissionListAdapter adapter = new PermissionListAdapter(
			List.of(item(Manifest.permission.CAMERA, false),
				item(Manifest.permission.POST_NOTIFICATIONS, true)),
			activity, activity.runtimePermissionLauncher);
		activity.runtimePermissionsList.setAdapter(adapter);
		assertEquals(Manifest.permission.CAMERA,
			view(activity, 0, R.id.permission_title).getText().toString());
		assertEquals("unknown", view(activity, 0, R.id.permission_description).getText().toString());
		adapter.refreshGrantStatus();
		assertFalse(adapter.allRequiredGranted());

		// Marker text that a rebind of row 1 would overwrite; its notifications permission stays
		// denied, so the refresh must leave it alone.
		view(activity, 1, R.id.permission_title).setText("untouched");
		shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
		adapter.refreshGrantStatus();
		assertEquals("Allowed", view(activity, 0, R.id.btn_permission_grant).getText().toString());
		assertEquals("untouched", view(activity, 1, R.id.permission_title).getText().toString());
		assertTrue(adapter.allRequiredGranted());
	}
}
