/*
 * Implements PAPI over an events pipeline; initialize prepares the pipeline first and then
 * schedules sending of saved events.
 */
package com.obvitro.olmec.personalization;

class PAPIImpl implements PAPI {

    private final PAPIEventBase eventBase;
    private final EventsPipeline eventsPipeline;
    private final PAPIEvent.BuilderFactory eventBuilderFactory;

    private PAPIImpl(final PAPIEventBase eventBase,
                     final EventsPipeline eventsPipeline,
                     final PAPIEvent.BuilderFactory eventBuilderFactory) {
        this.eventBase = eventBase;
        this.eventsPipeline = eventsPipeline;
        this.eventBuilderFactory = eventBuilderFactory;
    }

    @Override
    public void initialize() {
        eventsPipeline.initialize();
        eventsPipeline.scheduleSendSavedEvents();
    }

    static PAPIImpl create(final PAPIEventBase eventBase,
                           final EventsPipeline eventsPipeline) {
        // When created by PAPIFactory, the builder factory is bound to the same event base the
        // pipeline's cache was built with.
        return new PAPIImpl(eventBase, eventsPipeline, PAPIEvent.builderFactory(eventBase));
    }
}
