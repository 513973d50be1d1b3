package androidx.recyclerview.widget;

/**
 * Stand-in for the recycler view library's linear layout manager: only the orientation
 * (0 horizontal, 1 vertical) that RecyclerView applies.
 */
public class LinearLayoutManager
{
	public final int orientation;

	public LinearLayoutManager(int orientation)
	{
		this.orientation = orientation;
	}
}
