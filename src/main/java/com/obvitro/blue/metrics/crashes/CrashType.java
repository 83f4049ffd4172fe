package com.obvitro.blue.metrics.crashes;

/**
 * Defines the type of crash that occurred.
 */
public enum CrashType {
    /**
     * value() is the reported text; name() is what CrashStateHelperImpl persists.
     */
    FOREGROUND("active"),
    BACKGROUND("background");

    private final String value;

    CrashType(String value) {
        this.value = value;
    }

    public String value() {
        return this.value;
    }
}
