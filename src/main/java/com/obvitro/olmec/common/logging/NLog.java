/*
 * Debug logging helpers that pass messages to Timber, with any extra arguments appended to the
 * message after " | " separators.
 */
package com.obvitro.olmec.common.logging;

import timber.log.Timber;

public class NLog {

    /**
     * Only isEnabled reads this flag; d logs whether or not it is set.
     */
    private static boolean debugMode = false;

    public static boolean isEnabled() {
        return debugMode;
    }

// -------------------------------------------------------------------------------------------------
//      Public Methods
// -------------------------------------------------------------------------------------------------
    public static void d(String s, Object... args) {
        // The message is built in full before Timber is called, whatever Timber later does with
        // it.
        Timber.d(getLogDetail(s, args));
    }

// -------------------------------------------------------------------------------------------------
//      Helper Methods
// -------------------------------------------------------------------------------------------------
    private static String getLogDetail(String initialMessage, Object... args) {
        // For example, ("load", 3, null) yields "load | 3 | null"; with no args the message is
        // returned unchanged.
        StringBuilder sb = new StringBuilder(initialMessage);
        for (Object object : args) {
            sb.append(String.format(" | %s", object));
        }
        return sb.toString();
    }
}
