package com.obvitro.olmec.rest.tasks.async;

import com.google.common.base.Preconditions;

/**
 * Tag class for grouping and identifying {@link com.obvitro.olmec.rest.tasks.async.NickApiAsyncTask}
 * instances of a common grouping.
 */
public class NickApiTag {

    /**
     * equals and hashCode are not overridden, so two tags made from the same class and name are
     * different map keys.
     */
    private final String tag;

    private NickApiTag(String tag) {
        this.tag = tag;
    }

    @Override
    public String toString() {
        // The identity hash tells apart tags that share a name, e.g. "a.B.load@" plus the hex
        // hash.
        return new StringBuilder()
            .append(tag)
            .append("@")
            .append(Integer.toHexString(hashCode()))
                .toString();
    }

    /**
     * Creates a tag for {@link com.obvitro.olmec.rest.tasks.async.NickApiAsyncTask} instances
     * categorized under a specified class
     */
    public static NickApiTag create(Class klazz, String tagName) {
        // Sanity checks
        Preconditions.checkNotNull(klazz, "Class cannot be null");
        Preconditions.checkNotNull(tagName, "Name cannot be null");

        // For class a.B and name "load" this gives "a.B.load".
        String tag = new StringBuilder().append(klazz.getName()).append(".").append(tagName).toString();
        return new NickApiTag(tag);
    }
}
