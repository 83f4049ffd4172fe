/*
 * Turns a MediaGen XML response string into clip data by walking it with an XmlPullParser and
 * feeding what it finds into a VMNClipImpl.Builder. Control descends from parseXml to the package
 * element, then to each video element, then to each item. An item is read either as an overlay or
 * as a video item that carries renditions, captions, beacons and a timezone offset. Every nested
 * reader first requires its own start tag and returns with the parser on or just past its end tag,
 * so each caller's loop of next() calls resumes at the right event. Overlay problems are reported
 * through the ErrorHandler as nonfatal, an item with an error code throws MediaGenException, and a
 * video element without a parsed video item throws NO_RENDITIONS.
 */
package com.quadafen.android.player.content;

import android.util.Xml;

import com.quadafen.android.player.model.StreamOffset;
import com.quadafen.android.player.model.VMNBeacon;
import com.quadafen.android.player.model.VMNClip.CaptionType;
import com.quadafen.android.player.model.VMNClipImpl;
import com.quadafen.android.player.model.VMNClipOverlay;
import com.quadafen.android.player.model.VMNClipOverlay.ImageFormat;
import com.quadafen.android.player.model.VMNRendition.Cdn;
import com.quadafen.android.player.model.VMNRendition.DeliveryType;
import com.quadafen.android.player.model.VMNRenditionImpl;
import com.quadafen.log.PLog;
import com.quadafen.util.ErrorHandler;
import com.quadafen.util.Generics;
import com.quadafen.util.PlayerException;
import com.quadafen.util.Strings;

import java.io.IOException;
import java.io.StringReader;
import java.net.URI;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import static com.quadafen.android.player.content.MediaGenService.MEDIAGEN_PARSE_ERROR;
import static com.quadafen.android.player.model.StreamOffset.NO_OFFSET;
import static com.quadafen.android.player.model.VMNClip.CAPTION_URI_NOT_FOUND;
import static com.quadafen.android.player.model.VMNClipOverlay.ImageFormat.JPEG;
import static com.quadafen.android.player.model.VMNClipOverlay.ImageFormat.PNG;
import static com.quadafen.android.player.model.VMNClipOverlay.ImageFormat.UNKNOWN;
import static com.quadafen.android.player.model.VMNClipOverlay.ImageFormat.WEBP;
import static com.quadafen.android.player.model.VMNRendition.DeliveryType.HLS;
import static com.quadafen.util.PlayerException.make;
import static com.quadafen.util.URIs.buildHttpUri;
import static java.lang.Boolean.parseBoolean;
import static java.lang.Long.parseLong;
import static java.net.URI.create;
import static java.util.concurrent.TimeUnit.HOURS;
import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static java.util.concurrent.TimeUnit.SECONDS;

/**
 * Class that maps the MediaGen XML to {@link VMNClipImpl}s and other related model
 * objects.
 */
public class MediaGenXmlParser {

    /////////////////////////////////////////////// Constants ///////////////////////////////////////////////

    protected static final String TAG = MediaGenXmlParser.class.getSimpleName();
    /**
     * A null namespace makes require() skip the namespace check and lets attributes be looked up
     * by plain name, which fits with namespace processing being turned off in parseXml.
     */
    protected static final String NS = null; // No namespace

    /////////////////////////////////////////////// Instance Fields ///////////////////////////////////////////////

    private ErrorHandler errorHandler;

    /////////////////////////////////////////////// Constructors ///////////////////////////////////////////////

    protected MediaGenXmlParser(final ErrorHandler errorHandler) {
        // Only the overlay paths report through this handler; the static helpers log or throw
        // instead.
        this.errorHandler = errorHandler;
    }

    /////////////////////////////////////////////// Public Methods ///////////////////////////////////////////////

    public void parseXml(VMNClipImpl.Builder clipBuilder, String clipDataAsXmlResponse)
            throws XmlPullParserException, IOException, MediaGenException
    {
        // The reader is closed in the finally block whether parsing succeeds or throws.
        StringReader reader = new StringReader(clipDataAsXmlResponse);

        try {
            XmlPullParser parser = Xml.newPullParser();
            // With namespace processing off, prefixed names are compared as written, so the
            // element checks below use bare names.
            parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
            parser.setInput(reader);
            // Moves from the start of the document to the root start tag, which parsePackage then
            // requires to be package; any other root makes require() throw XmlPullParserException.
            parser.nextTag();
            parsePackage(clipBuilder, parser);
        } finally {
            reader.close();
        }
    }

