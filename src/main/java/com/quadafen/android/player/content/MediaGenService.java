/*
 * Builds MediaGen request URLs and turns MediaGen responses into clip builders. getMediaGenUrl
 * fills a URL template with the encoded MGID and device name, then appends OS version, device,
 * provider and, for uplynk templates, session and ad parameters. populateClipBuilder fetches such
 * a URI, adding an auth cookie when the content requires it, and hands the XML to
 * MediaGenXmlParser. Fetch failures always throw; parse failures throw for single items but only
 * reach the ErrorHandler for full episodes. parseTimeUnit is a standalone helper.
 */
package com.quadafen.android.player.content;

import com.quadafen.android.R;
import com.quadafen.android.auth.AuthBridge;
import com.quadafen.android.auth.AuthInfo;
import com.quadafen.android.auth.AuthProvider;
import com.quadafen.android.player.PlayerResources;
import com.quadafen.android.player.instrumentation.InstrumentationSession;
import com.quadafen.android.player.model.MGID;
import com.quadafen.android.player.model.VMNClipImpl;
import com.quadafen.android.player.model.VMNContentItem;
import com.quadafen.android.player.util.Auth;
import com.quadafen.android.util.AndroidUtil;
import com.quadafen.log.PLog;
import com.quadafen.net.HttpService;
import com.quadafen.net.URIBuilder;
import com.quadafen.util.ErrorCode;
import com.quadafen.util.ErrorHandler;
import com.quadafen.util.PlayerException;
import com.quadafen.util.Strings;
import com.quadafen.util.Utils;

import java.io.IOException;
import java.net.URI;
import java.util.concurrent.TimeUnit;

import org.xmlpull.v1.XmlPullParserException;

/**
 * Performs service calls to MediaGen to retrieve data about a clip
 */
@SuppressWarnings("unchecked")
public class MediaGenService {

    /**
     * Reported as deviceOsVersion on Kindle devices in place of playerResources.coreVersion().
     */
    private final static String KINDLE_OS_VERSION = "4.0.3";
    private static final String TAG = MediaGenService.class.getName();

    /**
     * populateClipBuilder uses this code for every parse or processing failure, and the fetch code
     * only for failures while sending the request or reading the response.
     */
    public static final ErrorCode MEDIAGEN_PARSE_ERROR = new ErrorCode("MEDIAGEN_PARSE_ERROR",
                                                                       "Rendition is not playable",
                                                                       R.string.mediagen_parse_error);

    public static final ErrorCode MEDIAGEN_FETCH_ERROR = new ErrorCode("MEDIAGEN_FETCH_ERROR",
                                                                       "Error processing clip metadata",
                                                                       R.string.mediagen_fetch_error);
    public static final InstrumentationSession.MilestoneType RequestedMilestone =
            new InstrumentationSession.MilestoneType( "MediaGenRequested" );
    public static final InstrumentationSession.MilestoneType ReceivedMilestone =
            new InstrumentationSession.MilestoneType( "MediaGenReceived" );
    public static final InstrumentationSession.PropertyKey UrlKey =
            new InstrumentationSession.PropertyKey( "MediaGenUriKey" );

    private final HttpService httpService;
    private final PlayerResources playerResources;
    private final ErrorHandler errorHandler;

    public MediaGenService(HttpService httpService,
                           PlayerResources playerResources,
                           ErrorHandler errorHandler) {
        this.httpService = Utils.requireArgument("httpService", httpService);
        this.playerResources = Utils.requireArgument("playerResources", playerResources);
        this.errorHandler = Utils.requireArgument("errorHandler", errorHandler);
    }

    /**
     * Matching ignores case and accepts short or long forms, so "MS" and "Milliseconds" both give
     * MILLISECONDS; null or any other text, such as "d", throws IllegalArgumentException.
     */
    public static TimeUnit parseTimeUnit(String unitString) {
        final TimeUnit unit;

        if ("ms".equalsIgnoreCase(unitString) ||
                "milliseconds".equalsIgnoreCase(unitString)) {
            unit = TimeUnit.MILLISECONDS;
        } else if ("s".equalsIgnoreCase(unitString) ||
                "seconds".equalsIgnoreCase(unitString)) {
            unit = TimeUnit.SECONDS;
        } else if ("m".equalsIgnoreCase(unitString) ||
                "minutes".equalsIgnoreCase(unitString)) {
            unit = TimeUnit.MINUTES;
        } else if ("h".equalsIgnoreCase(unitString) ||
                "hours".equalsIgnoreCase(unitString)) {
            unit = TimeUnit.HOURS;
        } else {
            throw new IllegalArgumentException(String.format("Could not parse unexpected time unit %s", unitString));
        }

        return unit;
    }

