package launcher;

import android.app.Activity;

import contract.ResultContract;

import d.f_2;

import java.util.function.Consumer;

/**
 * Launches its contract's request under its own request code; the answer goes to callback.
 */
public final class PermissionLauncher extends f_2
{
	public final Activity activity;
	public final int requestCode;
	public final ResultContract contract;
	public final Consumer<Object> callback;

	public PermissionLauncher(Activity activity, int requestCode, ResultContract contract,
		Consumer<Object> callback)
	{
		this.activity = activity;
		this.requestCode = requestCode;
		this.contract = contract;
		this.callback = callback;
	}

	/** Throws ActivityNotFoundException when no activity answers an intent. */
	public void launch(Object input)
	{
		contract.launch(activity, requestCode, input);
	}

	@Override
	public void a(Object input)
	{
		launch(input);
	}
}
