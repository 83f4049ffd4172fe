/*
 * CaptionsStyle is an immutable set of caption look attributes: window, highlight, text and edge
 * colours as packed ints, plus a typeface, a text scale and an edge attribute. Instances are made
 * only through the nested Builder, which starts from fixed defaults or copies an existing style
 * and is then adjusted with chained setters. A shared default instance is built once during class
 * initialisation. Its fields are public and final, so drawing code such as RootRectangle reads
 * them directly.
 */
package com.quadafen.android.player.plugin.captions.model;

import android.graphics.Typeface;

import com.quadafen.android.player.plugin.captions.model.RootRectangle.EdgeAttribute;

public class CaptionsStyle {

    public final int windowColor;
    public final int textHighlight;

    public final Typeface typeface;
    public final int textColor;
    public final TextScale textScale;

    public final RootRectangle.EdgeAttribute edgeAttribute;
    public final int edgeColor;


    /**
     * Private, so the Builder is the only way to create instances.
     */
    private CaptionsStyle(int windowColor, int textHighlight,
                          Typeface typeface, int textColor, TextScale textScale,
                          EdgeAttribute edgeAttribute, int edgeColor) {
        this.windowColor = windowColor;
        this.textHighlight = textHighlight;
        this.typeface = typeface;
        this.textColor = textColor;
        this.textScale = textScale;
        this.edgeAttribute = edgeAttribute;
        this.edgeColor = edgeColor;
    }


    public static final CaptionsStyle DEFAULT_CAPTION_STYLE;

    public static final Typeface DEFAULT_TYPEFACE = Typeface.MONOSPACE;
    public static final TextScale DEFAULT_TEXT_SIZE_MULTIPLIER = TextScale.P100;
    public static final EdgeAttribute DEFAULT_EDGE_ATTRIBUTE = EdgeAttribute.NONE;
    /**
     * Each opacity is a 0 to 255 alpha value: 0.75 × 255 = 191.25 rounds to 191, 0.25 × 255 =
     * 63.75 rounds to 64, and 0 stays 0.
     */
    public static final int OPACITY_SEMI_TRANSPARENT = Math.round(0.75f * 255);
    public static final int OPACITY_SEMI_TRANSPARENT_LIGHT = Math.round(0.25f * 255);
    public static final int OPACITY_TRANSPARENT = Math.round(0.0f * 255);

    static {
        // The static block runs after the constants above because static initialisers run in
        // textual order. If it were moved above them, the Builder constructor would read
        // DEFAULT_TYPEFACE and the other defaults while they were still null.
        DEFAULT_CAPTION_STYLE = new CaptionsStyle.Builder().build();
    }

    @Override
    public String toString() {
        return "CaptionsStyle{" +
                "windowColor=" + windowColor +
                ", textHighlight=" + textHighlight +
                ", typeface=" + typeface +
                ", textColor=" + textColor +
                ", textScale=" + textScale +
                ", edgeAttribute=" + edgeAttribute +
                ", edgeColor=" + edgeColor +
                '}';
    }

    /**
     * Builder class for {@link CaptionsStyle}.
     *
     * <p>Can be created from scratch using the constructor and configured using the setters, or
     * created starting with the values of an existing CaptionStyle using the
     * {@link #copyFrom(CaptionsStyle)} method.
     *
     * @see #build()
     */
    public static class Builder {
        private int windowColor;
        private int textHighlight;

        private Typeface typeface;
        private int textColor;
        private TextScale textScale;

        private EdgeAttribute edgeAttribute;
        private int edgeColor;

        /**
         * Default Builder with all values initialised to default values as defined in
         * {@link CaptionsStyle}.
         */
        public Builder() {
            // A window colour and highlight of 0 are fully transparent, so by default only the
            // text is visible.
            windowColor = 0;
            textHighlight = 0;
            typeface = DEFAULT_TYPEFACE;
            // This is opaque white in ARGB packing.
            textColor = 0xFFFFFFFF;
            textScale = DEFAULT_TEXT_SIZE_MULTIPLIER;
            edgeAttribute = DEFAULT_EDGE_ATTRIBUTE;
            edgeColor = 0;
        }

        public CaptionsStyle build() {
            return new CaptionsStyle(windowColor, textHighlight, typeface, textColor,
                    textScale, edgeAttribute, edgeColor);
        }

        /**
         * All seven fields are copied, so a style can be rebuilt with one attribute changed. A
         * null argument throws NullPointerException on the first field read.
         */
        public Builder copyFrom(CaptionsStyle captionsStyle) {
            setWindowColor(captionsStyle.windowColor);
            setTextHighlight(captionsStyle.textHighlight);
            setTypeface(captionsStyle.typeface);
            setTextColor(captionsStyle.textColor);
            setTextScale(captionsStyle.textScale);
            setEdgeAttribute(captionsStyle.edgeAttribute);
            setEdgeColor(captionsStyle.edgeColor);
            return this;
        }

        public int getWindowColor() {
            return windowColor;
        }

        public Builder setWindowColor(int windowColor) {
            this.windowColor = windowColor;
            return this;
        }

        public int getTextHighlight() {
            return textHighlight;
        }

        public Builder setTextHighlight(int textHighlight) {
            this.textHighlight = textHighlight;
            return this;
        }

        public Typeface getTypeface() {
            return typeface;
        }

        public Builder setTypeface(Typeface typeface) {
            this.typeface = typeface;
            return this;
        }

        public int getTextColor() {
            return textColor;
        }

        public Builder setTextColor(int textColor) {
            this.textColor = textColor;
            return this;
        }

        public TextScale getTextScale() {
            return textScale;
        }

        public Builder setTextScale(TextScale textScale) {
            this.textScale = textScale;
            return this;
        }

        public EdgeAttribute getEdgeAttribute() {
            return edgeAttribute;
        }

        public Builder setEdgeAttribute(EdgeAttribute edgeAttribute) {
            this.edgeAttribute = edgeAttribute;
            return this;
        }

        public int getEdgeColor() {
            return edgeColor;
        }

        public Builder setEdgeColor(int edgeColor) {
            this.edgeColor = edgeColor;
            return this;
        }
    }

    public enum TextScale {
        P50(50), P75(75), P100(100), P150(150), P200(200);

        /**
         * The percentage is turned into a multiplier by RootRectangle: P150 gives 150 × 0.01 = 1.5
         * times the base text height.
         */
        public final int percentage;

        TextScale(int percentage) {
            this.percentage = percentage;
        }
    }
}