    public URI getMediaGenUrl(final String urlTemplate, final MGID mgid, final AuthProvider authProvider, final String ssid, final boolean provideEuidForAds) {

        Utils.requireArgument( "urlTemplate", urlTemplate );
        Utils.requireArgument( "mgid", mgid );
        Utils.requireArgument( "mvpdProvider", authProvider );
        Utils.requireArgument( "ssid", ssid );
        // The device name is substituted into the template and, further down, appended as a
        // parameter when the URL doesn't already contain it.
        final String device = Utils.requireArgument( "playerResources.deviceCoreName", playerResources.deviceCoreName() );

        // Formulate URL
        final String encodedURI = URIBuilder.encode(mgid.asString());
        // The encoded MGID and device name are inserted as literal text. Every occurrence of each
        // placeholder is replaced.
        final StringBuilder url = new StringBuilder(urlTemplate.replace("{uri}", encodedURI)
                .replace("{device}", device)
                .replace("{ref}", "ref"));

        // The string-replacement may create URIs without '?'. Avoid this problem by adding an empty param
        if( url.indexOf("?") == -1 ) {
            // For a template ending in "/{uri}" the URL gains "?com_quadafen_android_empty=", so
            // the '&' parameters appended next still form a valid query.
            url.append( "?com_quadafen_android_empty=" );
        }

        // Append generated parameters to URL
        url.append("&deviceOsVersion=")
                .append( AndroidUtil.isKindle() ? KINDLE_OS_VERSION : playerResources.coreVersion());

        // Substring test over the whole URL, so any occurrence of the device name, in the path or
        // the query, suppresses the extra parameter.
        if( url.indexOf( device ) == -1 ) {
            url.append("&device=").append( device );
        }

        final String providerId = authProvider.getId();

        // The tveprovider parameter is added only when Strings.isEmpty reports the provider id as
        // non-empty.
        if (!Strings.isEmpty(providerId)) {
            url.append("&tveprovider=").append(providerId);
        }
        // Tested on the raw template, case-insensitively, so "OVP=UPLYNK" also matches; ssid is
        // added only when non-empty, while euid, euid.ads (from provideEuidForAds) and
        // euid.ssus=true are always added for such templates.
        if(urlTemplate.toLowerCase().contains("ovp=uplynk")) {
            if( !ssid.isEmpty() ) {
                url.append( "&ssid=" ).append( ssid );
            }
            url.append( "&euid=" ).append( playerResources.advertisingId() );
            url.append( "&euid.ads=" ).append( provideEuidForAds ? "true" : "false" );
            url.append( "&euid.ssus=" ).append( "true" );
        }

        // URI.create throws IllegalArgumentException if the assembled text is not a valid URI, for
        // example when an appended value contains spaces.
        return URI.create( url.toString() );
    }

    public VMNClipImpl.Builder populateClipBuilder(final URI uri,
                                                   final VMNClipImpl.Builder clipBuilder,
                                                   final VMNContentItem.Builder contentItemBuilder,
                                                   final AuthBridge authBridge)
            throws PlayerException {

        Utils.requireArgument( "clipBuilder", clipBuilder );
        Utils.requireArgument( "contentItemBuilder", contentItemBuilder);
        final boolean authRequired = Utils.requireArgument("contentItemBuilder.authRequired", contentItemBuilder.authRequired );

        // Auth info is requested whether or not auth is required, but it is sent as a Cookie
        // header only when authRequired is true.
        final AuthInfo authInfo = authBridge.getAuthInfo(authRequired);
        final String xml;

        try {
            PLog.i( TAG, String.format("Dispatching MediaGen request to URL %s", uri.toASCIIString()));
            final HttpService.Request request = httpService.get(uri);
            if(authRequired) {
                request.header("Cookie", Auth.getAuthCookie(authInfo));
            }
            xml = request.asString();
        } catch( RuntimeException e ) {
            throw PlayerException.make( MEDIAGEN_FETCH_ERROR, e)
                    .addMessage( String.format("Failed to fetch Mediagen for URL %s", uri.toASCIIString() ) );
        }

        try {

            // Newlines, carriage returns and tabs become spaces so the whole response logs on one
            // line.
            PLog.v( TAG, String.format("MediaGen response: %s", xml.replaceAll("[\\n\\r\\t]", " ") ));
            // A new parser is created on each call with the shared errorHandler, and the
            // clipBuilder passed to it is what the method returns.
            MediaGenXmlParser mediaGenXmlParser = new MediaGenXmlParser(errorHandler);
            mediaGenXmlParser.parseXml(clipBuilder, xml);

        } catch (IOException | XmlPullParserException e) {
            // For single clips the parse error propagates; for full episodes it goes to
            // errorHandler at CRITICAL level, and the method still returns clipBuilder with
            // whatever the parser had set before failing.
            if(!contentItemBuilder.fullEpisode) {
                throw PlayerException.make( MEDIAGEN_PARSE_ERROR, e )
                        .addMessage( String.format("Failed to process Mediagen for URL %s", uri.toASCIIString() ) );
            } else {
                errorHandler.fail( PlayerException.make( MEDIAGEN_PARSE_ERROR, e )
                        .addMessage( String.format("Failed to process Mediagen for URL %s", uri.toASCIIString() ) )
                        .setLevel( PlayerException.Level.CRITICAL )
                );
            }
        } catch (MediaGenException | RuntimeException e) {
            // The same split applies to MediaGenException and other runtime errors raised while
            // parsing, with a message naming fetch or process.
            if(!contentItemBuilder.fullEpisode) {
                throw PlayerException.make( MEDIAGEN_PARSE_ERROR, e )
                        .addMessage( String.format("Failed to fetch/process Mediagen for URL %s", uri.toASCIIString() ) );
            } else {
                errorHandler.fail( PlayerException.make( MEDIAGEN_PARSE_ERROR, e )
                        .addMessage( String.format("Failed to fetch/process Mediagen for URL %s", uri.toASCIIString() ) )
                        .setLevel( PlayerException.Level.CRITICAL )
                );
            }
        }

        return clipBuilder;
    }

}
