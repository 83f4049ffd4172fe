// Stand-in for the FreeWheel ad SDK (tv.freewheel.*), which is not served: only the members the project calls.
package tv.freewheel.utils;

public class Logger {
    private static int logLevel;

    public static void setLogLevel(int level) {
        logLevel = level;
    }
}
