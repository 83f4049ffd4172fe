/*
 * Writes debug, info and warning messages only when the fixed tag "VMNIdentityAuth" is loggable at
 * that level. The caller's tag labels the output but does not decide whether it is written.
 */
package com.quadafen.identityauth.util;

import android.util.Log;

public class Logger {
    public static void d(String tag, String message) {
        if(Log.isLoggable("VMNIdentityAuth", Log.DEBUG)) {
            Log.d(tag, message);
        }
    }

    public static void i(String tag, String message) {
        if(Log.isLoggable("VMNIdentityAuth", Log.INFO)) {
            Log.i(tag, message);
        }
    }

    public static void w(String tag, String message) {
        if(Log.isLoggable("VMNIdentityAuth", Log.WARN)) {
            Log.w(tag, message);
        }
    }
}
