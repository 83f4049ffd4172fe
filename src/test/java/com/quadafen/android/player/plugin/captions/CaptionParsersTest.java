/*
 * Parses a small TTML document and a small WebVTT document from UTF-8 byte streams and checks the
 * resulting CaptionDocument: caption count, timing in milliseconds, lookup by playback position,
 * the split into lines and spans, span colour and font style, and region geometry. One test passes
 * a parsed caption through ClipCaptionRenderer into a RootRectangle to see how a percent font size
 * becomes Android text spans. The TTML variants are made by String.replace on the shared TTML
 * constant, so that constant must keep the replaced substrings exactly, or replace changes nothing
 * and the variant tests check the base document.
 */
package com.quadafen.android.player.plugin.captions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.graphics.Color;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.RelativeSizeSpan;

import com.quadafen.android.player.plugin.captions.model.Caption;
import com.quadafen.android.player.plugin.captions.model.CaptionDocument;
import com.quadafen.android.player.plugin.captions.model.CaptionsStyle;
import com.quadafen.android.player.plugin.captions.model.Region;
import com.quadafen.android.player.plugin.captions.model.RootRectangle;
import com.quadafen.android.player.plugin.captions.model.Span;
import com.quadafen.android.player.plugin.captions.model.StyledElement;
import com.quadafen.concurrent.SignallingReference;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CaptionParsersTest {

    /**
     * The region's geometry and alignment sit on a nested style element; the body names the
     * region, the first paragraph holds a coloured italic span and a br, and the second sets an
     * 18px font size.
     */
    private static final String TTML = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
            + "<tt xmlns=\"http://www.w3.org/ns/ttml\" xmlns:tts=\"http://www.w3.org/ns/ttml#styling\">\n"
            + " <head>\n"
            + "  <styling><style xml:id=\"s1\" tts:color=\"white\"/></styling>\n"
            + "  <layout><region xml:id=\"bottom\"><style tts:origin=\"10% 80%\" tts:extent=\"80% 15%\""
            + " tts:displayAlign=\"after\" tts:textAlign=\"center\"/></region></layout>\n"
            + " </head>\n"
            + " <body region=\"bottom\"><div>\n"
            + "  <p begin=\"00:00:01.000\" end=\"00:00:03.500\">Hello <span tts:color=\"#FF000080\""
            + " tts:fontStyle=\"italic\">there</span><br/>second line</p>\n"
            + "  <p begin=\"00:00:05.000\" end=\"00:00:06.000\" tts:fontSize=\"18px\">Bye</p>\n"
            + " </div></body>\n"
            + "</tt>\n";

    /**
     * The first cue uses the short mm:ss.ttt timestamp with a line setting; the second uses
     * hh:mm:ss.ttt and has two text lines, leaving a gap from 2500 to 3000 ms.
     */
    private static final String VTT = "WEBVTT\n\n"
            + "00:01.000 --> 00:02.500 line:90%\n<b>Hi</b> there\n\n"
            + "00:00:03.000 --> 00:00:04.000\nfirst\nsecond\n";

    @Test
    public void ttmlGivesTimedStyledCaptionsInTheirRegion() throws Exception {
        CaptionDocument doc = new TTMLParser().parseStream(stream(TTML), "UTF-8");

        assertEquals(2, doc.getCaptions().size());
        // Positions are in milliseconds: 2000 lies within 1000–3500, the first paragraph.
        Caption first = doc.getCaptionForPosition(2000).get();
        assertEquals(1000, first.getBeginTime());
        assertEquals(3500, first.getEndTime());

        List<List<Span>> lines = first.getLines();
        // The br splits the paragraph into two lines; the first holds the text before the span and
        // the span itself.
        assertEquals(2, lines.size());
        assertEquals("Hello ", lines.get(0).get(0).getText());
        Span there = lines.get(0).get(1);
        assertEquals("there", there.getText());
        // #FF000080 is read as RRGGBBAA: red 0xFF with alpha 0x80, hence Color.argb(0x80, 0xFF, 0,
        // 0).
        assertEquals(Color.argb(0x80, 0xFF, 0, 0), (int) there.getColor());
        assertEquals(StyledElement.FontStyle.ITALIC, there.getFontStyle());
        assertEquals("second line", lines.get(1).get(0).getText());

        // the paragraph names no region: the body's region is used
        Region region = first.getRegion();
        assertEquals("bottom", region.getID());
        assertEquals(Region.DisplayAlign.AFTER, region.getDisplayAlign());
        assertEquals(StyledElement.TextAlign.CENTER, region.getTextAlign());
        // Origin "10% 80%" gives x 10 with its unit "%" kept apart from the number.
        assertEquals(10f, region.getOriginX().getValue(), 0f);
        assertEquals("%", region.getExtentY().getUnit());

        assertEquals(18f, doc.getCaptionForPosition(5500).get().getFontSize().getValue(), 0f);
        // 4000 lies after the first caption's end (3500) and before the second's begin (5000).
        assertFalse(doc.getCaptionForPosition(4000).isPresent());
        // 01:02:03.004 is 3600000 + 120000 + 3000 + 4 = 3723004 ms; the short form 1:2:3 is not
        // accepted and gives -1.
        assertEquals(3723004, TTMLParser.parseTimeValue("01:02:03.004"));
        assertEquals(-1, TTMLParser.parseTimeValue("1:2:3"));
    }

    @Test
    public void ttmlRegionGeometryOnTheRegionItselfIsRead() throws Exception {
        // Moves origin and extent onto the region element itself and drops the nested style, with
        // extent set to "auto".
        String ttml = TTML.replace("<region xml:id=\"bottom\"><style tts:origin=\"10% 80%\" tts:extent=\"80% 15%\""
                + " tts:displayAlign=\"after\" tts:textAlign=\"center\"/></region>",
                "<region xml:id=\"bottom\" tts:origin=\"10% 80%\" tts:extent=\"auto\"/>");
        Region region = new TTMLParser().parseStream(stream(ttml), "UTF-8").getCaptionForPosition(2000).get().getRegion();

        assertEquals(80f, region.getOriginY().getValue(), 0f);
        // An "auto" extent leaves no X extent value.
        assertNull(region.getExtentX());
    }

    @Test
    public void ttmlFontSizeInPercentScalesTheCaptionText() throws Exception {
        // Adds a 50% font size to the span that also carries the italic style.
        String ttml = TTML.replace("tts:fontStyle=\"italic\"", "tts:fontStyle=\"italic\" tts:fontSize=\"50%\"");
        CaptionDocument doc = new TTMLParser().parseStream(stream(ttml), "UTF-8");
        RootRectangle root = new RootRectangle(RuntimeEnvironment.getApplication());
        // The renderer gets a supplier of a default CaptionsStyle in a SignallingReference;
        // setCaption takes the lookup result as returned.
        new ClipCaptionRenderer(root, () -> new SignallingReference<>(new CaptionsStyle.Builder().build()))
                .setCaption(doc.getCaptionForPosition(2000));

        Spanned line = (Spanned) root.getText().get(0);
        int there = line.toString().indexOf("there");
        // A percent size must yield no absolute span over "there"; relative spans may be nested,
        // so their factors are multiplied and the product must be 0.5.
        assertEquals(0, line.getSpans(there, there + 5, AbsoluteSizeSpan.class).length);
        float scale = 1f;
        for (RelativeSizeSpan span : line.getSpans(there, there + 5, RelativeSizeSpan.class)) {
            scale *= span.getSizeChange();
        }
        assertEquals(0.5f, scale, 0f);
    }

    @Test
    public void webVttGivesOneCaptionPerCue() throws Exception {
        CaptionDocument doc = new WebVTTParser().parseStream(stream(VTT), "UTF-8");

        assertEquals(2, doc.getCaptions().size());
        Caption hi = doc.getCaptionForPosition(1200).get();
        assertEquals(1000, hi.getBeginTime());
        assertEquals(2500, hi.getEndTime());
        // A WebVTT cue is expected to get a region with the id "undefined".
        assertEquals("undefined", hi.getRegion().getID());
        List<Span> line = hi.getLines().get(0);
        // Each WebVTT line starts with a span whose text is null; "<b>Hi</b> there" then comes out
        // as a single span "Hi there".
        assertNull(line.get(0).getText());
        assertEquals("Hi there", line.get(1).getText());

        Caption two = doc.getCaptionForPosition(3000).get();
        assertEquals("first", two.getLines().get(0).get(1).getText());
        assertEquals("second", two.getLines().get(0).get(2).getText());
        // 2800 falls in the gap between the first cue's end and the second's start.
        assertFalse(doc.getCaptionForPosition(2800).isPresent());
    }

    private static ByteArrayInputStream stream(String s) {
        // Encodes as UTF-8 to match the encoding name each test passes to parseStream.
        return new ByteArrayInputStream(s.getBytes(StandardCharsets.UTF_8));
    }
}
