/*
 * Forwards an opt-out choice to TrackingOptOutStorage; passing true stores the opted-out state,
 * after which isTrackingTurnedOn returns false.
 */
package com.obvitro.blue.ui.common.views.tracking;

public class TrackingOptOutSwitcher {

    private TrackingOptOutStorage trackingOptOutStorage;


    public TrackingOptOutSwitcher(TrackingOptOutStorage trackingOptOutStorage) {
        this.trackingOptOutStorage = trackingOptOutStorage;
    }

    public void switchTo(boolean isTrackingOutState) {
        trackingOptOutStorage.save(isTrackingOutState);
    }
}
