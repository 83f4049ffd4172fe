package com.quadafen.android.player.plugin.captions.model;

/**
 * A TTML region: where captions show (origin and extent) and how they align inside it.
 */
public class Region extends StyledElement {

    /** tts:displayAlign: before (top), center, after (bottom). */
    public enum DisplayAlign {
        BEFORE, CENTER, AFTER;

        /** The value for a tts:displayAlign string; BEFORE (the TTML default) for an unknown one. */
        public static DisplayAlign fromString(String value) {
            for (DisplayAlign align : values()) {
                if (align.name().equalsIgnoreCase(value.trim())) {
                    return align;
                }
            }
            return BEFORE;
        }
    }

    private Length originX;
    private Length originY;
    private Length extentX;
    private Length extentY;
    private DisplayAlign displayAlign;

    public Length getOriginX() { return originX; }

    public void setOriginX(Length originX) { this.originX = originX; }

    public Length getOriginY() { return originY; }

    public void setOriginY(Length originY) { this.originY = originY; }

    public Length getExtentX() { return extentX; }

    public void setExtentX(Length extentX) { this.extentX = extentX; }

    public Length getExtentY() { return extentY; }

    public void setExtentY(Length extentY) { this.extentY = extentY; }

    public DisplayAlign getDisplayAlign() { return displayAlign; }

    public void setDisplayAlign(DisplayAlign displayAlign) { this.displayAlign = displayAlign; }
}
