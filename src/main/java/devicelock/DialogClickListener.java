/*
 * Opens the launcher entry of the package named by the activity's testDpcPackage; when that
 * package is missing or has no launcher activity, the lookup gives null and the click does
 * nothing.
 */
package devicelock;

import android.content.DialogInterface;
import android.content.Intent;

import com.brirolor.emi.ui.SetupPolicyActivity;

/**
 * Kind 2, the provisioning-failure dialog's action: opens Test DPC.
 */
public final class DialogClickListener implements DialogInterface.OnClickListener
{
	public final SetupPolicyActivity activity;
	public final int kind;

	public DialogClickListener(SetupPolicyActivity activity, int kind)
	{
		this.activity = activity;
		this.kind = kind;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		Intent launch =
			activity.getPackageManager().getLaunchIntentForPackage(activity.testDpcPackage);
		if (launch != null)
		{
			activity.startActivity(launch);
		}
	}
}
