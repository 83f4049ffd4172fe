/*
 * Turns wired-headset plug broadcasts into plugged and unplugged callbacks on an optional
 * listener, and reacts only once registered with a context for that broadcast.
 */
package com.obvitro.olmec.media.sound;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

public class NickHeadsetPlugDetector extends BroadcastReceiver {
    private final Context context;
    private EventsListener eventsListener;

    public NickHeadsetPlugDetector(Context context) {
        this.context = context;
    }

    public void setEventsListener(EventsListener eventsListener) {
        this.eventsListener = eventsListener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Other actions, and any broadcast that arrives before a listener is set, are dropped with
        // no effect.
        if (AudioManager.ACTION_HEADSET_PLUG.equals(intent.getAction())
                && eventsListener != null) {
            // The state extra is 0 when the headset is unplugged and 1 when it is plugged in. A
            // missing extra reads as -1 and, like any other value, falls to the default branch and
            // is ignored.
            int extraState = intent.getIntExtra("state", -1);
            switch (extraState) {
                case 0:
                    eventsListener.onHeadsetUnplugged();
                    break;
                case 1:
                    eventsListener.onHeadsetPlugged();
                    break;
                default:
                    break;
            }
        }
    }

    public interface EventsListener {
        void onHeadsetPlugged();

        void onHeadsetUnplugged();
    }
}
