/*
 * Builds a media RSS request URI from a template, fetches that document over HTTP with an auth
 * cookie, validates it, and turns it into a content-item builder plus one clip builder per item
 * element. The URI from getMediaRssUri is what getDocument fetches, and the Document it returns
 * feeds fillItemFromDocument and buildClipsForDocument. Those two read the document independently
 * and share no state beyond the injected collaborators. Many properties are filled by trying
 * several element or category sources in order and keeping the first non-empty one. XML failures
 * surface as PlayerException with MRSS_PARSE_ERROR, while a failure inside one clip is logged and
 * that clip is skipped.
 */
package com.quadafen.android.player.content;

import com.quadafen.android.R;
import com.quadafen.android.auth.AuthBridge;
import com.quadafen.android.auth.AuthInfo;
import com.quadafen.android.player.PlayerResources;
import com.quadafen.android.player.instrumentation.InstrumentationSession;
import com.quadafen.android.player.model.MGID;
import com.quadafen.android.player.model.VMNClipImpl;
import com.quadafen.android.player.model.VMNContentItem;
import com.quadafen.android.player.util.Auth;
import com.quadafen.android.util.XMLUtil;
import com.quadafen.log.PLog;
import com.quadafen.net.HttpService;
import com.quadafen.util.ErrorCode;
import com.quadafen.util.ErrorHandler;
import com.quadafen.util.PlayerException;
import com.quadafen.util.URIPattern;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import static com.quadafen.util.Generics.with;
import static com.quadafen.util.Strings.getFirstNonEmptyString;
import static com.quadafen.util.Utils.requireArgument;

public class MediaRssService {

    /**
     * The parse code wraps XML failures in getDocument. The fetch-named code is raised at
     * non-fatal level when a clip lacks a duration.
     */
    public static final ErrorCode MRSS_PARSE_ERROR  = new ErrorCode("MRSS_PARSE_ERROR",  "Failure to parse or build content item", R.string.mrss_parse_error);
    public static final ErrorCode MRSS_FETCH_ERRROR = new ErrorCode("MRSS_FETCH_ERROR", "Failure to parse or build content item", R.string.mrss_fetch_error);

    /**
     * Public milestone names for the moments around the MRSS request and response, for use with
     * instrumentation sessions.
     */
    public static final InstrumentationSession.MilestoneType RequestedMilestone = new InstrumentationSession.MilestoneType("MediaRssRequested");
    public static final InstrumentationSession.MilestoneType ReceivedMilestone  = new InstrumentationSession.MilestoneType("MediaRssReceived");

    public static final InstrumentationSession.PropertyKey UrlKey = new InstrumentationSession.PropertyKey("UrlKey");

    private static final String TAG = MediaRssService.class.getSimpleName();
    
    private final ErrorHandler errorHandler;
    private final HttpService httpService;
    private final PlayerResources playerResources;

    /**
     * Each collaborator is passed through requireArgument and the field is assigned from its
     * result.
     */
    public MediaRssService(HttpService httpService, PlayerResources playerResources, ErrorHandler errorHandler) {
        this.errorHandler = requireArgument("errorHandler", errorHandler);
        this.httpService = requireArgument("httpService", httpService);
        this.playerResources = requireArgument("playerResources", playerResources);
    }

    /**
     * Fills the three placeholders by plain string replacement: {uri} gets the MGID string, {ref}
     * the literal "ref", and {device} the device core name. For example,
     * "feed?uri={uri}&dev={device}" with MGID string "a:b" and device "x" becomes
     * "feed?uri=a:b&dev=x". Nothing is URL-encoded, so URI.create throws IllegalArgumentException
     * if the result holds characters illegal in a URI.
     */
    public URI getMediaRssUri(String playbackScheme, MGID contentUri) {
        String mrssPlaylistUri = playbackScheme.replace("{uri}", contentUri.asString())
                                               .replace("{ref}", "ref")
                                               .replace("{device}", playerResources.deviceCoreName());
        return URI.create(mrssPlaylistUri);
    }

