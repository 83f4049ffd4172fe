/*
 * Serializable theme parsed by Jackson from an "assets" image list, with a Type set after
 * construction that names the theme slot.
 */
package com.obvitro.olmec.common.models;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.common.base.Preconditions;

import java.io.Serializable;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Unknown JSON fields are ignored during parsing.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class NickTheme implements Serializable {
    private static final long serialVersionUID = -253928481003672480L;

    private final List<NickImageSpec> images;
    private Type type;

    @JsonCreator
    public NickTheme(@JsonProperty("assets") List<NickImageSpec> imageAssets) {
        // A null list fails here with NullPointerException, and an empty one fails on the next
        // line with IllegalArgumentException.
        images = Preconditions.checkNotNull(imageAssets, "NickTheme requires a non-null image list");
        Preconditions.checkArgument(imageAssets.size() >= 1, "NickTheme requires at least one image");
    }

    public List<NickImageSpec> getImages() {
        // The view is read-only, but it still reflects changes made to the list passed to the
        // constructor.
        return Collections.unmodifiableList(images);
    }

    public void setType(Type type) {
        this.type = type;
    }

    public Type getType() {
        return type;
    }

    @Override
    public String toString() {
        // Prints the type straight before the image list, as "LOBBY[...]", or "null[...]" when no
        // type was set.
        return String.format("%s%s", getType(), images.toString());
    }

    /**
     * Each slot carries a string key; LOOKUP maps those keys back to constants.
     */
    public enum Type {
        LOBBY("ThemeLobbyImage"),
        VIDEO_PLAYER("ThemeVideoPlayerBottom"),
        BACKGROUND("ThemeBackground"),
        HEADER("ThemeHeader"),
        PARALLAX1("ParallaxTheme1"),
        PARALLAX2("ParallaxTheme2"),
        PARALLAX3("ParallaxTheme3"),
        PARALLAX4("ParallaxTheme4"),
        PARALLAX5("ParallaxTheme5"),
        PARALLAX6("ParallaxTheme6"),
        THUMBNAIL("Thumbnail"),
        UNRECOGNIZED("Unrecognized");

        private static final Map<String, Type> LOOKUP = new HashMap<>();
        static {
            // The static block runs after every constant exists, so all twelve keys, UNRECOGNIZED
            // included, are in the map.
            for (Type type : Type.values()) {
                LOOKUP.put(type.getKey(), type);
            }
        }

        private String key;

        Type(String key) {
            this.key = key;
        }

        public String getKey() {
            return key;
        }
    }
}
