package com.quadafen.android.player.plugin.captions.model;

/**
 * A run of caption text sharing one style.
 */
public class Span extends StyledElement {
    private String text;

    public Span() {
    }

    public Span(String text) {
        this.text = text;
    }

    /** A span with the other's style and text. */
    public Span(Span other) {
        super(other);
        this.text = other.text;
    }

    public String getText() { return text; }

    public void setText(String text) { this.text = text; }

    @Override
    public String toString() {
        return text;
    }
}
