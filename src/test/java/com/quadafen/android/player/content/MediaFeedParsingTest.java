/*
 * Checks that an MRSS feed string is validated and turned into a content-item builder and clip
 * builders, that a non-feed document is rejected with the parse error code, and that a mediagen
 * package fills a clip's live flag, rendition and captions or raises on an error item. Each test
 * builds its parser directly, and the MRSS test gives MediaRssService an HttpService and
 * PlayerResources made from proxies, so only document parsing is exercised. The validator runs on
 * the parsed document before fillItemFromDocument and buildClipsForDocument read it.
 */
package com.quadafen.android.player.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.quadafen.android.player.PlayerResources;
import com.quadafen.android.player.model.MGID;
import com.quadafen.android.player.model.VMNClip;
import com.quadafen.android.player.model.VMNClipImpl;
import com.quadafen.android.player.model.VMNContentItem;
import com.quadafen.android.player.model.VMNContentItemImpl;
import com.quadafen.android.util.XMLUtil;
import com.quadafen.net.HttpService;
import com.quadafen.util.BaseErrorHandler;
import com.quadafen.util.PlayerException;

import java.lang.reflect.Proxy;
import java.net.URI;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.w3c.dom.Document;

@RunWith(RobolectricTestRunner.class)
public class MediaFeedParsingTest {
    /**
     * Shared by the feed's first item guid and the mediagen clips, so the first built clip's mgid
     * can be compared with MGID.make of it.
     */
    static final String MGID_1 = "mgid:arc:video:nick.com:clip-1";

    /**
     * The channel carries the episode's title, description and link; item 1 has a full media group
     * with playlist_type and episodeN categories, while item 2 has only a duration and no url, so
     * a clip with fewer fields is covered too.
     */
    public static final String MRSS = "<rss xmlns:media=\"http://search.yahoo.com/mrss/\"><channel>"
            + "<title>Episode 1</title><description>The first one</description><link>http://localhost/ep1</link>"
            + "<item><guid>" + MGID_1 + "</guid><title>Part 1</title>"
            + "<media:group><media:content url=\"http://localhost/mg\" duration=\"30\"/>"
            + "<media:category scheme=\"urn:mtvn:playlist_type\">episode</media:category>"
            + "<media:category scheme=\"urn:mtvn:episodeN\">101</media:category></media:group></item>"
            + "<item><guid>mgid:arc:video:nick.com:clip-2</guid><title>Part 2</title>"
            + "<media:group><media:content duration=\"20\"/></media:group></item>"
            + "</channel></rss>";

    // laid out as the service sends it: the parser relies on the white space between its elements
    public static final String MEDIAGEN = "<package version=\"1.0\">\n<video>\n"
            + "<item live=\"false\"><rendition cdn=\"akamai\" duration=\"30\" type=\"application/x-mpegURL\">"
            + "<src>http://localhost/clip-1.m3u8</src></rendition>"
            + "<transcript><typographic format=\"ttml\" src=\"http://localhost/c.ttml\"/>"
            + "<typographic format=\"vtt\" src=\"http://localhost/c.vtt\"/></transcript>"
            + "</item>\n</video>\n</package>";

    @Test
    public void mrssFeedFillsItemAndClips() throws Exception {
        // Every method of the proxied RequestHandler answers null and every PlayerResources method
        // answers "android".
        MediaRssService service = new MediaRssService(
                new HttpService(proxy(HttpService.RequestHandler.class, null)),
                proxy(PlayerResources.class, "android"), new BaseErrorHandler());
        // The document returned by the validator is the one both service calls read.
        Document doc = MediaRSSValidator.validateMRSSDocument(XMLUtil.parseXML(MRSS));

        VMNContentItem.Builder item = service.fillItemFromDocument(
                new VMNContentItemImpl.Builder(MGID.make("mgid:arc:episode:nick.com:ep-1"), "app"), doc);
        assertEquals("Episode 1", item.title);
        assertEquals("The first one", item.description);
        // The type comes from the playlist_type category inside the first item's media group, not
        // from a channel element.
        assertEquals("episode", item.type);
        assertEquals(URI.create("http://localhost/ep1"), item.link);

        // Clips are expected in document order: index 0 is the MGID_1 item, index 1 the "Part 2"
        // item.
        List<VMNClipImpl.Builder> clips = service.buildClipsForDocument(doc);
        assertEquals(2, clips.size());
        assertEquals(MGID.make(MGID_1), clips.get(0).mgid);
        assertEquals("Part 1", clips.get(0).title);
        // Read from the category whose scheme is urn:mtvn:episodeN and kept as the string "101".
        assertEquals("101", clips.get(0).episodeN);
        assertEquals("Part 2", clips.get(1).title);
    }

    @Test
    public void nonFeedIsRejected() throws Exception {
        try {
            // An HTML root parses as XML but is not a feed, so validation must throw before fail()
            // is reached.
            MediaRSSValidator.validateMRSSDocument(XMLUtil.parseXML("<html><body/></html>"));
            fail();
        } catch (PlayerException e) {
            assertEquals(MediaRssService.MRSS_PARSE_ERROR, e.getErrorCode());
        }
    }

    @Test
    public void mediaGenGivesRenditionAndCaptions() throws Exception {
        VMNClipImpl.Builder clip = new VMNClipImpl.Builder(MGID.make(MGID_1));
        new MediaGenXmlParser(new BaseErrorHandler()).parseXml(clip, MEDIAGEN);

        assertFalse(clip.isLive);
        assertEquals(URI.create("http://localhost/clip-1.m3u8"), clip.rendition.getSource());
        // The rendition's duration attribute is 30, so 30 seconds, giving 30000 when asked for in
        // milliseconds; the returned holder is unwrapped with get().
        assertEquals(30000L, (long) clip.rendition.getDuration(TimeUnit.MILLISECONDS).get());
        // Both typographic entries are kept, keyed by format: vtt becomes WEBVTT and ttml becomes
        // TTML.
        assertEquals(URI.create("http://localhost/c.vtt"), clip.captions.get(VMNClip.CaptionType.WEBVTT));
        assertTrue(clip.captions.containsKey(VMNClip.CaptionType.TTML));
    }

    @Test
    public void mediaGenErrorItemFails() throws Exception {
        try {
            // An item with a code attribute and no rendition makes parseXml throw, carrying the
            // item's text content.
            new MediaGenXmlParser(new BaseErrorHandler()).parseXml(new VMNClipImpl.Builder(MGID.make(MGID_1)),
                    "<package>\n<video>\n<item code=\"not_found\">Video not found</item>\n</video>\n</package>");
            fail();
        } catch (MediaGenException e) {
            assertEquals("Video not found", e.getText());
        }
    }

    /** An implementation of the interface whose every method answers the given value. */
    static <T> T proxy(Class<T> type, Object answer) {
        // The handler ignores the method and arguments, so toString, equals and hashCode return
        // the answer too; with a null answer a method returning a primitive throws
        // NullPointerException, per the Proxy contract.
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (p, m, a) -> answer));
    }
}
