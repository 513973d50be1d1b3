/*
 * Runs a wrapped task in a way chosen by kind: 0 first resets the thread to default priority, 1
 * logs a thrown Exception instead of propagating it.
 */
package app.concurrent;

import android.os.Process;
import android.util.Log;

public final class RunnableWrapper implements Runnable
{
	public final int kind;
	public final Runnable task;

	@Override
	public String toString()
	{
		// Only kind 2 shows the wrapped task's own string.
		return kind != 2 ? super.toString() : task.toString();
	}

	@Override
	public final void run()
	{
		switch (kind)
		{
			case 0:
				Process.setThreadPriority(Process.THREAD_PRIORITY_DEFAULT);
				task.run();
				break;
			case 1:
				try
				{
					task.run();
				}
				catch (Exception e)
				{
					Log.e("Executor", "Background execution failure.", e);
				}
				break;
			default:
				task.run();
		}
	}

	public RunnableWrapper(Runnable task, int kind)
	{
		this.kind = kind;
		this.task = task;
	}
}
