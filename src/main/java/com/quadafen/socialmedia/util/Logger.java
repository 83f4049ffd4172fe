/*
 * Static log helpers that check whether the fixed tag "VMNSocialMedia" is loggable at a level
 * before writing. The message is then logged under the caller's className tag, so turning output
 * on depends on the fixed tag's level, not on className.
 */
package com.quadafen.socialmedia.util;

import android.util.Log;

public class Logger {
    public static void v(String className, String message) {
        // Android's default threshold for a tag is INFO, so verbose and debug output stays off
        // unless that tag's level is lowered.
        if (Log.isLoggable("VMNSocialMedia", Log.VERBOSE)) {
            Log.v(className, message);
        }
    }

    public static void d(String className, String message) {
        if (Log.isLoggable("VMNSocialMedia", Log.DEBUG)) {
            Log.d(className, message);
        }
    }

    public static void i(String className, String message) {
        if (Log.isLoggable("VMNSocialMedia", Log.INFO)) {
            Log.i(className, message);
        }
    }

    public static void w(String className, String message) {
        if (Log.isLoggable("VMNSocialMedia", Log.WARN)) {
            Log.w(className, message);
        }
    }
}
