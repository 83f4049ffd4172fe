/*
 * Value type wrapping a page name string, with a few shared constants; two instances are equal
 * whenever their strings are equal.
 */
package com.obvitro.blue.metrics.personalization;

import com.google.common.base.Preconditions;

class PznPageName {
    static final PznPageName UNKNOWN = new PznPageName("UNKNOWN");
    static final PznPageName MAIN_GRID = new PznPageName("Main Grid");
    static final PznPageName DEEP_LINK = new PznPageName("Deep Link");
    static final PznPageName GAMES_HUB = new PznPageName("Games Hub");
    static final PznPageName EPISODES_HUB = new PznPageName("Episodes Hub");

    private final String prevPageName;

    PznPageName(String prevPageName) {
        // Guava's checkNotNull throws a NullPointerException on null, so equals and hashCode can
        // dereference the field without checking it.
        Preconditions.checkNotNull(prevPageName);
        this.prevPageName = prevPageName;
    }

    public String value() {
        return prevPageName;
    }

    @Override
    public int hashCode() {
        return (prevPageName.hashCode() * 37);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof PznPageName)) return false;

        // Example: new PznPageName("Games Hub").equals(GAMES_HUB) is true, while a null argument
        // fails the instanceof test and returns false.
        return ((PznPageName) o).prevPageName.equals(prevPageName);
    }
}
