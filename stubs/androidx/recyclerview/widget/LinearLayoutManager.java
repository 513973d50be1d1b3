package androidx.recyclerview.widget;

/**
 * Stand-in for the recycler view library's linear layout manager: only the orientation that
 * RecyclerView applies.
 */
public class LinearLayoutManager
{
	public static final int VERTICAL = 1;
	public final int orientation;

	public LinearLayoutManager(int orientation)
	{
		this.orientation = orientation;
	}
}
