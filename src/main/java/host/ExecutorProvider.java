package host;

import compat.BaseActivity;

/**
 * Gives prompts the activity they show over.
 */
public final class ExecutorProvider
{
	public final BaseActivity activity;

	public ExecutorProvider(BaseActivity activity)
	{
		this.activity = activity;
	}
}
