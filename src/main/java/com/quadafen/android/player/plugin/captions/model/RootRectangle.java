/*
 * RootRectangle is a View that draws a list of caption lines inside a box. Text size is derived
 * from the view height, textHeightFactor and the style's text scale. The number of lines drawn is
 * capped by how many such lines fit in the view height. The box is sized to the widest line,
 * placed within the canvas clip bounds with Gravity, and painted with the window colour. Each line
 * then gets a highlight rectangle and its text, with a shadow chosen by the edge attribute. Every
 * setter stores its value and calls invalidate, so drawing always uses the latest state. A style
 * must be set before drawing, which the constructor ensures with the default.
 */
package com.quadafen.android.player.plugin.captions.model;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RootRectangle extends View {

    private final Rect canvasRect = new Rect();
    private final Rect outputRect = new Rect();
    private final Paint windowPaint = new Paint();
    private final Paint highlightPaint = new Paint();
    private final TextPaint textPaint = new TextPaint();

    private List<CharSequence> textList = Collections.emptyList();
    private int captionBoxGravity;
    private int textGravity;
    private float edgeSize = 1.5f;
    private CaptionsStyle style;
    /**
     * This is the fraction of the view height given to one line of text at 100% scale; the
     * constructor sets it to 0.066.
     */
    private float textHeightFactor;

    public RootRectangle(Context context) {
        this(context, null);
    }

    public RootRectangle(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RootRectangle(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        windowPaint.setStyle(Paint.Style.FILL);
        highlightPaint.setStyle(Paint.Style.FILL);
        setStyle(CaptionsStyle.DEFAULT_CAPTION_STYLE);
        // It is assigned after setStyle, which is fine because setStyle only updates paints and
        // invalidates.
        textHeightFactor = 0.066f;
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        super.onDraw(canvas);

        final List<CharSequence> textList_ = textList;

        // For example, a view 1000 px high with factor 0.066 at P150 gives 1000 × 0.066 × 1.5 = 99
        // px.
        final float textSize = getHeight() * textHeightFactor * style.textScale.percentage * 0.01f;

        // When the list is empty this is 0, but the block below is skipped, so the division by
        // extantLines never sees zero.
        final int extantLines = Math.min(getPermittedLines(), textList_.size());

        textPaint.setTextSize(textSize);

        if (!textList_.isEmpty()) {
            float maxTextLineWidth = 0;
            float textLineWidth;
            final int canvasWidth = canvas.getWidth();

            for (CharSequence text : textList_) {
                textLineWidth = textPaint.measureText(text, 0, text.length());

                if (textLineWidth > maxTextLineWidth) {
                    maxTextLineWidth = textLineWidth;
                }

                // Once one line is wider than the canvas, the box width is clamped to the canvas
                // width and the remaining lines are not measured.
                if (maxTextLineWidth > canvasWidth) {
                    maxTextLineWidth = canvasWidth;
                    break;
                }
            }

            // The 1.15 line spacing matches getPermittedLines. Two lines at 99 px give 227.7 px.
            final float textHeight = textSize * extantLines * 1.15f;

            canvas.getClipBounds(canvasRect);
            outputRect.setEmpty();

            // Gravity.apply places a box of this width and height inside the clip bounds and
            // writes the result into outputRect.
            Gravity.apply(captionBoxGravity, (int) maxTextLineWidth, (int) textHeight,
                    canvasRect, outputRect);

            canvas.drawRect(outputRect.left, outputRect.top, outputRect.left + maxTextLineWidth,
                    outputRect.bottom, windowPaint);

            int i = 0;
            // Integer division can leave a remainder; for example 227 / 2 gives 113. The last line
            // absorbs that remainder by extending to outputRect.bottom.
            final int lineHeight = (outputRect.bottom - outputRect.top) / extantLines;

            for (final CharSequence text : textList_) {
                final float textLeft = outputRect.left;
                final float textTop = outputRect.top + i * lineHeight;
                final float textRight = textLeft + textPaint.measureText(text, 0, text.length());
                final float textBottom;
                if (extantLines == i + 1) {
                    textBottom = outputRect.bottom;
                } else {
                    textBottom = textTop + lineHeight;
                }
                canvas.drawRect(textLeft, textTop, textRight, textBottom, highlightPaint);

                configureTextPaintForShadow(textPaint, style, edgeSize);
                // The baseline is a quarter of the text size above the bottom of the line slot,
                // which leaves room for descenders.
                canvas.drawText(text, 0, text.length(),
                        outputRect.left, textTop + lineHeight - 0.25f * textSize, textPaint);

                // Only the lines that fit into the caption box are drawn
                if (i + 1 < extantLines) {
                    i++;
                } else {
                    break;
                }
            }
        }
    }

    /**
     * The shadow is set as follows: RAISED offsets it right by edgeSize, DEPRESSED offsets it
     * left, UNIFORM blurs by 3 with no offset, and DROP_SHADOW offsets it diagonally. NONE uses
     * radius 0, which removes the shadow layer.
     */
    private static void configureTextPaintForShadow(final TextPaint textPaint, final CaptionsStyle style, float edgeSize) {
        textPaint.setAntiAlias(true);
        textPaint.setStrokeWidth(edgeSize);

        if (style.edgeAttribute == EdgeAttribute.NONE) {
            textPaint.setShadowLayer(0, 0, 0, 0);
        } else if (style.edgeAttribute == EdgeAttribute.RAISED) {
            textPaint.setShadowLayer(0.5f, edgeSize, 0, style.edgeColor);
        } else if (style.edgeAttribute == EdgeAttribute.DEPRESSED) {
            textPaint.setShadowLayer(0.5f, -edgeSize, 0, style.edgeColor);
        } else if (style.edgeAttribute == EdgeAttribute.UNIFORM) {
            textPaint.setShadowLayer(3.0f, 0f, 0f, style.edgeColor);
        } else if (style.edgeAttribute == EdgeAttribute.DROP_SHADOW) {
            textPaint.setShadowLayer(1.0f, edgeSize, edgeSize, style.edgeColor);
        }
    }

    private void updateView() {
        invalidate();
    }

    private int getPermittedLines() {
        final float lineHeightFactor = 1.15f;
        // With factor 0.066 at P100: 0.066 × 1.15 = 0.0759, and 1 / 0.0759 = 13.17, so 13 lines
        // fit. At P200 the result is 6. The outer max keeps at least one line.
        return Math.max(1, (int)(1f / (textHeightFactor * style.textScale.percentage * 0.01f * lineHeightFactor)));
    }

    public CaptionsStyle getStyle() {
        return style;
    }

    public void setStyle(CaptionsStyle style) {
        this.style = style;

        windowPaint.setColor(style.windowColor);
        highlightPaint.setColor(style.textHighlight);
        textPaint.setTypeface(style.typeface);
        textPaint.setColor(style.textColor);

        // edgeSize serves as both the stroke width and the shadow offset. The larger edge is used
        // for the two attributes whose shadow spreads around or below the glyphs.
        this.edgeSize = this.style.edgeAttribute == EdgeAttribute.DROP_SHADOW
                || this.style.edgeAttribute == EdgeAttribute.UNIFORM
                ? 3f : 1.5f;

        updateView();
    }

    public List<CharSequence> getText() {
        return textList;
    }

    public void setText(final List<CharSequence> textList) {
        // The input is copied, so later changes to the caller's list do not affect drawing. An
        // empty input is replaced by the shared empty list, and a null input throws
        // NullPointerException.
        this.textList = textList.equals(Collections.emptyList()) ? Collections.emptyList() : Collections.unmodifiableList(new ArrayList<>(textList));
        updateView();
    }

    public int getCaptionBoxGravity() {
        return captionBoxGravity;
    }

    public void setCaptionBoxGravity(int captionBoxGravity) {
        this.captionBoxGravity = captionBoxGravity;
        updateView();
    }

    public int getTextGravity() {
        return textGravity;
    }

    public void setTextGravity(int textGravity) {
        this.textGravity = textGravity;
        updateView();
    }

    /**
     * No range check is done here. The value scales both the text size and the permitted line
     * count.
     */
    public void setTextHeightFactor(float textHeightFactor) {
        this.textHeightFactor = textHeightFactor;
        updateView();
    }

    public enum EdgeAttribute {
        NONE, RAISED, DEPRESSED, UNIFORM, DROP_SHADOW
    }
}
