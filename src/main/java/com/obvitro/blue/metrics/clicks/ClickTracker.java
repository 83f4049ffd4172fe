package com.obvitro.blue.metrics.clicks;

/**
 * Receives every tracked click, described by a {@link Clickable}.
 */
public interface ClickTracker {

    void trackClick(Clickable clickable);
}
