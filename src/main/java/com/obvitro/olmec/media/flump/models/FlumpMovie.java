/*
 * Serializable movie made of an id and a read-only view of its layers; a null layer list throws
 * NullPointerException from Collections.unmodifiableList.
 */
package com.obvitro.olmec.media.flump.models;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

public class FlumpMovie implements Serializable {

    private final String id;
    private final List<FlumpLayer> layers;

    public FlumpMovie(String id, List<FlumpLayer> layers) {
        this.id = id;
        this.layers = Collections.unmodifiableList(layers);
    }

    public String getId() {
        return id;
    }

    public List<FlumpLayer> getLayers() {
        return layers;
    }
}
