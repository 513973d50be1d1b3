package progress;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * A progress message shown over the screen until dismissed.
 */
public final class Releasable extends ProgressDialog
{
	public Releasable(Context context)
	{
		super(context);
	}

	public void setMessage(int messageId)
	{
		setMessage(getContext().getText(messageId));
	}
}
