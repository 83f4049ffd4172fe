/*
 * Immutable, serializable description of one image, built by Jackson from JSON with its path,
 * pixel size and aspect ratio; toString gives a compact one-line summary.
 */
package com.obvitro.olmec.common.models;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.Locale;

/**
 * Unknown JSON fields are skipped, so extra server fields do not break parsing.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class NickImageSpec implements Serializable {
    private static final long serialVersionUID = 8281706869177688555L;

    private final String imagePath;
    private final int width;
    private final int height;
    private final String aspectRatio;

    /**
     * The JSON key "path" fills imagePath, and width and height stay 0 when their keys are absent.
     */
    @JsonCreator
    public NickImageSpec(@JsonProperty("path") String imagePath,
                         @JsonProperty("width") int width,
                         @JsonProperty("height") int height,
                         @JsonProperty("aspectRatio") String aspectRatio) {
        this.imagePath = imagePath;
        this.width = width;
        this.height = height;
        this.aspectRatio = aspectRatio;
    }

    public String getImagePath() {
        return imagePath;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public String getAspectRatio() {
        return aspectRatio;
    }

    @Override
    public String toString() {
        // Locale.ROOT keeps the digits ASCII; width 640 and height 360 print as "640x360, "
        // followed by the aspect ratio and path.
        return String.format(Locale.ROOT, "%dx%d, %s, %s", getWidth(), getHeight(), getAspectRatio(), getImagePath());
    }
}
