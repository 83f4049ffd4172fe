/*
 * Parses a TTML XML stream into a CaptionDocument using a namespace-aware XmlPullParser.
 * parseStream positions the parser on the root tag and hands it to parseRoot. parseRoot walks
 * start tags and sends styling, layout, body and p elements to helpers that build style and region
 * maps, the body block and the caption list. Shared attribute helpers fill StyledElement, Block
 * and Region objects from plain and TTML styling-namespace attributes, converting times to
 * milliseconds and colors to Android color ints. The input stream is closed when parsing ends,
 * whether it returns or throws.
 */
package com.quadafen.android.player.plugin.captions;

import android.graphics.Color;
import android.util.Log;

import com.quadafen.android.player.plugin.captions.model.Block;
import com.quadafen.android.player.plugin.captions.model.Caption;
import com.quadafen.android.player.plugin.captions.model.CaptionDocument;
import com.quadafen.android.player.plugin.captions.model.Element;
import com.quadafen.android.player.plugin.captions.model.Length;
import com.quadafen.android.player.plugin.captions.model.Region;
import com.quadafen.android.player.plugin.captions.model.Span;
import com.quadafen.android.player.plugin.captions.model.Style;
import com.quadafen.android.player.plugin.captions.model.StyledElement;
import com.quadafen.log.PLog;
import com.quadafen.util.Strings;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * Caption parser for TTML.
 *
 */
public class TTMLParser implements CaptionParser {
    private static final String TAG = TTMLParser.class.getSimpleName();
    /**
     * Anchored, so the whole string must match: exactly two digits each for hours, minutes and
     * seconds, and three for milliseconds. The character before the milliseconds is matched by an
     * unescaped dot, so any single character is accepted there, for example "00:00:01,500".
     */
    private static final Pattern TIME_FORMAT_PATTERN = Pattern.compile("^(\\d{2}):(\\d{2}):(\\d{2}).(\\d{3})$");

    public static class Namespaces {
        /**
         * When passed as the namespace to require, null means the namespace is not checked, so a
         * tag matches on its local name alone.
         */
        public static final String DEFAULT = null;
    }

    /**
     * nextTag skips the XML declaration and whitespace and throws if the first content is not a
     * tag. The finally block closes the caller's stream on success and on any exception, so the
     * stream cannot be reused after this call.
     */
    @Override
    public CaptionDocument parseStream(final InputStream stream, String encoding) throws XmlPullParserException, IOException {
        try {
            XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
            parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
            parser.setInput(stream, encoding);
            parser.nextTag();
            return parseRoot(parser);
        } finally {
            if (null != stream) {
                stream.close();
            }
        }
    }

    /**
     * Parses given time format elements to their milliseconds representation.
     * Example: Given time "01:02:03.004" corresponding to hours, minutes, seconds and milliseconds respectively,
     *          will be parsed to 3723004 milliseconds.
     * @param time given time elements as a single string in "HH:mm:ss.SSS" format.
     * @return time in milliseconds represented by given elements,
     *         -1 if given string is invalid.
     */
    public static int parseTimeValue(String time) {
        // Null or empty input returns -1, as does any string the pattern rejects, such as
        // "1:02:03.004" with a one-digit hour or "00:00:05" without milliseconds.
        if (!Strings.isEmpty(time)) {
            try {
                Matcher result = TIME_FORMAT_PATTERN.matcher(time);
                if (result.find() && result.groupCount() >= 4) {
                    String hours = result.group(1);
                    String minutes = result.group(2);
                    String seconds = result.group(3);
                    String milli = result.group(4);

                    if (!Strings.isEmpty(hours) &&
                            !Strings.isEmpty(minutes) &&
                            !Strings.isEmpty(seconds) &&
                            !Strings.isEmpty(milli)) {

                        // Fields are not range-checked, so "00:90:00.000" yields 90 * 60000 =
                        // 5400000.
                        return calculateDuration(Integer.parseInt(hours), Integer.parseInt(minutes),
                                Integer.parseInt(seconds), Integer.parseInt(milli));
                    }

                }
            } catch (NumberFormatException nfe) {
                Log.w(TAG, "got invalid time format for caption: " +  time);
            }
        }

        return -1;
    }

