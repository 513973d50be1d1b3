/*
 * Wraps the framework builder; the title, message and button text are string resources, and
 * cancelability is read from params only in show(), so it can still be changed at any point before
 * that.
 */
package dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import compat.DialogParams;

/**
 * Builds and shows a framework AlertDialog with a title, a message and one action.
 */
public final class AlertDialogBuilder
{
	public final AlertDialog.Builder builder;
	public final DialogParams params = new DialogParams();

	public AlertDialogBuilder(Context context)
	{
		builder = new AlertDialog.Builder(context);
	}

	public void setTitle(int titleId)
	{
		builder.setTitle(titleId);
	}

	public void setMessage(int messageId)
	{
		builder.setMessage(messageId);
	}

	public void setActionButton(int textId, DialogInterface.OnClickListener listener)
	{
		// The dialog's one action is its positive button.
		builder.setPositiveButton(textId, listener);
	}

	public AlertDialog show()
	{
		return builder.setCancelable(params.cancelable).show();
	}
}
