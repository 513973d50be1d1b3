package v1;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for the recycler view library's (shrunk) adapter: d makes a row, c binds it, a() counts
 * the items, and a.b(position) tells the attached list that one item changed.
 */
public abstract class z_2
{
	public final Observable a = new Observable();

	public abstract v0 d(ViewGroup parent);

	public abstract void c(v0 holder, int position);

	public abstract int a();

	public static final class Observable
	{
		public RecyclerView view;

		public void b(int position)
		{
			if (view != null)
			{
				view.rebind(position);
			}
		}
	}
}