    /////////////////////////////////////////////// Helper Methods ///////////////////////////////////////////////

    // Here is where everything starts in the xml.
    // We get the package element and then send each video
    // element to parseVideo() to get our renditions.
    protected void parsePackage(VMNClipImpl.Builder clipBuilder, XmlPullParser parser)
            throws XmlPullParserException, IOException, MediaGenException {
        parser.require(XmlPullParser.START_TAG, NS, "package");
        // Each video child is consumed by parseVideo up to its own end tag, so the next END_TAG
        // reached here is taken as the end of package.
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.getEventType() == XmlPullParser.START_TAG) {
                String name = parser.getName();
                if (name.equals("video")) {
                    parseVideo(clipBuilder, parser);
                }
            }
        }
    }

    // Here we handle the video element, whose items hold
    // overlays, error codes or the video renditions.
    protected void parseVideo(VMNClipImpl.Builder clipBuilder, XmlPullParser parser)
            throws XmlPullParserException, IOException, MediaGenException {
        parser.require(XmlPullParser.START_TAG, NS, "video");
        // Set only when a non-error video item parses and returns normally; overlay items never
        // set it.
        boolean videoSeen = false;
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.getEventType() == XmlPullParser.START_TAG) {

                // Every child of video must be an item element; anything else makes require()
                // throw.
                parser.require(XmlPullParser.START_TAG, NS, "item");
                // An item with a placement is an overlay; failures
                // parsing it are reported but not fatal.
                if (!Strings.isEmpty(parser.getAttributeValue(NS, "placement"))) {
                    try {
                        // This is an overlay token
                        clipBuilder.addOverlay(parseOverlayItem(parser));
                    } catch (RuntimeException e) {
                        // A failure while reading attributes leaves the parser on the item start
                        // tag, so the whole item is skipped to keep the loop aligned. A failure
                        // after the children were read, such as a missing src, leaves the parser
                        // past the start tag, and nothing is skipped.
                        if (parser.getEventType() == XmlPullParser.START_TAG
                                && "item".equals(parser.getName())) {
                            skip(parser);
                        }
                        // The overlay is dropped and the error is reported as nonfatal, so parsing
                        // of the remaining items continues.
                        errorHandler.fail(
                                make(MediaGenService.MEDIAGEN_PARSE_ERROR)
                                        .setLevel(PlayerException.Level.NONFATAL)
                                        .addMessage("Error parsing URL from the mediaGenOverlayItem XML: " + e));
                    }
                } else {
                    // In this case we have either a video
                    // rendition item or an error.

                    if (!Strings.isEmpty(parser.getAttributeValue(NS, "code"))) {
                        // We are an error case and need to throw the
                        // exception now.
                        parseVideoItem(clipBuilder, parser);
                    } else {
                        // Otherwise we should parse the video/renditions.
                        // More than one video item is logged as an error,
                        // but every one of them is still parsed.
                        if (videoSeen) {
                            PLog.e(TAG, "Error, more than one video present in media gen XML!");
                        }
                        try {
                            parseVideoItem(clipBuilder, parser);
                            videoSeen = true;
                        } catch (MediaGenException mgve) {
                            PLog.e(TAG, "XML format error : " + mgve.getText());
                        }
                    }
                }
            }
        }
        // Reached once the video end tag ends the loop; for example, a video holding only overlay
        // items ends here with NO_RENDITIONS.
        if (!videoSeen) {
            throw new MediaGenException(MediaGenException.Code.NO_RENDITIONS,
                    "Media gen xml response does not include a video");
        }
    }

    private VMNClipOverlay parseOverlayItem(final XmlPullParser parser)
            throws IOException, XmlPullParserException, IllegalStateException
    {
        parser.require(XmlPullParser.START_TAG, NS, "item");

        final ImageFormat format;
        final String formatString = parser.getAttributeValue(NS, "format");
        // Format names are matched case-insensitively, so "JPG" and "jpeg" both give JPEG. A
        // missing or other value gives UNKNOWN and is reported as nonfatal, and the overlay is
        // still built.
        if ("webp".equalsIgnoreCase(formatString)) {
            format = WEBP;
        } else if ("jpeg".equalsIgnoreCase(formatString) || "jpg".equalsIgnoreCase(formatString)) {
            format = JPEG;
        } else if ("png".equalsIgnoreCase(formatString)) {
            format = PNG;
        } else {
            format = UNKNOWN;
            errorHandler.fail(
                    make(MediaGenService.MEDIAGEN_PARSE_ERROR)
                            .setLevel(PlayerException.Level.NONFATAL)
                            .addMessage("Cannot parse overlay item -- format must be one of png, jpg/jpeg, webp"));
        }

        final TimeUnit startTimeUnit;
        final String timeUnitStr = parser.getAttributeValue(NS, "timeUnit");
        // Without a timeUnit attribute, startTime and duration are read as seconds.
        if (timeUnitStr == null) {
            startTimeUnit = SECONDS;
        } else {
            startTimeUnit = MediaGenService.parseTimeUnit(timeUnitStr);
        }

        // Times are normalized to milliseconds; for example, startTime="5" and duration="10" in
        // seconds give a start of 5000 and an end of 15000. A missing or non-numeric attribute
        // throws NumberFormatException, which parseVideo catches as a RuntimeException.
        final long startTime = startTimeUnit
                .toMillis(Long.parseLong(parser.getAttributeValue(NS, "startTime")));
        final long endTime = startTime + startTimeUnit
                .toMillis(Long.parseLong(parser.getAttributeValue(NS, "duration")));
        final int width = Integer.parseInt(parser.getAttributeValue(NS, "width"));
        final int height = Integer.parseInt(parser.getAttributeValue(NS, "height"));
        // Percent values become fractions, so xPercent="25" gives 0.25; the percent must be an
        // integer string.
        final float xFactor = Integer.parseInt(parser.getAttributeValue(NS, "xPercent")) / 100f;
        final float yFactor = Integer.parseInt(parser.getAttributeValue(NS, "yPercent")) / 100f;

        URI src = null;
        // nextTag() expects only tags and whitespace between the children. Unknown children are
        // skipped whole, and if several src elements appear, the last one wins.
        while (parser.nextTag() != XmlPullParser.END_TAG) {
            String name = parser.getName();
            if ("src".equals(name)) {
                parser.require(XmlPullParser.START_TAG, NS, "src");
                src = buildHttpUri(readText(parser));
                parser.require(XmlPullParser.END_TAG, NS, "src");
            } else {
                skip(parser);
            }
        }

        // Thrown after the children are consumed, so the parser already sits on the item end tag
        // when parseVideo catches it.
        if (src == null) {
            throw new IllegalStateException("Source URI required for overlay");
        }

        // Stepping one event past the item end tag leaves the parser where parseVideo's loop
        // continues from.
        parser.require(XmlPullParser.END_TAG, NS, "item");
        parser.next();

        return new VMNClipOverlay(format, src, startTime, endTime, MILLISECONDS, width, height,
                xFactor, yFactor);
    }

    /**
     * An item with a code attribute becomes a MediaGenException carrying its text. Otherwise its
     * attributes set the live, DVR and stream expiry values, and its children add renditions,
     * captions, beacons and a stream offset to the builder.
     */
    private static void parseVideoItem(VMNClipImpl.Builder clipBuilder,
                                       XmlPullParser parser)
            throws IOException, XmlPullParserException, MediaGenException
    {
        parser.require(XmlPullParser.START_TAG, NS, "item");

        final String errorCode = parser.getAttributeValue(NS, "code");

        if (!Strings.isEmpty(errorCode)) {
            final String message = readText(parser);
            throw new MediaGenException(errorCode, message);
        }

        String val;

        boolean isLive = false;
        // live and dvr default to false when absent; parseBoolean yields true only for "true" in
        // any letter case, so "yes" gives false.
        if (!Strings.isEmpty((val = parser.getAttributeValue(NS, "live")))) {
            isLive = parseBoolean(val);
        }
        clipBuilder.isLive(isLive);

        boolean isDVR = false;
        if (!Strings.isEmpty((val = parser.getAttributeValue(NS, "dvr")))) {
            isDVR = parseBoolean(val);
        }
        clipBuilder.isDVR(isDVR);

        // A non-numeric TTL is logged and ignored rather than failing the item; a valid one is
        // passed to the builder in seconds.
        Generics.with((val = parser.getAttributeValue(NS, "liveStreamTTL")), ttl -> {
            try {
                clipBuilder.liveStreamExpiry(parseLong(ttl), SECONDS);
            } catch (NumberFormatException e) {
                PLog.w(TAG, String.format("Invalid value for livestream TTL: %s", ttl), e);
            }
        });

        // Text and other non-tag events are passed over. Each child reader returns with the parser
        // on its element's end tag, so the next() here moves beyond it.
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.getEventType() != XmlPullParser.START_TAG) {
                continue;
            }

            String name = parser.getName();
            switch (name) {
                case "rendition": {
                    clipBuilder.rendition(parseRendition(parser));
                    break;
                }

                case "transcript": {
                    Map<CaptionType, String> uriMap = parseTranscript(parser);
                    // The map holds at most one URI string per caption type, as filled by
                    // parseTranscript.
                    for(Map.Entry<CaptionType, String> entry : uriMap.entrySet()) {
                        try {
                            String uriString = entry.getValue();
                            // An empty src string is treated as a missing caption URI.
                            if (uriString.isEmpty()) {
                                throw make(CAPTION_URI_NOT_FOUND)
                                        .setLevel(PlayerException.Level.NONFATAL);
                            }
                            URI uri = create(uriString);
                            clipBuilder.addCaption(entry.getKey(), uri);
                        } catch (RuntimeException e) {
                            // Any RuntimeException for an entry, including the
                            // IllegalArgumentException that URI.create throws for malformed text,
                            // is rethrown as a nonfatal parse error. This ends parsing of this
                            // item and of any remaining caption entries.
                            throw make(MEDIAGEN_PARSE_ERROR, e)
                                    .setLevel(PlayerException.Level.NONFATAL);
                        }
                    }

                    break;
                }

                case "beacons": {
                    parseBeacons(clipBuilder, parser);
                    break;
                }

                case "timezone": {
                    clipBuilder.streamOffset(parseTimezone(parser));
                    break;
                }

                // Unrecognized children, with all their nested content, are skipped so the loop
                // stays at this element's depth.
                default: skip(parser);
            }
        }

        parser.require(XmlPullParser.END_TAG, NS, "item");
        parser.next();
    }

    /*
     * Returns the first delivery type whose mime type contains the given
     * partial type string, or the default value if none matches.
     */
    private static DeliveryType findPartialTypeValue(String mRSSPartialTypeString,
                                                     DeliveryType defaultValue) {
        // Matching is by substring in the enum's declaration order, so the first type whose
        // mimeType contains the string wins. When Strings.isEmpty reports the string as empty, or
        // nothing matches, defaultValue is returned unchanged.
        DeliveryType retVal = defaultValue;

        if (!Strings.isEmpty(mRSSPartialTypeString)) {
            for (DeliveryType typeVal : DeliveryType.values()) {
                if (typeVal.mimeType.contains(mRSSPartialTypeString)) {
                    retVal = typeVal;
                    break;
                }
            }
        }

        return retVal;
    }

    private static void parseBeacons(VMNClipImpl.Builder clipBuilder, XmlPullParser parser)
            throws XmlPullParserException, IOException {
        parser.require(XmlPullParser.START_TAG, NS, "beacons");
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.getEventType() == XmlPullParser.START_TAG) {
                if (parser.getName().equals("beacon")) {

                    VMNBeacon beacon = parseBeacon(parser);
                    clipBuilder.addBeacon(beacon);
                }
            }
        }
    }

    private static VMNBeacon parseBeacon(XmlPullParser parser) throws XmlPullParserException, IOException {
        parser.require(XmlPullParser.START_TAG, NS, "beacon");
        String elapsed = parser.getAttributeValue(NS, "elapsed");
        String url = parser.getAttributeValue(NS, "url");
        String method = parser.getAttributeValue(NS, "method");
        String type = parser.getAttributeValue(NS, "type");
        String startTime = parser.getAttributeValue(NS, "startTime");

        // The method is trimmed and upper-cased, so " post " becomes POST. Anything other than
        // POST or GET, such as PUT, falls back to GET, as does a missing attribute.
        if (method == null) {
            method = "GET"; // default type is GET, in uppercase.
        } else {
            method = method.trim().toUpperCase();
            if (!"POST".equals(method) && !"GET".equals(method)) {
                PLog.d(TAG, "MediaGen HTTP request type is not POST or GET.  Defaulting to GET.");
                method = "GET";
            }
        }

        PLog.v(TAG, String.format("elapsed = %s, url = %s, method = %s, type = %s, startTime = %s",
                elapsed, url, method, type, startTime));

        Map<String, Object> props = new HashMap<>();
        
        // Only prop children are read; a prop with the same name as an earlier one overwrites it
        // through putAll.
        while (parser.next() != XmlPullParser.END_TAG) {

            if (parser.getEventType() == XmlPullParser.START_TAG) {
                if (parser.getName().equals("prop")) {
                    Map<String, Object> prop = parseProp(parser);
                    props.putAll(prop);
                    // parseProp leaves the parser on the prop start tag. For a prop with no
                    // content, this step moves it onto the prop end tag, so the loop's next() goes
                    // past it instead of taking it for the beacon's end.
                    parser.next();
                }
            }
        }

        // elapsed stays null when absent, and a non-numeric value throws NumberFormatException out
        // of this method; startTime is passed on as the raw string.
        return new VMNBeacon.Builder(url).startTime(startTime)
                .elapsed(elapsed == null ? null : Long.parseLong(elapsed))
                .method(method)
                .type(type)
                .props(props)
                .build();
    }

    /**
     * Returns a one-entry map from the name attribute to the value attribute, without moving the
     * parser.
     */
    private static Map<String, Object> parseProp(XmlPullParser parser)
            throws XmlPullParserException, IOException {
        parser.require(XmlPullParser.START_TAG, NS, "prop");
        String propName = parser.getAttributeValue(NS, "name");
        String propValue = parser.getAttributeValue(NS, "value");
        Map<String, Object> prop = new HashMap<>();
        prop.put(propName, propValue);
        return prop;
    }

    private static VMNRenditionImpl parseRendition(
            XmlPullParser parser) throws XmlPullParserException, IOException {
        parser.require(XmlPullParser.START_TAG, NS, "rendition");
        // The type attribute is matched as a partial mime type, with HLS used when it is empty or
        // matches nothing.
        DeliveryType type = findPartialTypeValue(parser.getAttributeValue(NS, "type"), HLS);
        String cdn = parser.getAttributeValue(NS, "cdn");
        String durationString = parser.getAttributeValue(NS, "duration");
        String nielsenID3Str = parser.getAttributeValue(NS, "nielsenID3");
        boolean nielsenID3 = false;
        // Only "true" in any letter case turns on nielsenID3.
        if (nielsenID3Str != null && "true".equalsIgnoreCase(nielsenID3Str)) {
            nielsenID3 = true;
        }

        Long duration = null;
        // An unparsable duration is logged and left null, and whatever results is handed to the
        // builder as seconds.
        if (!Strings.isEmpty(durationString)) {
            try {
                duration = parseLong(durationString);
            } catch (NumberFormatException e) {
                PLog.w(TAG, String.format("Invalid numeric (long) value for duration: %s", durationString), e);
            }
        }

        // src stays null if the rendition has no src child and is passed to the builder that way.
        URI src = null;
        while (parser.nextTag() != XmlPullParser.END_TAG) {
            String name = parser.getName();
            if ("src".equals(name)) {
                parser.require(XmlPullParser.START_TAG, NS, "src");
                src = buildHttpUri(readText(parser));
                parser.require(XmlPullParser.END_TAG, NS, "src");
            } else {
                skip(parser);
            }
        }

        // Returns with the parser on the rendition end tag; parseVideoItem's loop then steps past
        // it.
        parser.require(XmlPullParser.END_TAG, NS, "rendition");

        Cdn cdnValue = Cdn.forName(cdn);

        return new VMNRenditionImpl.Builder(src, type)
                .cdn(cdnValue)
                .duration(duration, SECONDS)
                .nielsenID3(nielsenID3)
                .build();
    }

    protected static StreamOffset parseTimezone(final XmlPullParser parser)
            throws XmlPullParserException, IOException
    {
        parser.require(XmlPullParser.START_TAG, NS, "timezone");

        StreamOffset offset;
        // The finally block advances the parser and checks for the end tag on every exit,
        // including the early NO_OFFSET returns, so the caller always resumes after timezone. It
        // expects the element to be empty, since a single next() must land on its end tag.
        try {
            final String offsetHoursStr = parser.getAttributeValue(NS, "offsetHours");
            if (offsetHoursStr == null) {
                return NO_OFFSET;
            }

            try {
                final int offsetHours = Integer.parseInt(offsetHoursStr);

                // A zero offset is returned as NO_OFFSET rather than as a zero-hour offset; for
                // example, offsetHours="-5" gives StreamOffset(-5, HOURS), and "abc" is logged and
                // gives NO_OFFSET.
                if (offsetHours == 0) {
                    return NO_OFFSET;
                }

                offset = new StreamOffset(offsetHours, HOURS);
            } catch (NumberFormatException ex) {
                PLog.w(TAG, String.format("Expected numeric timezone.offsetHours; got %s",
                        offsetHoursStr), ex);
                return NO_OFFSET;
            }
        } finally {
            parser.next();
            parser.require(XmlPullParser.END_TAG, NS, "timezone");
        }

        return offset;
    }

    private static Map<CaptionType, String> parseTranscript(XmlPullParser parser)
            throws XmlPullParserException, IOException {
        parser.require(XmlPullParser.START_TAG, NS, "transcript");

        // The map is keyed by caption type, so a later typographic element with the same format
        // replaces an earlier one.
        Map<CaptionType, String> uriMap = new EnumMap<>(CaptionType.class);

        while (parser.next() != XmlPullParser.END_TAG) {

            if (parser.getEventType() == XmlPullParser.START_TAG) {

                if (parser.getName().equals("typographic")) {
                    parseTypographic(parser, uriMap);
                }
            }
        }

        // Only typographic children are read, and the loop ends at the first end tag it reaches,
        // which is required here to be transcript's.
        parser.require(XmlPullParser.END_TAG, NS, "transcript");

        return uriMap;
    }


    private static void parseTypographic(XmlPullParser parser, Map<CaptionType, String> uriMap)
            throws XmlPullParserException, IOException {
        parser.require(XmlPullParser.START_TAG, NS, "typographic");

        try {
            // ttml maps to TTML and vtt maps to WEBVTT, and other formats add nothing. The src
            // attribute is stored as raw text and only turned into a URI in parseVideoItem.
            if (parser.getAttributeValue(NS, "format").equals("ttml")) {
                uriMap.put(CaptionType.TTML, parser.getAttributeValue(NS, "src"));
            }

            if (parser.getAttributeValue(NS, "format").equals("vtt")) {
                uriMap.put(CaptionType.WEBVTT, parser.getAttributeValue(NS, "src"));
            }
        } finally {
            // As in parseTimezone, this step expects an empty element and leaves the parser on its
            // end tag on both normal and exceptional exits.
            parser.next();
            parser.require(XmlPullParser.END_TAG, NS, "typographic");
        }
    }

    /**
     * Returns the element's text and moves to the following tag, expected to be its end tag. For
     * an empty element such as <src/>, next() lands on the end tag directly and an empty string is
     * returned.
     */
    private static String readText(XmlPullParser parser) throws IOException, XmlPullParserException {
        String result = "";
        if (parser.next() == XmlPullParser.TEXT) {
            result = parser.getText();
            parser.nextTag();
        }
        return result;
    }

    private static void skip(XmlPullParser parser) throws XmlPullParserException, IOException {
        if (parser.getEventType() != XmlPullParser.START_TAG) {
            throw new IllegalStateException("Skip called on non-open tag");
        }

        // Counts nesting from the open tag: on <a><b/></a> the depth goes 1, 2, 1, 0, and the loop
        // stops with the parser on the end tag of a.
        int depth = 1;
        while (depth != 0) {
            switch (parser.next()) {
                case XmlPullParser.START_TAG:
                    depth++;
                    break;
                case XmlPullParser.END_TAG:
                    depth--;
                    break;
            }
        }
    }

}
