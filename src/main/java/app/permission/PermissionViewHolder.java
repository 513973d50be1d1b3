/*
 * Keeps the title, description and grant button of one permission row, so binding can set them
 * without looking the views up again.
 */
package app.permission;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public final class PermissionViewHolder extends RecyclerView.ViewHolder
{
	/**
	 * Filled by PermissionListAdapter.onCreateViewHolder right after construction; null until then.
	 */
	public MaterialTextView titleView;
	public MaterialTextView descriptionView;
	/**
	 * Gets a new click listener on each bind of an ungranted row.
	 */
	public MaterialButton grantButton;

	public PermissionViewHolder(View itemView)
	{
		super(itemView);
	}
}
