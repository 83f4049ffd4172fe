package com.quadafen.android.bento.event;

import com.quadafen.android.bento.facade.Facade;

import java.util.concurrent.LinkedBlockingQueue;

/**
 * Drains the queue it was given and returns once it is empty or the thread is interrupted. Events
 * left or added later need a new thread
 * running this consumer.
 */
public class EventConsumer implements Runnable {

    private boolean running;
    private final LinkedBlockingQueue<EventBundle> queue;

    public EventConsumer(LinkedBlockingQueue<EventBundle> linkedQueue) {
        queue = linkedQueue;
    }

    @Override
    public void run() {
        while (!queue.isEmpty()) {
            running = true;
            try {
                EventBundle bundle = queue.take();
                Facade.getInstance().notifyObservers(bundle);
                // Keeps dispatches on this thread at least 100 ms apart.
                Thread.sleep(100);
            } catch (InterruptedException e) {
                Facade.getInstance().handleException(e);
                // Re-asserts the interrupt status after reporting it to the Facade.
                Thread.currentThread().interrupt();
                break;
            }
        }
        running = false;
    }
}
