package com.quadafen.util;

/**
 * Source of wall-clock time in milliseconds since the epoch.
 */
public interface JavaTimeSource {
    long getJavaTime();
}
