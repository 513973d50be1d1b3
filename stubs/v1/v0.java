package v1;

import android.view.View;

/**
 * Stand-in for the recycler view library's (shrunk) view holder: the row's view.
 */
public class v0
{
	public final View itemView;

	public v0(View itemView)
	{
		this.itemView = itemView;
	}
}
