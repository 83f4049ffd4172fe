/*
 * Runs a timed loop between the main and worker threads. A delayed RUNNABLE message on the worker
 * checks for saved events and connectivity. If both hold, it posts to the main thread, which asks
 * the pipeline to queue SEND_SAVED_EVENTS on the worker. When that round ends, the processor's
 * callback re-arms the check, so the cycle repeats at the configured interval. initialize must run
 * first to store the pipeline and register for connectivity events.
 */
package com.obvitro.olmec.personalization;

import android.os.Handler;
import android.os.Message;

import com.obvitro.olmec.http.ConnectivityChangeEvent;
import com.obvitro.olmec.http.NickConnectivityEventBus;
import com.obvitro.olmec.http.NickConnectivityManager;

import de.greenrobot.event.EventBus;

import java.util.concurrent.TimeUnit;

/**
 * Drives periodic sending. After each send round, and whenever connectivity returns, it posts a
 * delayed check to the worker. Losing connectivity cancels pending checks and sends. Public, so
 * that EventBus may call onEventMainThread by reflection.
 */
public class EventsPipelineScheduler implements EventsPipelineProcessor.OnSendEventsCompletedListener {

    private final EventsCache eventsCache;
    private final PAPIConfig config;
    private final Handler processorHandler;
    private final Handler uiHandler;
    private final NickConnectivityManager connectivityManager;
    private final EventBus connectivityEventBus;
    /**
     * Set in initialize. The check runnable uses it, so initialize must come before the first
     * scheduled check fires.
     */
    private EventsPipeline eventsPipeline;

    private EventsPipelineScheduler(EventsCache eventsCache, PAPIConfig config, Handler processorHandler, Handler uiHandler, NickConnectivityManager connectivityManager, EventBus connectivityEventBus) {
        this.eventsCache = eventsCache;
        this.config = config;
        this.processorHandler = processorHandler;
        this.uiHandler = uiHandler;
        this.connectivityManager = connectivityManager;
        this.connectivityEventBus = connectivityEventBus;
    }

    @Override
    public void onSendEventsCompleted() {
        scheduleSendSavedEvents();
    }

    void initialize(EventsPipeline eventsPipeline) {
        this.eventsPipeline = eventsPipeline;
        // From here on, connectivity changes reach onEventMainThread on the main thread.
        this.connectivityEventBus.register(this);
    }

    public void onEventMainThread(ConnectivityChangeEvent event) {
        if (connectivityManager.hasActiveInternetConnection()) {
            scheduleSendSavedEvents();
        } else {
            removeScheduledSendSavedEvents();
        }
    }

    void scheduleSendSavedEvents() {
        // Skips scheduling while a check or a send is already queued, so completions and
        // connectivity events together never stack more than one pending check. A message that is
        // already being handled is no longer queued and does not count.
        if (!processorHandler.hasMessages(EventsPipelineProcessor.RUNNABLE) &&
                !processorHandler.hasMessages(EventsPipelineProcessor.SEND_SAVED_EVENTS)) {
            Message scheduleMessage = processorHandler.obtainMessage(EventsPipelineProcessor.RUNNABLE, scheduleSendSavedEventsRunnable);
            // Example: a sendFrequencySeconds of 30 delays the check by 30000 ms.
            processorHandler.sendMessageDelayed(scheduleMessage, getScheduleSendSaveEventsDelay());
        }
    }

    private void removeScheduledSendSavedEvents() {
        // Drops pending checks and queued sends. A send already running on the worker is not
        // interrupted.
        processorHandler.removeMessages(EventsPipelineProcessor.RUNNABLE);
        processorHandler.removeMessages(EventsPipelineProcessor.SEND_SAVED_EVENTS);
    }

    private void onSendSavedEvents() {
        // Moves to the main thread before queuing the send, so the request goes through the
        // pipeline rather than straight from the worker.
        uiHandler.post(() -> eventsPipeline.sendSavedEvents());
    }

    private long getScheduleSendSaveEventsDelay() {
        return TimeUnit.SECONDS.toMillis(config.sendFrequencySeconds());
    }

    private final Runnable scheduleSendSavedEventsRunnable = new Runnable() {
        @Override
        public void run() {
            boolean hasSavedEvents = eventsCache.hasSavedEvents();
            boolean hasConnectivity = connectivityManager.hasActiveInternetConnection();
            // If either condition is missing, nothing is rescheduled. The cycle resumes only on a
            // connectivity change or another scheduleSendSavedEvents call.
            if (hasSavedEvents && hasConnectivity) {
                onSendSavedEvents();
            }
        }
    };

    static EventsPipelineScheduler create(EventsCache eventsCache, PAPIConfig config, Handler processorHandler, Handler uiHandler, NickConnectivityManager connectivityManager) {
        EventBus connectivityEventBus = NickConnectivityEventBus.getInstance();
        return new EventsPipelineScheduler(eventsCache, config, processorHandler, uiHandler, connectivityManager, connectivityEventBus);
    }
}
