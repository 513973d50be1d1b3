/*
 * Contract for turning a stack trace into a filtered array of frames.
 */
package app.trace;

public interface StackTraceFilter
{
	public StackTraceElement[] filter(StackTraceElement[] original);
}
