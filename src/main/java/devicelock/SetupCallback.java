package devicelock;

import android.view.MenuItem;
import android.widget.Toolbar;

import com.brirolor.emi.ui.SetupPolicyActivity;

import java.util.function.Consumer;

/**
 * Answers of the setup screen's requests: 0 a settings screen returned (onResume refreshes),
 * 1 the battery screen returned, 2 the MIUI screen returned, 3 a runtime permission was answered;
 * 4 handles the toolbar's menu items.
 */
public final class SetupCallback implements Consumer<Object>, Toolbar.OnMenuItemClickListener
{
	public final SetupPolicyActivity activity;
	public final int kind;

	public SetupCallback(SetupPolicyActivity activity, int kind)
	{
		this.activity = activity;
		this.kind = kind;
	}

	@Override
	public void accept(Object result)
	{
		switch (kind)
		{
			case 1:
				// Shown once: the user's answer there stands.
				activity.batteryFallbackShown = true;
				break;
			case 2:
				// The MIUI screen can't be read back, so having been there counts as done.
				activity.miuiLaunchFailed = true;
				break;
			case 3:
				activity.permissionAdapter.refreshGrantStatus();
				break;
		}
	}

	/** The toolbar has no menu items. */
	@Override
	public boolean onMenuItemClick(MenuItem item)
	{
		return false;
	}
}
