/*
 * Counts down from an initial value and calls an optional callback when the count lands exactly on
 * a threshold.
 */
package com.obvitro.olmec.extra;

import com.google.common.base.Preconditions;

public class CountdownHelper {

    private final int initialCount;
    private final int threshold;
    private int currentCount;
    private Callback callback;

    public CountdownHelper(int initialCount) {
        // The threshold defaults to 0, so initialCount must be positive.
        this(0, initialCount);
    }

    public CountdownHelper(int threshold, int initialCount) {
        this.threshold = threshold;
        this.initialCount = initialCount;
        // reset runs before validation, so invalid arguments still throw after the count is set.
        reset();

        Preconditions.checkArgument(
                threshold < initialCount,
                String.format("Threshold (%d) must be less than the initialCount (%d)",
                        threshold, initialCount
                )
        );
        Preconditions.checkArgument(
                threshold >= 0,
                String.format("Threshold (%d) must be greater than or equal to 0",
                        threshold
                )
        );
    }

    public void countdown() {
        currentCount -= 1;
        // Fires only on exact equality; with initial 3 and threshold 1, the second call fires and
        // later calls go to 0, -1 and so on without firing again until reset.
        if (threshold == currentCount && callback != null) {
            callback.onThresholdReached();
        }
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void reset() {
        // Restores the count only; the callback stays registered.
        currentCount = initialCount;
    }

    public interface Callback {
        void onThresholdReached();
    }
}
