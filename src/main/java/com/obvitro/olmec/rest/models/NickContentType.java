package com.obvitro.olmec.rest.models;

/**
 * Content type as the API names it ("episode", "video", ...). Unknown names map to UNKNOWN.
 */
public enum NickContentType {

    EPISODE("episode"),
    VIDEO("video"),
    PLAYLIST("playlist"),
    GAME("game"),
    UNKNOWN("unknown");

    private final String value;

    NickContentType(String value) {
        this.value = value;
    }

    public String value() {
        return value;
    }

    public static NickContentType find(String contentTypeString) {
        for (NickContentType value : NickContentType.values()) {
            if (value.value.equalsIgnoreCase(contentTypeString)) {
                return value;
            }
        }
        return UNKNOWN;
    }

}
