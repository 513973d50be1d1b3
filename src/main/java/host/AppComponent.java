package host;

import compat.BaseActivity;

/**
 * The activity's host for prompts.
 */
public final class AppComponent
{
	public final ExecutorProvider fragmentManager;

	public AppComponent(BaseActivity activity)
	{
		fragmentManager = new ExecutorProvider(activity);
	}
}
