package androidx.coordinatorlayout.widget;

/**
 * Stand-in for the coordinator layout library: only the behavior base that the hide-on-scroll
 * behaviors extend.
 */
public class CoordinatorLayout
{
	public abstract static class Behavior
	{
	}
}
