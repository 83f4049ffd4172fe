package com.quadafen.android.tveauthcomponent.utils;

/**
 * Count-down of the remaining special free preview time.
 */
public interface ElvisTimer {
    interface ElvisTimerListener {
        void onTick(long millsRemained);

        void onExpired();
    }

    void start();

    void stop();

    void registerListener(ElvisTimerListener listener);

    void unregisterListener(ElvisTimerListener listener);
}
