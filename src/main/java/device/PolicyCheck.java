/*
 * As a Consumer it can be handed each permission name in turn; each call sets that permission's
 * state for this app to granted through the admin component, without asking the user.
 */
package device;

import android.app.admin.DevicePolicyManager;

import java.util.function.Consumer;

/**
 * Kind 0 grants the app one of its runtime permissions as device owner.
 */
public final class PolicyCheck implements Consumer<String>
{
	public final DeviceProvisioner provisioner;
	public final int kind;

	public PolicyCheck(DeviceProvisioner provisioner, int kind)
	{
		this.provisioner = provisioner;
		this.kind = kind;
	}

	@Override
	public void accept(String permission)
	{
		provisioner.policyManager.setPermissionGrantState(provisioner.adminComponent,
			provisioner.context.getPackageName(), permission,
			DevicePolicyManager.PERMISSION_GRANT_STATE_GRANTED);
	}
}
