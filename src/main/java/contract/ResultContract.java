package contract;

import android.app.Activity;
import android.content.Intent;

/**
 * Kind 1 asks for a runtime permission, kind 2 starts an activity for its result.
 */
public final class ResultContract
{
	public final int kind;

	public ResultContract(int kind)
	{
		this.kind = kind;
	}

	public void launch(Activity activity, int requestCode, Object input)
	{
		if (kind == 1)
		{
			activity.requestPermissions(new String[]{(String) input}, requestCode);
		}
		else
		{
			activity.startActivityForResult((Intent) input, requestCode);
		}
	}
}
