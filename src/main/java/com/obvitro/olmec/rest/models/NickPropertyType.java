package com.obvitro.olmec.rest.models;

/**
 * CATEGORY's wire value is "categoryTag", not its constant name.
 */
public enum NickPropertyType {

    /**
     * <b>category</b> -- for example, Spongebob, iCarly, etc..
     */
    SERIES("series"),
    /**
     * <b>subCategory</b> -- for example, Full Episodes, Web Videos, etc..
     */
    CATEGORY("categoryTag"),
    /**
     * Represents an unknown / unsupported type.
     */
    UNKNOWN("unknown");

    private final String value;

    NickPropertyType(String value) {
        this.value = value;
    }

    /**
     * The match ignores case, so "Series" gives SERIES. Null or unmatched input gives UNKNOWN.
     */
    public static NickPropertyType find(String propertyTypeString) {
        for (NickPropertyType value : NickPropertyType.values()) {
            if (value.value.equalsIgnoreCase(propertyTypeString)) {
                return value;
            }
        }
        return UNKNOWN;
    }

}
