package com.obvitro.olmec.http;

import de.greenrobot.event.EventBus;

/**
 * The process-wide bus that carries {@link ConnectivityChangeEvent}s, kept apart from the default
 * bus.
 */
public final class NickConnectivityEventBus {

    private static final EventBus INSTANCE = new EventBus();

    private NickConnectivityEventBus() {
    }

    public static EventBus getInstance() {
        return INSTANCE;
    }
}
