/*
 * Routes log calls through one static LogHandler and drops any call whose level is below the
 * minimum or whose tag is suppressed. The short methods v, d, i, w, e and wtf each pass a fixed
 * level to log, which runs these checks before handing the call on. All state is static and shared
 * by every caller.
 */
package com.quadafen.log;

import java.util.Set;
import java.util.TreeSet;

/**
 * Project logging facade. Defers to a {@link LogHandler} for the actual output.
 */
public final class PLog {
	
	private static LogHandler handler = new LogHandler.DummyLogHandler();
	// Levels: 2 verbose, 3 debug, 4 info, 5 warn, 6 error, 7 assert
	private static int minimumLevel = 4;
	private static final Set<String> suppressedTags = new TreeSet<String>();
	
	/*
	 * Configuration
	 */
	public static void setLogHandler(LogHandler logHandler) {
		handler = logHandler;
	}
	
	/*
	 * Log levels
	 */
	public static void log(int level, String tag, String message, Throwable t) {
		// The null check lets setLogHandler(null) silence all output. With the default minimum of
		// 4, v and d calls (levels 2 and 3) are dropped here.
		if (handler != null && minimumLevel <= level && isActiveFor(tag)) {
			handler.log(level, tag, message, t);
		}
	}
	
	public static void log(int level, String tag, String message) {
		log(level, tag, message, null);
	}
	
	public static void v(String tag, String message) {
		log(2, tag, message);
	}
	
	public static void v(String tag, String message, Throwable t) {
		log(2, tag, message, t);
	}
	
	public static void d(String tag, String message) {
		log(3, tag, message);
	}
	
    public static void i(String tag, String message) {
		log(4, tag, message);
	}
	
	public static void i(String tag, String message, Throwable t) {
		log(4, tag, message, t);
	}
	
	public static void w(String tag, String message) {
		log(5, tag, message);
	}
	
	public static void w(String tag, String message, Throwable t) {
		log(5, tag, message, t);
	}
	
	public static void e(String tag, String message) {
		log(6, tag, message);
	}
	
	public static void e(String tag, String message, Throwable t) {
		log(6, tag, message, t);
	}
	
	public static void wtf(String tag, String message, Throwable t) {
		log(7, tag, message, t);
	}
	
	public static boolean isActiveFor(String tag) {
		// Only the part before the first '@' is matched, so "Net@42" is checked as "Net". A tag
		// without '@' is matched whole, and a null tag throws here.
		int at = tag.indexOf('@');
		return !suppressedTags.contains(at != -1 ? tag.substring(0, at) : tag);
	}
	
	public static int getMinimumLevel() {
		return minimumLevel;
	}
}
