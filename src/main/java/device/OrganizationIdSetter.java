package device;

import android.app.admin.DevicePolicyManager;

/**
 * Sets the enrollment's organization id (API 31 and up, device owner only).
 */
public final class OrganizationIdSetter
{
	public static final String ORGANIZATION_ID = "Qes3PIE8ZMR1Y0NBvJKdQiyWHjPf97bJ";

	public static void apply(DevicePolicyManager policyManager)
	{
		policyManager.setOrganizationId(ORGANIZATION_ID);
	}
}
