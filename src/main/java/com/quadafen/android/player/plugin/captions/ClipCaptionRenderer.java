/*
 * Renders caption models onto a RootRectangle as styled Android text. Construction subscribes
 * updateBlockStyle to the style provider's signal, so style changes reach the rectangle as they
 * arrive. setCaption turns each nonempty line of a Caption into one Spannable built from its
 * spans' attributes and collapses its whitespace, then sets the text and the box and text gravity;
 * an empty Optional clears the text. transformCue adapts ExoPlayer cues into a Caption that can
 * take the same path, and close clears the displayed text.
 */
package com.quadafen.android.player.plugin.captions;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.Gravity;

import com.google.android.exoplayer.text.Cue;
import com.quadafen.android.player.plugin.captions.model.Caption;
import com.quadafen.android.player.plugin.captions.model.CaptionsStyle;
import com.quadafen.android.player.plugin.captions.model.Length;
import com.quadafen.android.player.plugin.captions.model.Region;
import com.quadafen.android.player.plugin.captions.model.RootRectangle;
import com.quadafen.android.player.plugin.captions.model.Span;
import com.quadafen.android.player.plugin.captions.model.StyledElement.TextAlign;
import com.quadafen.android.util.AndroidUtil;
import com.quadafen.concurrent.SignallingReference;
import com.quadafen.functional.Consumer;
import com.quadafen.functional.Optional;
import com.quadafen.log.PLog;
import com.quadafen.mgmt.SafeCloseable;
import com.quadafen.util.Strings;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class ClipCaptionRenderer implements SafeCloseable {
    private final RootRectangle rootRectangle;
    /**
     * Kept in a field so that this one consumer instance is the one registered with the signal.
     */
    private final Consumer<CaptionsStyle> updateBlockStyle = s -> updateBlockStyle(s);
    private final AtomicBoolean update = new AtomicBoolean(false);

    public ClipCaptionRenderer(RootRectangle rootRectangle, StyleProvider styleProvider) {
        this.rootRectangle = rootRectangle;
        styleProvider.getStyleSignal().notify(true, updateBlockStyle);
    }

    public void setCaption(Optional<Caption> caption) {
        buildCaptionBlock(caption);
    }

    final void updateBlockStyle(CaptionsStyle style) {
        rootRectangle.setStyle(style);
        update.set(false);
    }

    private void buildCaptionBlock(Optional<Caption> caption) {
        if(!caption.isPresent()) {
            rootRectangle.setText(Collections.<CharSequence>emptyList());
        } else {
            final List<CharSequence> captionTextLines = new ArrayList<>();
            // Lines with no spans, and lines whose text comes out empty, are skipped. Example: a
            // line whose only span has empty text builds an empty string and is dropped, while a
            // line of two spaces collapses to one space and is kept.
            for (List<Span> spans : caption.get().getLines()) {
                if (spans.isEmpty()) {
                    continue;
                }
                final SpannableStringBuilder spanBuilder = new SpannableStringBuilder();
                for (Span span : spans) {
                    // A scale of 1f makes the trailing RelativeSizeSpan in buildSpannableString
                    // leave sizes unchanged.
                    spanBuilder.append(buildSpannableString(span, 1f));
                }
                final CharSequence text = collapseWhitespace(spanBuilder);
                if (text.length() > 0) {
                    captionTextLines.add(text);
                }
            }

            rootRectangle.setText(captionTextLines);
            PLog.e("captions", " : " + captionTextLines);

            // The text gravity is worked out first because the box gravity is built from it.
            final int textAlignGravity = getCaptionTextAlignAsGravity(caption.get());
            final int captionBoxDisplayGravity = getCaptionDisplayAlignAsGravity(caption.get(), textAlignGravity);

            if (rootRectangle.getCaptionBoxGravity() != captionBoxDisplayGravity) {
                rootRectangle.setCaptionBoxGravity(captionBoxDisplayGravity);
            }

            if (rootRectangle.getTextGravity() != textAlignGravity) {
                rootRectangle.setTextGravity(textAlignGravity);
            }
        }
    }

    private static CharSequence collapseWhitespace(CharSequence in) {
        // Newline, carriage return and tab each become a space, and each double space becomes one.
        // Example: "a", two tabs, "b" becomes "a", two spaces, "b" in this pass, and the loop
        // below reduces that to a single space.
        CharSequence out = AndroidUtil.replaceAll(
                in,
                new String[]{"\n", "\r", "\t", "  "},
                new CharSequence[]{" ", " ", " ", " "}
        );
        // replaceAll does not search its own replacements, so each call only halves a run of
        // spaces; each call shortens the text, so this ends.
        while (TextUtils.indexOf(out, "  ") >= 0) {
            out = AndroidUtil.replaceAll(out, new String[]{"  "}, new CharSequence[]{" "});
        }
        return out;
    }

    private static CharSequence buildSpannableString(Span span, float size) {
        // Text that Strings.isEmpty rejects returns an empty string with no spans.
        CharSequence dst = "";
        if (!Strings.isEmpty(span.getText())) {
            SpannableString xst = new SpannableString(span.getText());
            dst = xst;

            // Every span below covers the whole text, from 0 to end, with exclusive bounds, so
            // text appended after it in the line builder does not inherit it.
            final int end = span.getText().length();

            // Style and weight each add their own StyleSpan, so a span that is both italic and
            // bold gets both and draws as bold italic. Enum values not named in a switch add
            // nothing.
            if (span.getFontStyle() != null) {
                switch (span.getFontStyle()) {
                    case ITALIC:
                        xst.setSpan(new StyleSpan(Typeface.ITALIC), 0, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        break;
                    case NORMAL:
                    case UNDEFINED:
                        xst.setSpan(new StyleSpan(Typeface.NORMAL), 0, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        break;
                    default:
                }
            }

            if (span.getFontWeight() != null) {
                switch (span.getFontWeight()) {
                    case BOLD:
                        xst.setSpan(new StyleSpan(Typeface.BOLD), 0, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        break;
                    case NORMAL:
                    case UNDEFINED:
                        xst.setSpan(new StyleSpan(Typeface.NORMAL), 0, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        break;
                    default:
                }
            }

            if (span.getTextDecoration() != null) {
                // Only UNDERLINE adds a span; other decorations are ignored.
                switch (span.getTextDecoration()) {
                    case UNDERLINE:
                        xst.setSpan(new UnderlineSpan(), 0, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        break;
                    default:
                }
            }

            if (span.getColor() != null) {
                final int color = span.getColor();
                xst.setSpan(new ForegroundColorSpan(color), 0, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            if (span.getBackgroundColor() != null) {
                final int color = span.getBackgroundColor();
                xst.setSpan(new BackgroundColorSpan(color), 0, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            if (span.getFontSize() != null) {
                final Length length = span.getFontSize();
                // A percentage or em size scales the text; any other value is truncated to an int
                // and given to AbsoluteSizeSpan, which reads it as pixels.
                if ("%".equals(length.getUnit())) {
                    // Example: 150% gives RelativeSizeSpan(1.5), 1.2em gives 1.2, and 18.7 in any
                    // other unit gives AbsoluteSizeSpan(18).
                    xst.setSpan(new RelativeSizeSpan(length.getValue() / 100f), 0, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else if ("em".equals(length.getUnit())) {
                    xst.setSpan(new RelativeSizeSpan(length.getValue()), 0, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    xst.setSpan(new AbsoluteSizeSpan((int) length.getValue()), 0, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }

            // The relative scale is applied to every span.
            xst.setSpan(new RelativeSizeSpan(size), 0, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return dst;
    }

    @SuppressLint("RtlHardcoded")
    private static int getCaptionTextAlignAsGravity(Caption caption) {
        TextAlign captionTextAlign = caption.getTextAlign();
        return captionTextAlign == TextAlign.UNDEFINED
                ? caption.getRegion().getTextAlign().gravity
                : captionTextAlign.gravity;
    }

    private static int getCaptionDisplayAlignAsGravity(Caption caption, int captionTextAlignAsGravity) {
        // The horizontal part always comes from the text alignment. The vertical part is TOP for
        // BEFORE and BOTTOM for AFTER. It is CENTER_VERTICAL for any other display align, or when
        // the region or its display align is null. Example: a text gravity of Gravity.LEFT with
        // AFTER gives LEFT | BOTTOM.
        int gravity = captionTextAlignAsGravity | Gravity.CENTER_VERTICAL;

        final Region region = caption.getRegion();
        if (region != null) {
            final Region.DisplayAlign displayAlign = region.getDisplayAlign();
            if (displayAlign != null) {
                if (displayAlign == Region.DisplayAlign.BEFORE) {
                    gravity = captionTextAlignAsGravity | Gravity.TOP;
                } else if (displayAlign == Region.DisplayAlign.AFTER) {
                    gravity = captionTextAlignAsGravity | Gravity.BOTTOM;
                } else {
                    gravity = captionTextAlignAsGravity | Gravity.CENTER_VERTICAL;
                }
            }
        }
        return gravity;
    }

    // Maps cues to a centered, bottom-aligned Caption.
    public Optional<Caption> transformCue(List<Cue> cues) {
        Optional<Caption> ret = Optional.empty();
        // Only the first cue's text is checked, so a later empty cue still becomes a line, which
        // buildCaptionBlock then drops.
        if(!cues.isEmpty() && cues.get(0).text.length()>0) {
            final List<List<Span>> captionAllTextList = new ArrayList<>();

            for (Cue cue : cues) {
                final CharSequence captionText = cue.text;
                final List<Span> captionTextList = new ArrayList<>();
                // toString keeps only the characters of the cue text, so any styling spans in it
                // are lost. Each cue becomes one line holding one unstyled Span.
                captionTextList.add(new Span(captionText.toString()));
                captionAllTextList.add(captionTextList);
            }
            Region region = new Region();
            region.setTextAlign(TextAlign.CENTER);
            region.setDisplayAlign(Region.DisplayAlign.AFTER);

            // The caption's CENTER matches the region's, so the text gravity is the same whichever
            // one getCaptionTextAlignAsGravity reads.
            Caption caption = new Caption(captionAllTextList, region);
            caption.setTextAlign(TextAlign.CENTER);
            ret = Optional.of(caption);
        }
        return ret;
    }

    @Override
    public void close() {
        // clear the displayed text
        rootRectangle.setText(Collections.<CharSequence>emptyList());
    }

    /**
     * Implemented by the managers that CaptionsModule.getStyleProvider returns. The renderer needs
     * only the signal carrying the current CaptionsStyle.
     */
    public interface StyleProvider {
        SignallingReference<CaptionsStyle> getStyleSignal();
    }
}
