/*
 * Small static helpers for the setup screens: intents for a vendor permission editor, an
 * empty-text check, a progress dialog for an activity and a short toast.
 */
package device;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import progress.Releasable;

public final class IntentUtils
{
	public static final String MIUI_SECURITY_CENTER = "com.miui.securitycenter";
	public static final String MIUI_PERMISSION_EDITOR = "miui.intent.action.APP_PERM_EDITOR";

	/** The MIUI permission editor for this app, as its versions name it. */
	public static Intent[] miuiPermissionIntents(Context context)
	{
		String packageName = context.getPackageName();
		// Three candidates in this order: two explicit activities inside MIUI_SECURITY_CENTER,
		// then that package alone so the system picks the activity; each one carries this app's
		// package name.
		return new Intent[]{
			new Intent(MIUI_PERMISSION_EDITOR).setClassName(MIUI_SECURITY_CENTER,
				"com.miui.permcenter.permissions.PermissionsEditorActivity")
				.putExtra("extra_pkgname", packageName),
			new Intent(MIUI_PERMISSION_EDITOR).setClassName(MIUI_SECURITY_CENTER,
				"com.miui.permcenter.permissions.AppPermissionsEditorActivity")
				.putExtra("extra_pkgname", packageName),
			new Intent(MIUI_PERMISSION_EDITOR).setPackage(MIUI_SECURITY_CENTER)
				.putExtra("extra_pkgname", packageName)};
	}

	public static boolean isEmpty(CharSequence text)
	{
		return TextUtils.isEmpty(text);
	}

	/**
	 * Only constructs the dialog; showing it and dismissing it are left to the caller.
	 */
	public static Releasable createProgress(Activity activity)
	{
		return new Releasable(activity);
	}

	public static void showMessage(Context context, String message)
	{
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}
}