    /**
     * Resolves auth info for the requested authorization state, sends it as the Cookie header,
     * then parses and validates the body. Only XMLUtilException is caught and rewrapped as
     * MRSS_PARSE_ERROR with the URI in the message. Other exceptions propagate unchanged.
     */
    public Document getDocument(URI mrssUri, AuthBridge authBridge, boolean isAuthorized) throws PlayerException {
        try {
            AuthInfo authInfo = authBridge.getAuthInfo(isAuthorized);

            PLog.i(TAG, String.format("Dispatching MRSS request to %s", mrssUri.toString()));

            String mrssResponse = httpService.get(mrssUri).header("Cookie", Auth.getAuthCookie(authInfo)).asString();

            // Newlines, carriage returns and tabs become spaces, so the verbose log entry holding
            // the whole response stays on one line.
            PLog.v(TAG, String.format("MRSS response: %s", mrssResponse.replaceAll("[\\n\\r\\t]", " ")));

            // The response is parsed first, and the validator's return value is what callers
            // receive.
            return MediaRSSValidator.validateMRSSDocument(XMLUtil.parseXML(mrssResponse));
        } catch (XMLUtil.XMLUtilException e) {
            throw PlayerException.make(MRSS_PARSE_ERROR, e).addMessage(String.format("Failed to fetch/process MRSS for %s", mrssUri.toString()));
        }
    }

    /**
     * Reads channel-level metadata into the given builder and returns that same builder, so the
     * call can be chained. Each lookup is paired with its setter through with.
     */
    public VMNContentItem.Builder fillItemFromDocument(VMNContentItem.Builder builder, Document mRSSDocument) {

        Element rss = mRSSDocument.getDocumentElement();
        // Only the first channel is read. If the document has none, item(0) yields null and the
        // next getElementsByTagName call throws NullPointerException.
        Element channel = (Element) rss.getElementsByTagName("channel").item(0);
        NodeList items = channel.getElementsByTagName("item");
        // The first item supplies only the playlist title and type categories here; every item,
        // this one included, is turned into a clip by buildClipsForDocument.
        Element firstItemElement = (Element) items.item(0);

        with(MediaRSSXMLUtil.getTextFromNamedChild(channel, "link"), (link)-> {
            builder.link(URI.create(link));
        });

        // The image url attribute wins, and the image link attribute is used only when url is
        // empty.
        with(getFirstNonEmptyString(MediaRSSXMLUtil.getNodeAttr(channel, "image", "url"),
                                    MediaRSSXMLUtil.getNodeAttr(channel, "image", "link")),(url)-> {
            builder.thumbnailUrl(URI.create(url));

        });

        // A playlist representative-title category on the first item takes precedence over the
        // channel title.
        with(getFirstNonEmptyString(MediaRSSXMLUtil.getMediaGroupCategoryByScheme(firstItemElement, "urn:mtvn:playlist_rep_title"),
                                    MediaRSSXMLUtil.getTextFromNamedChild(channel, "title")), builder::title);
        with(MediaRSSXMLUtil.getTextFromNamedChild(channel, "description"), builder::description);
        with(MediaRSSXMLUtil.getMediaGroupCategoryByScheme(firstItemElement, "urn:mtvn:playlist_type"), builder::type);

        return builder;
    }

