/*
 * TV content ratings, each keyed by its hyphenated label, with a case-insensitive lookup that
 * falls back to UNRATED.
 */
package com.obvitro.olmec.common.models;

public enum NickTVRating {
    TV_Y("TV-Y"),
    TV_Y7("TV-Y7"),
    TV_Y7FV("TV-Y7FV"),
    TV_G("TV-G"),
    TV_PG("TV-PG"),
    TV_14("TV-14"),
    TV_MA("TV-MA"),
    UNRATED("UNRATED");

    private final String hyphenatedRating;

    NickTVRating(String rating) { hyphenatedRating = rating; }

    /**
     * "tv-y7" matches TV_Y7, but "TV_Y7" with an underscore, null or any unknown text returns
     * UNRATED.
     */
    public static NickTVRating find(String rating) {
        for (NickTVRating tvRating : NickTVRating.values()) {
            if (tvRating.hyphenatedRating.equalsIgnoreCase(rating)) {
                return tvRating;
            }
        }

        return NickTVRating.UNRATED;
    }
}
