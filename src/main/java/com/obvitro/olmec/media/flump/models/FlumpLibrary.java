/*
 * Serializable container for a library's md5, its frame rate, its movies and textures keyed by
 * string, and its atlas names. The constructor wraps each collection in an unmodifiable view, so
 * callers of the getters can't change them. A null collection argument throws
 * NullPointerException.
 */
package com.obvitro.olmec.media.flump.models;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class FlumpLibrary implements Serializable {

    private final String md5;
    private final int frameRate;
    private final Map<String, FlumpMovie> movies;
    private final Map<String, FlumpTexture> textures;
    private final List<String> atlases;

    public FlumpLibrary(String md5, int frameRate, Map<String, FlumpMovie> movies,
                        Map<String, FlumpTexture> textures, List<String> atlases) {
        this.md5 = md5;
        this.frameRate = frameRate;
        this.movies = Collections.unmodifiableMap(movies);
        this.textures = Collections.unmodifiableMap(textures);
        this.atlases = Collections.unmodifiableList(atlases);
    }

    public int getFrameRate() {
        return frameRate;
    }

    public Map<String, FlumpMovie> getMovies() {
        return movies;
    }

    public Map<String, FlumpTexture> getTextures() {
        return textures;
    }

    public List<String> getAtlases() {
        return atlases;
    }
}
