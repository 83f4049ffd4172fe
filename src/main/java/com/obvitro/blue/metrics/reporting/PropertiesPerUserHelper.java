package com.obvitro.blue.metrics.reporting;

import com.google.common.base.Optional;

import java.util.HashSet;
import java.util.Set;

/**
 * Keeps the visited properties in memory only, so PPU does not persist
 * past the application being killed.
 */
public class PropertiesPerUserHelper {

    /**
     * In memory only, so a new instance starts empty and the count restarts at 1.
     */
    private Set<String> propertiesVisited = new HashSet<>();

    /**
     * Attempts to add to the set of {@link #propertiesVisited}. If the property has
     * not been visited before this is a success. In that case the format for PPU is
     * {@code propertiesVisited.size()+":"+propertyUrlKey}
     *
     * @param propertyUrlKey the property string that reporter is concerned with
     * @return optional of properties per user ("2:mickey") or absent if mapping not updated
     */
    public Optional<String> addProperty(String propertyUrlKey) {
        // Set.add returns false for a duplicate, so the count only grows on new keys. E.g.
        // visiting a, b, a gives "1:a", "2:b", then absent.
        if (propertiesVisited.add(propertyUrlKey)) {
            return Optional.of(propertiesVisited.size() + ":" + propertyUrlKey);
        } else {
            return Optional.absent();
        }
    }
}
