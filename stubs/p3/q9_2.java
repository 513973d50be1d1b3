package p3;

import android.view.View;

/**
 * Stand-in for the (shrunk) drag helper callback: a and b clamp the new position, c is the
 * horizontal drag range, e tells of a capture, f of a state change, g of a move, h of a release,
 * and i decides whether a pointer may capture the view.
 */
public abstract class q9_2
{
	public abstract int a(View child, int left);

	public abstract int b(View child, int top);

	public abstract int c(View child);

	public abstract void e(View child, int pointerId);

	public abstract void f(int state);

	public abstract void g(View child, int left, int top);

	public abstract void h(View child, float xvel, float yvel);

	public abstract boolean i(View child, int pointerId);
}