    /**
     * Loops over every start tag in the document, at any depth, until END_DOCUMENT. The styling,
     * layout and p helpers consume their elements through the matching end tag, so their children
     * are not revisited here. Children of body such as div are skipped, and p elements are found
     * wherever they sit.
     */
    private static CaptionDocument parseRoot(XmlPullParser parser) throws XmlPullParserException, IOException {
        Map<String, Region> regions = new HashMap<>();
        // Stays null when the document has no styling element, while regions defaults to an empty
        // map. body likewise stays null without a body element.
        Map<String, Style> styles = null;
        List<Caption> captions = new ArrayList<>();
        Block body = null;

        // The root must be a tt start tag. Otherwise require throws and no document is built.
        parser.require(XmlPullParser.START_TAG, Namespaces.DEFAULT, "tt");
        while (parser.next() != XmlPullParser.END_DOCUMENT) {
            if (parser.getEventType() != XmlPullParser.START_TAG) {
                continue;
            }
            String name = parser.getName();
            // Starts parsing TTML document.
            if(name.equals("styling")) {
                // A second styling or layout element replaces the earlier map instead of merging
                // into it.
                styles = parseStyling(parser);
            } else if(name.equals("layout")) {
                regions = parseLayout(parser);
            } else if(name.equals("body")) {
                body = new Block();
                // Only body's own attributes are read. Its timing and region become the document
                // block, not part of any caption.
                parseStyledElementAttributes(body, parser);
                parseBlockAttributes(body, parser);
            } else if(name.equals("p")) {
                Caption caption = parseCaption(parser);
                captions.add(caption);
            }
        }

        parser.require(XmlPullParser.END_DOCUMENT, Namespaces.DEFAULT, null);
        return new CaptionDocument(regions, styles, body, captions, CaptionDocument.Type.TTML);
    }

    private static Map<String, Style> parseStyling(XmlPullParser parser) throws XmlPullParserException, IOException {
        parser.require(XmlPullParser.START_TAG, Namespaces.DEFAULT, "styling");
        Map<String, Style> styles = new HashMap<>();

        // Keeps reading until the end tag named styling, ignoring text and any element other than
        // style.
        while (parser.next() != XmlPullParser.END_TAG || !parser.getName().equals("styling")) {
            if(parser.getEventType() != XmlPullParser.START_TAG) {
                continue;
            }

            String name = parser.getName();

            if(name.equals("style")) {
                Style style = parseStyle(parser);
                // Styles are keyed by their ID, so a later style with the same xml:id replaces an
                // earlier one.
                styles.put(style.getID(), style);
            }
        }

        parser.require(XmlPullParser.END_TAG, Namespaces.DEFAULT, "styling");
        return styles;
    }

    private static Map<String, Region> parseLayout(XmlPullParser parser) throws XmlPullParserException, IOException {
        parser.require(XmlPullParser.START_TAG, Namespaces.DEFAULT, "layout");
        Map<String, Region> regions = new HashMap<>();

        // Same loop shape as parseStyling: runs to the layout end tag and keeps only region
        // elements.
        while (parser.next() != XmlPullParser.END_TAG || !parser.getName().equals("layout")) {
            if(parser.getEventType() != XmlPullParser.START_TAG) {
                continue;
            }

            String name = parser.getName();

            if(name.equals("region")) {
                Region region = parseRegion(parser);
                regions.put(region.getID(), region);
            }
        }

        parser.require(XmlPullParser.END_TAG, Namespaces.DEFAULT, "layout");
        return regions;
    }

    /**
     * Reads only the attributes of the start tag and does not advance the parser. The caller's
     * loop then steps past the style element's end tag.
     */
    private static Style parseStyle(XmlPullParser parser) throws XmlPullParserException, IOException {
        String name = "style";
        parser.require(XmlPullParser.START_TAG, Namespaces.DEFAULT, name);
        Style style = new Style();

        parseID(style, parser);
        parseStyledElementAttributes(style, parser);
        return style;
    }

