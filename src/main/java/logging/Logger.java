package logging;

import timber.log.Timber;

/**
 * The app's one logger; messages are format strings with their arguments, handed on to Timber.
 */
public final class Logger
{
	public static final Logger instance = new Logger();

	public void debug(String message, Object... args)
	{
		Timber.d(message, args);
	}

	public void warn(Throwable failure, String message, Object... args)
	{
		Timber.w(failure, message, args);
	}

	public void error(Throwable failure, String message, Object... args)
	{
		Timber.e(failure, message, args);
	}

	public void failure(Throwable failure, String message, Object... args)
	{
		Timber.wtf(failure, message, args);
	}
}
