/*
 * Shows permissions as rows with a title, a description and a grant button, and tracks which ones
 * the app holds. granted is a parallel array indexed like permissions and sized once in the
 * constructor, so the list must keep that size. refreshGrantStatus asks the system about each
 * permission and redraws only the rows that changed. onBindViewHolder and allRequiredGranted both
 * read the cached flags, so refreshGrantStatus has to run before either reflects the current
 * state.
 */
package app.permission;

import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.brirolor.emi.R;
import com.brirolor.emi.ui.SetupPolicyActivity;

import java.util.List;

import policy.PackageResolver;

import timber.log.Timber;

public final class PermissionListAdapter extends RecyclerView.Adapter<PermissionViewHolder>
{
	public final List<PermissionItem> permissions;
	public final boolean[] granted;
	public final ActivityResultLauncher<Object> callback;
	public final SetupPolicyActivity activity;

	@Override
	public final PermissionViewHolder onCreateViewHolder(ViewGroup parent)
	{
		var inflater = LayoutInflater.from(parent.getContext());
		var itemView = inflater.inflate(R.layout.content_permission, parent, false);
		var vh = new PermissionViewHolder(itemView);
		vh.titleView = itemView.findViewById(R.id.permission_title);
		vh.descriptionView = itemView.findViewById(R.id.permission_description);
		vh.grantButton = itemView.findViewById(R.id.btn_permission_grant);
		return vh;
	}

	@Override
	public final void onBindViewHolder(PermissionViewHolder holder, int position)
	{
		var grantButton = holder.grantButton;
		var descriptionView = holder.descriptionView;
		var permission = permissions.get(position);
		var permissionName = permission.name;
		// With no resolver entry, the raw permission name is the title and the description is the
		// unknown string.
		var permissionDescription = PackageResolver.descriptions.get(permissionName);
		var titleView = holder.titleView;
		if (permissionDescription != null)
		{
			titleView.setText(permissionDescription.title);
			descriptionView.setText(permissionDescription.description);
		}
		else
		{
			titleView.setText(permission.name);
			descriptionView.setText(R.string.unknown);
		}
		// A recycled holder keeps its old click listener here, but a disabled button does not
		// deliver clicks.
		if (granted[position])
		{
			grantButton.setEnabled(false);
			grantButton.setText(R.string.allowed);
		}
		else
		{
			grantButton.setOnClickListener(new GrantClickListener(this, permission));
			grantButton.setEnabled(true);
			grantButton.setText(R.string.allow);
		}
	}

	public PermissionListAdapter(List<PermissionItem> list, SetupPolicyActivity activity,
		ActivityResultLauncher<Object> callback)
	{
		this.permissions = list;
		// All flags start false, so every row shows allow until refreshGrantStatus runs.
		this.granted = new boolean[list.size()];
		this.callback = callback;
		this.activity = activity;
	}

	@Override
	public final int getItemCount()
	{
		return permissions.size();
	}

	public final void refreshGrantStatus()
	{
		// Only rows whose status changed are updated, each by its own notifyItemChanged.
		for (int i = 0, m = permissions.size(); i < m; i++)
		{
			var permission = permissions.get(i);
			var permissionName = permission.name;
			var granting = ContextCompat.checkSelfPermission(activity, permissionName);
			Timber.d("%s status: %s",
				permissionName, granting == PackageManager.PERMISSION_GRANTED);
			var isGranted = granting == PackageManager.PERMISSION_GRANTED;
			if (granted[i] != isGranted)
			{
				granted[i] = isGranted;
				notifyItemChanged(i);
			}
		}
	}

	/**
	 * Returns false at the first ungranted permission that is not optional. An empty list, or one
	 * where only optional permissions are missing, yields true.
	 */
	public final boolean allRequiredGranted()
	{
		for (int i = 0; i < granted.length; i++)
		{
			if (!granted[i])
			{
				var permission = permissions.get(i);
				Timber.d("Permission %s is not granted", permission.name);
				if (!permission.optional)
					return false;
				Timber.d("But permission %s is optional, continuing", permission.name);
			}
		}
		return true;
	}

}
