/*
 * Lists, in manifest order, each requested permission whose base protection is dangerous; names
 * the package manager doesn't know are logged and skipped, and a failed lookup of the app's own
 * package gives an empty list.
 */
package device;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;

import java.util.ArrayList;
import java.util.List;

import logging.Logger;

/**
 * The runtime (dangerous) permissions that the app's manifest requests.
 */
public final class PackageResolver
{
	public static List<String> resolve(Context context)
	{
		List<String> permissions = new ArrayList<>();
		PackageManager packageManager = context.getPackageManager();
		try
		{
			String[] requested = packageManager.getPackageInfo(context.getPackageName(),
				PackageManager.GET_PERMISSIONS).requestedPermissions;
			// A package that requests no permissions has a null array, which is read here as
			// empty.
			for (String name : requested == null ? new String[0] : requested)
			{
				try
				{
					if (packageManager.getPermissionInfo(name, 0).getProtection()
						== PermissionInfo.PROTECTION_DANGEROUS)
					{
						permissions.add(name);
					}
				}
				catch (PackageManager.NameNotFoundException e)
				{
					Logger.instance.debug("Unknown permission %s", name);
				}
			}
		}
		catch (PackageManager.NameNotFoundException e)
		{
			Logger.instance.error(e, "Own package not found");
		}
		return permissions;
	}
}
