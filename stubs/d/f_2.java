package d;

/**
 * Stand-in for the (shrunk) activity-result launcher base: a(input) launches the request.
 */
public abstract class f_2
{
	public abstract void a(Object input);
}
