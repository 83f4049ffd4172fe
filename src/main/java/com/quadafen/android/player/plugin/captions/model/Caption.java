/*
 * Caption is a Block that holds its text as lines, each a list of spans, plus the region it is
 * laid out in. Both values can be replaced after construction.
 */
package com.quadafen.android.player.plugin.captions.model;

import java.util.Collections;
import java.util.List;

public class Caption extends Block {
    private List<List<Span>> lines;
    private Region region;

    public Caption(List<List<Span>> lines, Region region) {
        // Only the outer list is wrapped as unmodifiable, so the inner span lists can still be
        // changed through the references the caller passed in.
        this.lines = Collections.unmodifiableList(lines);
        this.region = region;
    }

    public List<List<Span>> getLines() {
        return lines;
    }

    public void setLines(List<List<Span>> lines) {
        this.lines = Collections.unmodifiableList(lines);
    }

    public Region getRegion() {
        return region;
    }

    public void setRegion(Region region) {
        this.region = region;
    }
}
