/*
 * Ordered, duplicate-free set of events that forms one send batch. asMap puts each event's data
 * under a single "events" key.
 */
package com.obvitro.olmec.personalization;

import java.io.Serializable;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

class EventBatch {

    private final Set<PAPIEvent> events;

    private EventBatch(Set<PAPIEvent> events) {
        this.events = events;
    }

    Map<String, Set<Map<String, Serializable>>> asMap() {
        Map<String, Set<Map<String, Serializable>>> eventsMap = new HashMap<>();
        // The LinkedHashSet keeps insertion order. If two events produce equal data maps, only one
        // appears in the output.
        Set<Map<String, Serializable>> eventSet = new LinkedHashSet<>();
        for (PAPIEvent event : events) {
            eventSet.add(event.data());
        }
        eventsMap.put("events", eventSet);
        return eventsMap;
    }

    void addEvent(PAPIEvent event) {
        this.events.add(event);
    }

    void clear() {
        this.events.clear();
    }

    int size() {
        return events.size();
    }

    boolean isEmpty() {
        return events.isEmpty();
    }

    /**
     * Returns the live set, so a later clear empties what callers hold. The processor reads it
     * right after a send to delete those events.
     */
    Set<PAPIEvent> events() {
        return events;
    }

    static EventBatch create() {
        return new EventBatch(new LinkedHashSet<>());
    }

}
