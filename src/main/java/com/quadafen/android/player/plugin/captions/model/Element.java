package com.quadafen.android.player.plugin.captions.model;

import java.io.Serializable;

/**
 * A caption document element that may carry an id (xml:id in TTML).
 */
public class Element implements Serializable {
    private String id;

    public String getID() {
        return id;
    }

    public void setID(String id) {
        this.id = id;
    }
}
