package policy;

import android.Manifest;

import com.brirolor.emi.R;

import java.util.Map;

/**
 * What each runtime permission that the app requests is for.
 */
public final class PackageResolver
{
	public static final Map<String, PermissionDescription> descriptions = Map.of(
		Manifest.permission.POST_NOTIFICATIONS,
		new PermissionDescription(R.string.notifications_title, R.string.notifications_description),
		Manifest.permission.ACCESS_FINE_LOCATION,
		new PermissionDescription(R.string.location_title, R.string.location_description));
}
