package compat;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import contract.ResultContract;

import host.AppComponent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import launcher.PermissionLauncher;

/**
 * An activity whose result launchers are registered up front, each answered under its own request
 * code; it hosts prompts through fragmentController and keeps one view model of each class.
 */
public class BaseActivity extends Activity
{
	public final Controller fragmentController = new Controller(new AppComponent(this));
	public final List<PermissionLauncher> launchers = new ArrayList<>();
	public final Map<Class<?>, Object> viewModels = new HashMap<>();

	public final PermissionLauncher registerForResult(Consumer<Object> callback,
		ResultContract contract)
	{
		PermissionLauncher launcher =
			new PermissionLauncher(this, launchers.size(), contract, callback);
		launchers.add(launcher);
		return launcher;
	}

	/** Kind 2 answers with the result code. */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode < launchers.size())
		{
			launchers.get(requestCode).callback.accept(resultCode);
		}
	}

	/** Kind 1 answers whether the permission was granted. */
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions,
		int[] grantResults)
	{
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		if (requestCode < launchers.size())
		{
			launchers.get(requestCode).callback.accept(grantResults.length > 0
				&& grantResults[0] == PackageManager.PERMISSION_GRANTED);
		}
	}

	public static final class Controller
	{
		public final Object host;

		public Controller(Object host)
		{
			this.host = host;
		}
	}
}
