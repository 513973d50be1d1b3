package androidx.activity.result;

/**
 * Stand-in for the activity-result launcher base: launch(input) starts the request.
 */
public abstract class ActivityResultLauncher<I>
{
	public abstract void launch(I input);
}
