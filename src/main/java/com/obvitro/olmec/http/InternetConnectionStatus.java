/*
 * Three-state internet status, plus a notifier that turns status changes into events.
 * ChangeNotifier keeps the current status in an atomic reference that starts at UNKNOWN.
 * setCurrentStatus swaps the new value in and reacts only when it differs from the old one: it
 * posts a ConnectivityChangeEvent on the injected EventBus and pushes true or false to a
 * BehaviorSubject, which replays the latest value to new subscribers. A move to UNKNOWN changes
 * the state without emitting anything.
 */
package com.obvitro.olmec.http;

import de.greenrobot.event.EventBus;

import io.reactivex.subjects.BehaviorSubject;

import java.util.concurrent.atomic.AtomicReference;

public enum InternetConnectionStatus {
    UNKNOWN, ACTIVE, INACTIVE;

    /**
     * Maps a probe result to ACTIVE or INACTIVE; it never yields UNKNOWN.
     */
    static InternetConnectionStatus from(final boolean isConnected) {
        return isConnected ? ACTIVE : INACTIVE;
    }

    public static class ChangeNotifier {

        private final BehaviorSubject<Boolean> activeConnectionSubject = BehaviorSubject.create();
        private final EventBus connectivityEventBus;
        private AtomicReference<InternetConnectionStatus> currentInternetConnectionState = new AtomicReference<>(UNKNOWN);

        public ChangeNotifier(final EventBus connectivityEventBus) {
            this.connectivityEventBus = connectivityEventBus;
        }

        void setCurrentStatus(InternetConnectionStatus newInternetConnectionState) {
            // getAndSet reads the old value and writes the new one in one atomic step. If two
            // threads both set ACTIVE from UNKNOWN, only the first sees a change, so only one
            // event fires.
            final InternetConnectionStatus previousState = currentInternetConnectionState.getAndSet(newInternetConnectionState);

            // Repeating the current status, for example ACTIVE then ACTIVE, emits nothing.
            if (newInternetConnectionState != previousState) {
                switch (newInternetConnectionState) {
                    case UNKNOWN:
                        break;
                    case ACTIVE:
                        connectivityEventBus.post(new ConnectivityChangeEvent());
                        activeConnectionSubject.onNext(true);
                        break;
                    case INACTIVE:
                        connectivityEventBus.post(new ConnectivityChangeEvent());
                        activeConnectionSubject.onNext(false);
                        break;
                    default:
                        throw new IllegalArgumentException("Unknown status: " + newInternetConnectionState);
                }
            }
        }

        boolean hasActiveConnection() {
            return currentInternetConnectionState.get() == ACTIVE;
        }

        BehaviorSubject<Boolean> getActiveConnectionSubject() {
            return activeConnectionSubject;
        }
    }
}
