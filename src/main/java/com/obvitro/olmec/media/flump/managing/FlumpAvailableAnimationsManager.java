/*
 * Declares how callers start tracking usable animations and register listeners that hear when an
 * animation becomes available, becomes unavailable, or gets a new remote index.
 */
package com.obvitro.olmec.media.flump.managing;

/**
 * Manages Flump Animations that are available to use.
 */
public interface FlumpAvailableAnimationsManager {
    void startListeningForAvailableAnimations();

    void addAvailableAnimationsListener(AvailableAnimationsListener listener);

    interface AvailableAnimationsListener {
        void onNewAnimationAvailable(String animationId, int remoteIndex);
        void onAnimationUnavailable(String animationId, int localIndex);
        void onAnimationRemoteIndexRefreshed(String animationId, int remoteIndex);
    }
}
