/*
 * A named layer holding a read-only view of its keyframes.
 */
package com.obvitro.olmec.media.flump.models;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

public class FlumpLayer implements Serializable {

    private final String name;
    private final List<FlumpKeyframe> keyframes;

    public FlumpLayer(String name, List<FlumpKeyframe> keyframes) {
        this.name = name;
        this.keyframes = Collections.unmodifiableList(keyframes);
    }

    public FlumpKeyframe getKeyframe(int index) {
        // Returns null for an index at or past the end instead of throwing, but a negative index
        // still throws from List.get.
        return index >= keyframes.size() ? null : keyframes.get(index);
    }

    public List<FlumpKeyframe> getKeyframes() {
        return keyframes;
    }
}