    /**
     * Splits a p element into lines of styled spans. Text is buffered in sb, and span is the style
     * target the buffered text will belong to. A span start flushes pending text into the previous
     * span, a br closes the current line, and a span end flushes and clears span. Example: "Hi
     * <span tts:color="red">there</span><br/>you" gives [[Span "Hi ", red Span "there"], [Span
     * "you"]].
     */
    private static Caption parseCaption(XmlPullParser parser) throws XmlPullParserException, IOException {
        String name = "p";
        parser.require(XmlPullParser.START_TAG, Namespaces.DEFAULT, name);
        // Built with an empty line list and a fresh Region. The real lines are set once the
        // element has been fully read.
        Caption caption = new Caption(Collections.<List<Span>>emptyList(), new Region());
        parseStyledElementAttributes(caption, parser);
        parseBlockAttributes(caption, parser);

        List<List<Span>> lines = new ArrayList<>();
        StringBuilder sb = new StringBuilder();
        List<Span> spansInLine = new ArrayList<>();

        // A default span, so text before any span tag still gets a Span. Because it starts
        // non-null, a p that opens directly with a span tag first adds an empty-text default span
        // to the line.
        Span span = new Span();
        while(parser.next() != XmlPullParser.END_TAG || !parser.getName().equals("p")) {
            int eventType = parser.getEventType();
            if(eventType == XmlPullParser.TEXT) {
                String text = parser.getText();
                if(!Strings.isEmpty(text)) {
                    // span is null only after a span end tag. Bare text that follows one gets a
                    // new default-styled Span.
                    if(span == null) {
                        span = new Span();
                    }
                    sb.append(text);
                }
                continue;
            }

            if(eventType == XmlPullParser.START_TAG) {
                name = parser.getName();

                if(name.equals("span")) {
                    // there was some text associated with the previous span so
                    // we should add it before we overwrite span variable.
                    if(span != null) {
                        span.setText(getText(sb));
                        spansInLine.add(span);
                        sb.delete(0, sb.length());
                    }
                    span = new Span();
                    parseStyledElementAttributes(span, parser);
                } else if(name.equals("br")) {
                    // there was some text associated with the previous span so
                    // we should add it before we start a new line.
                    if(sb.length() > 0) {
                        if(span == null) {
                            span = new Span();
                        }
                        span.setText(getText(sb));
                        spansInLine.add(span);
                        sb.delete(0, sb.length());

                        // clone the previous span for the next line.
                        span = new Span(span);
                    }

                    // finish current line and start new one.
                    lines.add(spansInLine);
                    spansInLine = new ArrayList<>();
                }

                continue;
            }

            if(eventType == XmlPullParser.END_TAG) {
                if(parser.getName().equals("span")) {
                    if(span != null) {
                        span.setText(getText(sb));
                        spansInLine.add(span);
                    }
                    // Clearing span here means text after the closing tag does not inherit that
                    // span's style.
                    span = null;
                    sb.delete(0, sb.length());
                }
            }
        }

        // there was some text associated with the previous last span that we have
        // to add.
        if(sb.length() > 0) {
            if(span == null) {
                span = new Span();
            }
            span.setText(getText(sb));
            spansInLine.add(span);
            lines.add(spansInLine);
        } else {
            // this might be an empty line.
            lines.add(spansInLine);
        }

        caption.setLines(lines);

        return caption;
    }

    private static String getText(StringBuilder sb) {
        return sb.toString();
    }

    /**
     * After reading the region's own attributes, nextTag requires that the next content be a tag,
     * with only whitespace before it. A self-closing region returns its END_TAG. Only the first
     * child is examined, and a style element after another child is not applied to the region.
     */
    private static Region parseRegion(XmlPullParser parser) throws XmlPullParserException, IOException {
        String name = "region";
        parser.require(XmlPullParser.START_TAG, Namespaces.DEFAULT, name);

        Region region = new Region();
        parseID(region, parser);
        parseStyledElementAttributes(region, parser);
        parsePositionalAttributes(region, parser);

        // Positional attributes are read from the region element itself and then from a nested
        // style child, if any. The child's styling is applied second, so it overrides the
        // region's own values.
        if(parser.nextTag() == XmlPullParser.START_TAG && parser.getName().equals("style")) {
            parseStyledElementAttributes(region, parser);
            parsePositionalAttributes(region, parser);
        }

        return region;
    }

    private static void parseID(Element element, XmlPullParser parser) {
        if(element != null) {
            // The URI of the predefined xml prefix, so this reads xml:id.
            String id = parser.getAttributeValue("http://www.w3.org/XML/1998/namespace", "id");
            if(!Strings.isEmpty(id)) {
                element.setID(id);
            }
        }
    }

    /**
     * A missing or malformed begin or end is stored as -1 by parseTimeValue. The region name is
     * only overwritten when the attribute is present.
     */
    private static void parseBlockAttributes(Block block, XmlPullParser parser) {
        if(block != null) {
            String startTime = parser.getAttributeValue(Namespaces.DEFAULT, "begin");
            String endTime = parser.getAttributeValue(Namespaces.DEFAULT, "end");
            int st = parseTimeValue(startTime);
            int et = parseTimeValue(endTime);
            String region = parser.getAttributeValue(Namespaces.DEFAULT, "region");

            block.setBeginTime(st);
            block.setEndTime(et);

            if(!Strings.isEmpty(region)) {
                block.setRegionName(region);
            }
        }
    }

