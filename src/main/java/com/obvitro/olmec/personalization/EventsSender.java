/*
 * Buffers events in one EventBatch and posts it synchronously to the configured endpoint. It posts
 * either once the batch reaches the batch limit or, on demand, whenever the batch holds anything.
 * Callers add events with addToBatch and then call sendBatchIfFull or sendBatchIfNotEmpty.
 * Clearing is a separate clearBatch call, since nothing in this send path empties the batch.
 */
package com.obvitro.olmec.personalization;

import com.obvitro.olmec.rest.NickApiSynchronousModule;
import com.obvitro.olmec.rest.exceptions.NickApiException;

class EventsSender {

    private final NickApiSynchronousModule syncModule;
    private final String endpoint;
    private final int maxEventsPerBatch;
    private final EventBatch currentBatch;

    private EventsSender(EventBatch currentBatch,
                         NickApiSynchronousModule syncModule,
                         String endpoint,
                         int maxEventsPerBatch) {
        this.currentBatch = currentBatch;
        this.syncModule = syncModule;
        this.endpoint = endpoint;
        this.maxEventsPerBatch = maxEventsPerBatch;
    }

    void addToBatch(final PAPIEvent event) {
        currentBatch.addEvent(event);
    }

    /**
     * Short-circuits: with a limit of 20, a batch of 19 returns false without any network call,
     * and a batch of 20 or more is posted.
     */
    boolean sendBatchIfFull() {
        return (currentBatch.size() >= maxEventsPerBatch) && sendCurrentBatch();
    }

    boolean sendBatchIfNotEmpty() {
        return !currentBatch.isEmpty() && sendCurrentBatch();
    }

    void clearBatch() {
        currentBatch.clear();
    }

    EventBatch getCurrentBatch() {
        return currentBatch;
    }

    /**
     * Returns true only when the post completes without NickApiException; that exception yields
     * false and the batch keeps its events, while other runtime exceptions propagate.
     */
    private boolean sendCurrentBatch() {
        boolean sent = false;
        try {
            syncModule.post(endpoint, currentBatch.asMap()).performTask();
            sent = true;
        } catch (NickApiException e) {
        }

        return sent;
    }

    static EventsSender create(NickApiSynchronousModule syncModule,
                               PAPIConfig config) {
        return new EventsSender(
                EventBatch.create(),
                syncModule,
                config.endpoint(),
                config.maxEventsPerBatch());
    }
}
