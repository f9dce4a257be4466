package net.valrefen.android.picheese;

/**
 * Writes formatted messages to Android's log.
 */
public final class Log
{

	private Log()
	{
	}

	public static void d(String tag, String format, Object... args)
	{
		android.util.Log.d(tag, String.format(format, args));
	}
}
