/*
 * Holds the most recently clicked Clickable until it is read. trackClick replaces any earlier
 * click, and getClickable hands it out once and then clears it, so a second read without a new
 * click returns absent.
 */
package com.obvitro.blue.metrics.reporting;

import com.google.common.base.Optional;
import com.obvitro.blue.metrics.clicks.ClickTracker;
import com.obvitro.blue.metrics.clicks.Clickable;

public class NavIdHelper implements ClickTracker {

    private Optional<Clickable> navIdClickable = Optional.absent();

    public NavIdHelper() {
    }

    @Override
    public void trackClick(Clickable clickable) {
        // Guava's Optional.of rejects null, so passing a null clickable throws here.
        this.navIdClickable = Optional.of(clickable);
    }

    Optional<Clickable> getClickable() {
        Optional<Clickable> result = navIdClickable;
        this.navIdClickable = Optional.absent();
        return result;
    }
}
