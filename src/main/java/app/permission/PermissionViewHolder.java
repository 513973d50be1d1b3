package app.permission;

import android.view.View;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import v1.v0;

public final class PermissionViewHolder extends v0
{
	/**
	 * Filled by PermissionListAdapter.d right after construction; null until then.
	 */
	public MaterialTextView titleView;
	public MaterialTextView descriptionView;
	public MaterialButton grantButton;

	public PermissionViewHolder(View itemView)
	{
		super(itemView);
	}
}
