/*
 * Turns ad playback progress into countdown text on the time-remaining view. On each progress
 * update it looks up the current Freewheel ad slot and subtracts the position from the slot's
 * duration. It converts that to whole seconds, formats it as minutes and seconds, and puts it into
 * the template. Handling of ads starting and ending is left to subclasses.
 */
package com.obvitro.blue.ui.video.activities;

import com.quadafen.android.freewheel.FreewheelPluginController;
import com.quadafen.android.freewheel.impl.FWAdSlot;
import com.quadafen.functional.Optional;

import java.util.concurrent.TimeUnit;

/**
 * Base class for updating ad state
 */
public abstract class BaseAdHelperImpl implements AdHelper {

    private final static long SECONDS_PER_MINUTE = TimeUnit.MINUTES.toSeconds(1);

    private final String adProgressTemplate;
    /**
     * May be absent, and then progress updates do nothing.
     */
    private final Optional<FreewheelPluginController> freewheelPluginController;
    private final VideoAdTimeRemainingView videoAdTimeRemainingView;

    public BaseAdHelperImpl(
            String adProgressTemplate,
            Optional<FreewheelPluginController> freewheelPluginController,
            VideoAdTimeRemainingView adTimeRemainingView) {
        this.adProgressTemplate = adProgressTemplate;
        this.freewheelPluginController = freewheelPluginController;
        this.videoAdTimeRemainingView = adTimeRemainingView;
    }

    @Override
    public void onUpdateAdProgress(long newPosition) {
        // With no controller or no current slot, the view is not touched at all.
        if (freewheelPluginController.isPresent()) {
            Optional<FWAdSlot> slot = freewheelPluginController.get().getCurrentSlot();
            if (slot.isPresent()) {
                long timeRemaining = calculateTimeRemaining(slot.get(), newPosition);
                videoAdTimeRemainingView.setTimeRemainingInAd(getTimeRemainingText(timeRemaining));
            }
        }
    }

    private long calculateTimeRemaining(FWAdSlot slot, long newPosition) {
        long duration = slot.getDuration();
        // Both values are taken as milliseconds, and a position past the duration clamps to 0. For
        // example, 30000 - 12500 gives 17500 ms, which truncates to 17 seconds.
        return TimeUnit.MILLISECONDS.toSeconds(Math.round(Math.max(duration - newPosition, 0L)));
    }

    private String getTimeRemainingText(long timeRemaining) {
        // Every "$DURATION$" in the template is replaced, and a template without it comes back
        // unchanged.
        return adProgressTemplate.replace("$DURATION$", longToTimePeriod(timeRemaining));
    }

    private String longToTimePeriod(long timeRemaining) {
        // Minutes are not padded and can go past 59, while seconds are always two digits. For
        // example, 17 gives "0:17" and 125 gives "2:05".
        return String.format("%d:%02d", timeRemaining / SECONDS_PER_MINUTE, timeRemaining % SECONDS_PER_MINUTE);
    }
}