    /**
     * The enum attributes are upper-cased and looked up with valueOf. A value that names no
     * constant throws IllegalArgumentException, which is not caught and ends the whole parse.
     * Unparseable colors fall back to white for text and transparent for background.
     */
    private static void parseStyledElementAttributes(StyledElement styled, XmlPullParser parser) {
        if(styled != null) {
            String regionStyle = parser.getAttributeValue(Namespaces.DEFAULT, "style");
            if(!Strings.isEmpty(regionStyle)) {
                styled.setStyleName(regionStyle);
            }

            String color = parser.getAttributeValue("http://www.w3.org/ns/ttml#styling", "color");
            if(!Strings.isEmpty(color)) {
                styled.setColor(getAndroidColorValue(color, Color.WHITE));
            }

            String bgColor = parser.getAttributeValue("http://www.w3.org/ns/ttml#styling", "backgroundColor");
            if(!Strings.isEmpty(bgColor)) {
                styled.setBackgroundColor(getAndroidColorValue(bgColor, Color.TRANSPARENT));
            }

            String fontStyle = parser.getAttributeValue("http://www.w3.org/ns/ttml#styling", "fontStyle");
            if(!Strings.isEmpty(fontStyle)) {
                styled.setFontStyle(StyledElement.FontStyle.valueOf(fontStyle.toUpperCase()));
            }

            String textAlign = parser.getAttributeValue("http://www.w3.org/ns/ttml#styling", "textAlign");
            if(!Strings.isEmpty(textAlign)) {
                styled.setTextAlign(StyledElement.TextAlign.valueOf(textAlign.toUpperCase()));
            } else styled.setTextAlign(StyledElement.TextAlign.UNDEFINED);

            String fontWeight = parser.getAttributeValue("http://www.w3.org/ns/ttml#styling", "fontWeight");
            if(!Strings.isEmpty(fontWeight)) {
                styled.setFontWeight(StyledElement.FontWeight.valueOf(fontWeight.toUpperCase()));
            }

            String textDecoration = parser.getAttributeValue("http://www.w3.org/ns/ttml#styling", "textDecoration");
            if(!Strings.isEmpty(textDecoration)) {
                styled.setTextDecoration(StyledElement.TextDecoration.valueOf(textDecoration.toUpperCase()));
            }

            String fontSize = parser.getAttributeValue("http://www.w3.org/ns/ttml#styling", "fontSize");
            if(!Strings.isEmpty(fontSize)) {
                styled.setFontSize(new Length(fontSize));
            }
        }
    }

    /**
     * origin and extent each need two tokens separated by a space, x first, and are otherwise left
     * unset. displayAlign is converted by Region.DisplayAlign.fromString.
     */
    private static void parsePositionalAttributes(Region region, XmlPullParser parser) {
        if(region != null) {
            String origin = parser.getAttributeValue("http://www.w3.org/ns/ttml#styling", "origin");
            String extent = parser.getAttributeValue("http://www.w3.org/ns/ttml#styling", "extent");
            String displayAlign = parser.getAttributeValue("http://www.w3.org/ns/ttml#styling", "displayAlign");

            if(!Strings.isEmpty(origin)) {
                // Expects two space-separated lengths, x then y, for example "10% 80%". A single
                // token, such as "auto", is left unset.
                String[] tokens = origin.split(" ");
                if(tokens.length > 1) {
                    region.setOriginX(new Length(tokens[0]));
                    region.setOriginY(new Length(tokens[1]));
                }
            }

            if(!Strings.isEmpty(extent)) {
                String[] tokens = extent.split(" ");
                if(tokens.length > 1) {
                    region.setExtentX(new Length(tokens[0]));
                    region.setExtentY(new Length(tokens[1]));
                }
            }

            if(!Strings.isEmpty(displayAlign)) {
                region.setDisplayAlign(Region.DisplayAlign.fromString(displayAlign));
            }
        }
    }

    private static int calculateDuration(int hr, int min, int sec, int millis) {
        // The largest value the pattern allows, "99:59:59.999", gives 359999999, which fits in an
        // int.
        return (hr * 3600000) + (min * 60 * 1000) + (sec * 1000) + millis;
    }

    /**
     * Handles "transparent" directly and passes other values to Color.parseColor. A parse failure
     * is logged and the given default is returned.
     */
    private static Integer getAndroidColorValue(String value, int defaultColor) {
        Integer rv = defaultColor;

        switch(value) {
            case "transparent":
                rv = Color.TRANSPARENT;
                break;

            default:
                try {
                    // TTML colors have alpha value at the end and Android
                    // has it at the beginning. So we'll need to reorder
                    // the alpha value to fit Android standard.
                    if(value.charAt(0) == '#' && value.length() == 9) {
                        String color = "" + value.charAt(0) + value.charAt(7) + value.charAt(8) + value.substring(1, 7);
                        rv = Color.parseColor(color);
                    } else {
                        // Handles "#RRGGBB" and the color names that Color.parseColor accepts,
                        // such as "red".
                        rv = Color.parseColor(value);
                    }
                } catch(IllegalArgumentException iae) {
                    // unknown or unsupported value.
                    // let's just use the default.
                    PLog.e(TAG, "Color not supported or invalid color: " + iae);
                }
                break;
        }

        return rv;
    }
}
