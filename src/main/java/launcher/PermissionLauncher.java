package launcher;

import android.app.Activity;

import androidx.activity.result.ActivityResultLauncher;

import contract.ResultContract;

import java.util.function.Consumer;

/**
 * Launches its contract's request under its own request code; the answer goes to callback.
 */
public final class PermissionLauncher extends ActivityResultLauncher<Object>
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
	@Override
	public void launch(Object input)
	{
		contract.launch(activity, requestCode, input);
	}
}
