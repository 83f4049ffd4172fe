/*
 * Runs on the pipeline's worker thread as the handler callback and dispatches three message kinds:
 * save an event, send all saved events, or run a posted runnable. Saving writes to the cache and
 * trims the oldest file once the count exceeds the configured cap. Sending loads saved events in
 * timestamp order and fills the sender's batch. It sends whenever the batch is full and once more
 * for the remainder, and deletes cached files only for batches reported sent. It then notifies the
 * listener on the main thread.
 */
package com.obvitro.olmec.personalization;

import android.os.Handler;
import android.os.Message;

import com.obvitro.olmec.rest.NickApiSynchronousModule;

import java.util.Set;

class EventsPipelineProcessor implements Handler.Callback {

    static final int SAVE_EVENT = 1;
    static final int SEND_SAVED_EVENTS = 2;
    static final int RUNNABLE = 3;

    private final PAPIConfig config;
    private final EventsCache eventsCache;
    private final EventsSender eventsSender;
    private final Handler uiHandler;
    private OnSendEventsCompletedListener onSendEventsCompletedListener;

    private EventsPipelineProcessor(PAPIConfig config, EventsCache eventsCache, EventsSender eventsSender, Handler uiHandler) {
        this.config = config;
        this.eventsCache = eventsCache;
        this.eventsSender = eventsSender;
        this.uiHandler = uiHandler;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case SAVE_EVENT: {
                saveEvent((PAPIEvent) msg.obj);
                break;
            }
            case SEND_SAVED_EVENTS: {
                sendSavedEvents();
                break;
            }
            case RUNNABLE: {
                executeRunnable((Runnable) msg.obj);
                break;
            }
            default: {
                // Unknown message codes throw on the worker thread instead of being ignored.
                throw new IllegalArgumentException("Unhandled message " + msg.what);
            }
        }
        return true;
    }

    void saveEvent(PAPIEvent eventToSave) {
        eventsCache.saveEvent(eventToSave);
        // Only one file is removed per save. Example: with a cap of 100, the 101st save deletes
        // the oldest file and the count returns to 100.
        if (eventsCache.savedEventsCount() > config.maxEventsToCache()) {
            eventsCache.deleteOldestSavedEvent();
        }
    }

    void sendSavedEvents() {
        Set<PAPIEvent> savedEvents = eventsCache.listSavedEvents();
        for (PAPIEvent savedEvent : savedEvents) {
            eventsSender.addToBatch(savedEvent);
            sendBatchIfFull();
        }
        sendRemainingEventsInBatch();
        notifySendSavedEventsCompleted();
    }

    void sendBatchIfFull() {
        boolean sent = eventsSender.sendBatchIfFull();
        // Deletion must come before clearBatch, since it reads the events from the current batch.
        deleteEventsIfSent(sent);
        if (sent) {
            // A batch that was not sent is kept, so later events add to it and the next
            // sendBatchIfFull call sees it again.
            eventsSender.clearBatch();
        }
    }

    void sendRemainingEventsInBatch() {
        boolean sent = eventsSender.sendBatchIfNotEmpty();
        deleteEventsIfSent(sent);
        // Cleared whether or not the send worked. Unsent events stay on disk for a later round,
        // because their files were not deleted.
        eventsSender.clearBatch();
    }

    void deleteEventsIfSent(boolean sent) {
        if (sent) {
            Set<PAPIEvent> sentEvents = eventsSender.getCurrentBatch().events();
            eventsCache.deleteSavedEvents(sentEvents);
        }
    }

    void setOnSendEventsCompletedListener(OnSendEventsCompletedListener onSendEventsCompletedListener) {
        this.onSendEventsCompletedListener = onSendEventsCompletedListener;
    }

    private void notifySendSavedEventsCompleted() {
        // Runs on the main thread. The listener must be set before any send round, as
        // EventsPipeline.create does.
        uiHandler.post(() -> onSendEventsCompletedListener.onSendEventsCompleted());
    }

    private void executeRunnable(Runnable runnable) {
        // Runs synchronously on the worker thread; this is how the scheduler's delayed check is
        // executed.
        runnable.run();
    }

    static EventsPipelineProcessor create(NickApiSynchronousModule syncModule, PAPIConfig config, EventsCache eventsCache, Handler uiHandler) {
        EventsSender eventsSender = EventsSender.create(syncModule, config);
        return new EventsPipelineProcessor(config, eventsCache, eventsSender, uiHandler);
    }

    interface OnSendEventsCompletedListener {
        void onSendEventsCompleted();
    }
}
