/*
 * A permission name, plus whether allRequiredGranted may skip it when ungranted.
 */
package app.permission;

public final class PermissionItem
{
	public String name;
	public boolean optional;
}
