package devicelock;

import android.view.View;

import com.brirolor.emi.ui.SetupPolicyActivity;

/**
 * A long press on the logo stops Next being clicked by itself when focus comes back.
 */
public final class LongClickListener implements View.OnLongClickListener
{
	public final SetupPolicyActivity activity;

	public LongClickListener(SetupPolicyActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public boolean onLongClick(View view)
	{
		activity.autoClickDisabled = true;
		return true;
	}
}
