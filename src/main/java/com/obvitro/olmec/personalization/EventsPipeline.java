/*
 * Builds and fronts the event pipeline. create starts a dedicated worker thread, makes the
 * processor the callback of the worker's handler, builds the scheduler on that same handler, and
 * links the processor's completion callback to the scheduler. A send request is a
 * SEND_SAVED_EVENTS message posted to the worker, so cache and network work run off the main
 * thread. initialize must run before any scheduled check fires, because the scheduler calls back
 * into the pipeline it receives there.
 */
package com.obvitro.olmec.personalization;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.obvitro.olmec.http.NickConnectivityManager;
import com.obvitro.olmec.rest.NickApiSynchronousModule;

class EventsPipeline {

    private final Handler processorHandler;
    private final EventsPipelineScheduler scheduler;

    private EventsPipeline(Handler processorHandler, EventsPipelineScheduler scheduler) {
        this.processorHandler = processorHandler;
        this.scheduler = scheduler;
    }

    void initialize() {
        scheduler.initialize(this);
    }

    void sendSavedEvents() {
        processorHandler
                .obtainMessage(EventsPipelineProcessor.SEND_SAVED_EVENTS)
                .sendToTarget();
    }

    void scheduleSendSavedEvents() {
        scheduler.scheduleSendSavedEvents();
    }

    static EventsPipeline create(NickConnectivityManager connectivityManager, NickApiSynchronousModule syncModule, PAPIConfig config, EventsCache eventsCache) {
        Handler uiHandler = new Handler(Looper.getMainLooper());
        HandlerThread workerThread = new HandlerThread("PAPIEventsPipeline");
        workerThread.start();
        EventsPipelineProcessor processor = EventsPipelineProcessor.create(syncModule, config, eventsCache, uiHandler);
        Handler processorHandler = new Handler(workerThread.getLooper(), processor);
        EventsPipelineScheduler scheduler = EventsPipelineScheduler.create(eventsCache, config, processorHandler, uiHandler, connectivityManager);
        // Without this link no send round would re-arm the scheduler's delayed check.
        processor.setOnSendEventsCompletedListener(scheduler);
        return new EventsPipeline(processorHandler, scheduler);
    }

}
