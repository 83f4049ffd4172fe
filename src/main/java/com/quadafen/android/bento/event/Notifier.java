/*
 * Routes events into one of two queues, each drained by its own EventConsumer started on a new
 * thread. Activity created, started and resumed events go through the initialization queue at once
 * without payload; every other event waits in the main queue, and no drain thread starts for it
 * until a resumed event or flagQueueReadyToDispatch has set the flag.
 */
package com.quadafen.android.bento.event;

import java.util.Observable;
import java.util.concurrent.LinkedBlockingQueue;

public class Notifier extends Observable {

    private final LinkedBlockingQueue<EventBundle> eventQueue;
    private final EventConsumer eventConsumer;

    private final LinkedBlockingQueue<EventBundle> initializationEventQueue;
    private final EventConsumer initializationEventConsumer;

    private boolean shouldProcessQueue;

    public Notifier() {

        eventQueue = new LinkedBlockingQueue<>();
        eventConsumer = new EventConsumer(eventQueue);

        initializationEventQueue = new LinkedBlockingQueue<>();
        initializationEventConsumer = new EventConsumer(initializationEventQueue);
    }

    public void sendNotification(Event event, Object data) {

        if (event.equals(Event.ACTIVITY_CREATED) || event.equals(Event.ACTIVITY_STARTED)) {
            sendNotificationImmediately(event);
        } else if (event.equals(Event.ACTIVITY_RESUMED)) {
            sendNotificationImmediately(event);
            shouldProcessQueue = true;
        } else {
            addToQueue(event, data);
        }
    }

    public void addToQueue(Event event, Object data) {

        eventQueue.add(new EventBundle(event, data));

        // Events added before the flag is set stay queued; the first add after it is set starts a
        // thread that drains them all.
        if (shouldProcessQueue) {
            new Thread(eventConsumer).start();
        }

    }

    public void sendNotification(Event event) {
        sendNotification(event, null);
    }

    public void sendNotificationImmediately(Event event) {
        initializationEventQueue.add(new EventBundle(event, null));
        new Thread(initializationEventConsumer).start();
    }

    public synchronized void notify(EventBundle bundle) {
        // Observable.notifyObservers does nothing unless the changed flag is set first, so this
        // call is what lets observers receive the bundle.
        setChanged();
        notifyObservers(bundle);
        clearChanged();
    }

    public void flagQueueReadyToDispatch() {
        shouldProcessQueue = true;
    }
}
