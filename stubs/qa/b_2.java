package qa;

import logging.Logger;

/**
 * Stand-in for the (shrunk) logger holder: a is the app's one logger, logging.Logger.instance.
 */
public final class b_2
{
	public static final Logger a = Logger.instance;
}
