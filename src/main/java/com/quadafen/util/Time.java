/*
 * Holds one JavaTimeSource that reads System.currentTimeMillis; javaTimeSource returns that same
 * instance on every call.
 */
package com.quadafen.util;

/**
 * Time sources.
 */
public final class Time {
    private static final JavaTimeSource JAVA_TIME_SOURCE = new JavaTimeSource() {
        @Override
        public long getJavaTime() {
            return System.currentTimeMillis();
        }
    };

    private Time() {
    }

    /** The system clock, {@link System#currentTimeMillis()}. */
    public static JavaTimeSource javaTimeSource() {
        return JAVA_TIME_SOURCE;
    }
}
