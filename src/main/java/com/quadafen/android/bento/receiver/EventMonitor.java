package com.quadafen.android.bento.receiver;

import com.quadafen.android.bento.event.EventBundle;
import com.quadafen.android.bento.event.EventReceiver;
import com.quadafen.android.bento.logging.Logger;

import java.util.Observable;

/**
 * This is the EventMonitor class which receives all Bento's events and prints them to console
 * with the tag "EventMonitor".  This is mostly useful for testing.
 */
public class EventMonitor extends EventReceiver {

    /**
     * Receives every event, prints it and displays any data passed through.
     *
     * @param observable Message
     * @param obj        Data
     */
    public void update(Observable observable, Object obj) {
        // Every event reaches this method. obj must be an EventBundle or null, otherwise the cast
        // throws; null is skipped.
        EventBundle eventBundle = (EventBundle) obj;
        if (Logger.debugMode() && eventBundle != null) {
            // Logs only in debug mode, and a missing payload is shown as "NO DATA".
            String dataText = (eventBundle.getData() != null) ? eventBundle.getData().toString() : "NO DATA";
            Logger.info("EventMonitor", "Received event: " + eventBundle.getEvent().name() + " with data = " + dataText);
        }
    }

}
