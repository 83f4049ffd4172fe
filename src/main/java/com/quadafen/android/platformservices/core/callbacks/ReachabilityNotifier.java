package com.quadafen.android.platformservices.core.callbacks;

/**
 * Told when the NetworkReceiverCallback it watches has been garbage collected.
 */
public interface ReachabilityNotifier {
    void onGC();
}