    /**
     * Builds one clip builder per item element found anywhere below the root, in document order,
     * because getElementsByTagName searches all descendants. An item that throws during extraction
     * is logged and left out, so the list can be shorter than the item count. It is empty when
     * there are no items.
     */
    public List<VMNClipImpl.Builder> buildClipsForDocument(Document mRSSDocument) {
        List<VMNClipImpl.Builder> result = new ArrayList<>();
        Element rss = mRSSDocument.getDocumentElement();
        NodeList items = rss.getElementsByTagName("item");

        for(int i=0; i<items.getLength(); i++) {
            try {
                Element item = (Element) items.item(i);

                // Only direct children are scanned and the first guid wins; guid stays null when
                // an item has none.
                MGID guid = null;
                NodeList channelChildNodes = item.getChildNodes();
                for (int j = 0; j < channelChildNodes.getLength(); j++) {
                    Node childNode = channelChildNodes.item(j);
                    if ("guid".equals(childNode.getNodeName())) {
                        guid = MGID.make(childNode.getTextContent());
                        break;
                    }
                }

                // A missing media:content duration is reported to the error handler at non-fatal
                // level, and the clip is still built.
                String duration = MediaRSSXMLUtil.getMediaGroupNodeAttrText(item, "media:content", "duration");
                if(duration == null) {
                    errorHandler.fail(PlayerException.make(MRSS_FETCH_ERRROR).setLevel(PlayerException.Level.NONFATAL));
                }

                // Each multi-source property takes the first non-empty candidate, tried left to
                // right. For example, the title tries the representative-title category, then the
                // title category, then the item title, then media:title in the media group. The
                // playlist URI falls back to the guid string when no playlist_uri category is
                // found. reportable is true only for the exact string "true".
                result.add(new VMNClipImpl.Builder(guid)
                                          .title(getFirstNonEmptyString(MediaRSSXMLUtil.getMediaGroupCategoryByScheme(item, "urn:mtvn:video_rep_title"),
                                                                        MediaRSSXMLUtil.getMediaGroupCategoryByScheme(item, "urn:mtvn:video_title"),
                                                                        MediaRSSXMLUtil.getTextFromNamedChild(item, "title"),
                                                                        MediaRSSXMLUtil.getTextFromNamedChild(MediaRSSXMLUtil.getMediaGroupElement(item),
                                                                                                              "media:title")))
                                          .shortDescription(getFirstNonEmptyString(MediaRSSXMLUtil.getTextFromNamedChild(item, "description"),
                                                                                   MediaRSSXMLUtil.getTextFromNamedChild(MediaRSSXMLUtil.getMediaGroupElement(item),
                                                                                                                         "media:description")))
                                          .stillImageURL(URIPattern
                                                  .forString(getFirstNonEmptyString(MediaRSSXMLUtil.getNodeAttr(item, "image", "url"),
                                                                                    MediaRSSXMLUtil.getNodeAttr(MediaRSSXMLUtil.getMediaGroupElement(item),
                                                                                                                "media:thumbnail", "src"))))
                                          .videoLinkURL(URIPattern.forString(MediaRSSXMLUtil.getTextFromNamedChild(item, "link")))
                                          .displaySEO(MediaRSSXMLUtil.getMediaGroupCategoryByScheme(item, "urn:mtvn:display:seo"))
                                          .mediaPlayerURL(URIPattern.forString(MediaRSSXMLUtil.getMediaGroupNodeAttrText(item, "media:player", "url")))
                                          .mediaContentURL(URIPattern.forString(MediaRSSXMLUtil.getMediaGroupNodeAttrText(item, "media:content", "url")))
                                          .playlistUri(URIPattern.forString(getFirstNonEmptyString(MediaRSSXMLUtil.getMediaGroupCategoryByScheme(item, "urn:mtvn:playlist_uri"), guid.toString())))

                                          .rating(MediaRSSXMLUtil.getTextFromNamedChild(MediaRSSXMLUtil.getMediaGroupElement(item), "media:rating"))
                                          .artist(MediaRSSXMLUtil.getMediaGroupCategoryByScheme(item, "urn:mtvn:artist"))
                                          .franchise(MediaRSSXMLUtil.getMediaGroupCategoryByScheme(item, "urn:mtvn:franchise"))
                                          .contentType(MediaRSSXMLUtil.getMediaGroupCategoryByScheme(item, "urn:mtvn:content_type"))
                                          .ownerOrg(getFirstNonEmptyString(MediaRSSXMLUtil.getMediaGroupCategoryByScheme(item, "urn:mtvn:mtvn_owner"),
                                                        MediaRSSXMLUtil.getMediaGroupCategoryByScheme(item, "urn:mtvn:display:owner_org")))
                                          .reportable("true".equals(MediaRSSXMLUtil.getMediaGroupCategoryByScheme(item, "urn:mtvn:reportable")))
                                          .eventType(MediaRSSXMLUtil.getMediaGroupCategoryByScheme(item, "urn:mtvn:eventType"))
                                          .linearPubDate(MediaRSSXMLUtil.getMediaGroupCategoryByScheme(item, "urn:mtvn:linearPubDate"))
                                          .seasonN(MediaRSSXMLUtil.getMediaGroupCategoryByScheme(item, "urn:mtvn:seasonN"))
                                          .episodeN(MediaRSSXMLUtil.getMediaGroupCategoryByScheme(item, "urn:mtvn:episodeN"))
                                      );
            } catch (Exception e) {
                // Catching here keeps one malformed item from discarding the clips already
                // collected or those that follow.
                PLog.w(TAG, "Error parsing clip elements in MediaRSS document", e);
            }
        }
        return result;
    }
}
