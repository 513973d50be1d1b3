package mapping;

import android.Manifest;
import android.content.Context;

import app.permission.PermissionItem;

import java.util.function.Function;

/**
 * Kind 1 maps a permission name to its list item; notifications may be declined, so that one is
 * optional.
 */
public final class ProfileMapper implements Function<String, PermissionItem>
{
	public final Context context;
	public final int kind;

	public ProfileMapper(Context context, int kind)
	{
		this.context = context;
		this.kind = kind;
	}

	@Override
	public PermissionItem apply(String name)
	{
		PermissionItem item = new PermissionItem();
		item.name = name;
		item.optional = Manifest.permission.POST_NOTIFICATIONS.equals(name);
		return item;
	}
}
