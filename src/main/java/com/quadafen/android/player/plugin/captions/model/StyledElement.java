/*
 * Base for caption elements that carry TTML styling: an optional style name, colors, font style
 * and weight, decoration, alignment and font size. The nested enums hold the attribute values, and
 * TextAlign also supplies the Android Gravity that lays text out that way. The copy constructor
 * lets a Span be built from another with the same id and styling.
 */
package com.quadafen.android.player.plugin.captions.model;

import android.view.Gravity;

/**
 * An element carrying the TTML styling attributes (tts:color, tts:fontStyle, ...). Unset values are null.
 */
public class StyledElement extends Element {

    public enum FontStyle { NORMAL, ITALIC, OBLIQUE, UNDEFINED }

    public enum FontWeight { NORMAL, BOLD, UNDEFINED }

    public enum TextDecoration { NONE, UNDERLINE, NOUNDERLINE, LINETHROUGH, NOLINETHROUGH, OVERLINE, NOOVERLINE }

    /**
     * START and END follow the layout direction through Gravity.START and Gravity.END, while LEFT
     * and RIGHT stay fixed.
     */
    public enum TextAlign {
        LEFT(Gravity.LEFT), CENTER(Gravity.CENTER_HORIZONTAL), RIGHT(Gravity.RIGHT),
        /**
         * UNDEFINED maps to the same gravity as CENTER, so text with no alignment is centered.
         */
        START(Gravity.START), END(Gravity.END), UNDEFINED(Gravity.CENTER_HORIZONTAL);

        /** The horizontal gravity that shows text with this alignment. */
        public final int gravity;

        TextAlign(int gravity) {
            this.gravity = gravity;
        }
    }

    private String styleName;
    private Integer color;
    private Integer backgroundColor;
    private FontStyle fontStyle;
    private FontWeight fontWeight;
    private TextDecoration textDecoration;
    /**
     * Unlike the other style fields this starts at UNDEFINED, so getTextAlign is non-null unless
     * null is set explicitly.
     */
    private TextAlign textAlign = TextAlign.UNDEFINED;
    private Length fontSize;

    public StyledElement() {
    }

    /**
     * Copies field by field and shares the references; fontSize's Length has only final fields, so
     * sharing it is harmless. A new style field must be copied here too.
     */
    public StyledElement(StyledElement other) {
        setID(other.getID());
        styleName = other.styleName;
        color = other.color;
        backgroundColor = other.backgroundColor;
        fontStyle = other.fontStyle;
        fontWeight = other.fontWeight;
        textDecoration = other.textDecoration;
        textAlign = other.textAlign;
        fontSize = other.fontSize;
    }

    public String getStyleName() { return styleName; }

    public void setStyleName(String styleName) { this.styleName = styleName; }

    public Integer getColor() { return color; }

    public void setColor(Integer color) { this.color = color; }

    public Integer getBackgroundColor() { return backgroundColor; }

    public void setBackgroundColor(Integer backgroundColor) { this.backgroundColor = backgroundColor; }

    public FontStyle getFontStyle() { return fontStyle; }

    public void setFontStyle(FontStyle fontStyle) { this.fontStyle = fontStyle; }

    public FontWeight getFontWeight() { return fontWeight; }

    public void setFontWeight(FontWeight fontWeight) { this.fontWeight = fontWeight; }

    public TextDecoration getTextDecoration() { return textDecoration; }

    public void setTextDecoration(TextDecoration textDecoration) { this.textDecoration = textDecoration; }

    public TextAlign getTextAlign() { return textAlign; }

    public void setTextAlign(TextAlign textAlign) { this.textAlign = textAlign; }

    public Length getFontSize() { return fontSize; }

    public void setFontSize(Length fontSize) { this.fontSize = fontSize; }
}
