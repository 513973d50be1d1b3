/*
 * Handles clicks on a permission row's grant button by passing that row's permission name to the
 * owning adapter's result launcher.
 */
package app.permission;

import android.view.View;

public final class GrantClickListener implements View.OnClickListener
{
	public final PermissionListAdapter owner;
	public final PermissionItem permission;

	public GrantClickListener(PermissionListAdapter owner, PermissionItem permission)
	{
		this.owner = owner;
		this.permission = permission;
	}

	@Override
	public final void onClick(View widget)
	{
		owner.callback.launch(permission.name);
	}
}
