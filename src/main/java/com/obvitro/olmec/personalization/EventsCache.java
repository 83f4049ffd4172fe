/*
 * Stores events as one file each through the file manager, naming each file timestamp_id so the
 * name alone gives both the sort order and the event id. Listing sorts names by their numeric
 * timestamp. The oldest file is deleted first, and saved events are rebuilt in time order through
 * the builder factory from the stored data plus the id taken from the name. Counts and existence
 * checks list the files on every call, with no in-memory state.
 */
package com.obvitro.olmec.personalization;

import com.obvitro.olmec.extra.FileIOManager;

import java.io.Serializable;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

class EventsCache {

    private final FileIOManager fileIOManager;
    private final PAPIEvent.BuilderFactory eventBuilderFactory;

    private EventsCache(FileIOManager fileIOManager, PAPIEvent.BuilderFactory eventBuilderFactory) {
        this.fileIOManager = fileIOManager;
        this.eventBuilderFactory = eventBuilderFactory;
    }

    void saveEvent(PAPIEvent event) {
        // Only the data map is written, because the timestamp and id are carried in the file name.
        Map<String, Serializable> objectToSave = event.data();
        String fileName = getEventFileName(event);
        // The cast throws ClassCastException if data() returns a map type that is not
        // Serializable.
        fileIOManager.saveObject((Serializable) objectToSave, fileName);

    }

    /**
     * The result of each single delete is ignored, so a file that fails to delete does not stop
     * the loop.
     */
    void deleteSavedEvents(Set<PAPIEvent> events) {
        for (PAPIEvent event : events) {
            deleteSavedEvent(event);
        }
    }

    boolean deleteSavedEvent(PAPIEvent event) {
        return deleteSavedEvent(getEventFileName(event));
    }

    boolean deleteSavedEvent(String eventFileName) {
        return fileIOManager.deleteFile(eventFileName);
    }

    /**
     * Relies on the sorted listing putting the smallest timestamp first. Example: with files 100_a
     * and 50_b, 50_b is deleted. Returns false when there are no files or the delete fails.
     */
    boolean deleteOldestSavedEvent() {
        boolean deleted = false;
        Set<String> savedEventFileNames = listSavedEventFileNames();
        Iterator<String> iterator = savedEventFileNames.iterator();
        if (iterator.hasNext()) {
            String savedEventFileName = iterator.next();
            deleted = deleteSavedEvent(savedEventFileName);
        }
        return deleted;
    }

    @SuppressWarnings("unchecked")
    PAPIEvent loadSavedEvent(String eventFileName) {
        PAPIEvent event;
        Map<String, Serializable> savedEventData = (Map<String, Serializable>) fileIOManager.loadObject(eventFileName);
        // When the file manager returns null, this returns null, and listSavedEvents skips it.
        if (savedEventData == null) {
            event = null;
        } else {
            // The id is everything after the first underscore, so ids that contain underscores
            // stay whole; 100_ab_c gives ab_c.
            String eventId = getEventIdFromFileName(eventFileName);
            event = eventBuilderFactory.create(savedEventData, eventId).build();
        }
        return event;
    }

    Set<String> listSavedEventFileNames() {
        List<String> savedEventFileNames = fileIOManager.listFiles();
        // Sorting requires every listed name to start with digits followed by an underscore. Any
        // other name makes substring or Long.valueOf throw inside the comparator.
        Collections.sort(savedEventFileNames, new SavedEventFileNamesComparator());
        // Keeps the sorted order and drops duplicate names.
        return new LinkedHashSet<>(savedEventFileNames);
    }

    Set<PAPIEvent> listSavedEvents() {
        Set<PAPIEvent> savedEvents = new LinkedHashSet<>();
        for (String savedEventFileName : listSavedEventFileNames()) {
            PAPIEvent savedEvent = loadSavedEvent(savedEventFileName);
            if (savedEvent != null) {
                savedEvents.add(savedEvent);
            }
        }
        return savedEvents;
    }

    /**
     * Counts every file the manager lists, including ones that would fail to load.
     */
    int savedEventsCount() {
        return fileIOManager.listFiles().size();
    }

    boolean hasSavedEvents() {
        return savedEventsCount() > 0;
    }

    private static String getEventFileName(PAPIEvent event) {
        // Example: timestamp 100 and id ab give the name 100_ab.
        return event.timestamp() + "_" + event.id();
    }

    private static long getEventTimestampFromFileName(String fileName) {
        // Parses the digits before the first underscore, so 100_ab gives 100.
        return Long.valueOf(fileName.substring(0, fileName.indexOf("_")));
    }

    private static String getEventIdFromFileName(String fileName) {
        return fileName.substring(fileName.indexOf("_") + 1, fileName.length());
    }

    /**
     * Orders by timestamp only. Equal timestamps compare as 0, and because Collections.sort is
     * stable they keep their listing order.
     */
    private static class SavedEventFileNamesComparator implements Comparator<String> {

        @Override
        public int compare(String lhs, String rhs) {
            int result;
            long left = getEventTimestampFromFileName(lhs);
            long right = getEventTimestampFromFileName(rhs);
            if (left == right) {
                result = 0;
            } else if (left < right) {
                result = -1;
            } else {
                result = 1;
            }
            return result;
        }
    }

    static EventsCache create(PAPIEventBase eventBase, FileIOManager fileIOManager) {
        PAPIEvent.BuilderFactory eventBuilderFactory = PAPIEvent.builderFactory(eventBase);
        return new EventsCache(fileIOManager, eventBuilderFactory);
    }
}
