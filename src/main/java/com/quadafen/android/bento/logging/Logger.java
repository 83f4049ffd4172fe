package com.quadafen.android.bento.logging;

import android.util.Log;

/**
 * Bento's log switch and writer. Logging starts off; the app config can switch it on (see
 * Facade.onAppConfigLoaded). Callers check debugMode() before building a message.
 */
public class Logger
{
    private static final String PREFIX = "Bento:";
    private static volatile boolean loggingOn = false;

    public static boolean debugMode()
    {
        return loggingOn;
    }

    public static void setLoggingOn()
    {
        loggingOn = true;
    }

    public static void debug(String tag, String message)
    {
        Log.d(PREFIX + tag, String.valueOf(message));
    }

    public static void info(String tag, String message)
    {
        Log.i(PREFIX + tag, String.valueOf(message));
    }

    public static void warn(String tag, String message)
    {
        Log.w(PREFIX + tag, String.valueOf(message));
    }

    public static void error(String tag, String message)
    {
        Log.e(PREFIX + tag, String.valueOf(message));
    }
}
