/*
 * Pairs an Event with an optional payload object; both are fixed at construction and only read
 * afterwards.
 */
package com.quadafen.android.bento.event;

public class EventBundle {

    private final Event event;
    private final Object data;

    public EventBundle(Event name, Object item) {
        event = name;
        data = item;

    }

    public Event getEvent() {
        return event;
    }

    public Object getData() {
        return data;
    }

}
