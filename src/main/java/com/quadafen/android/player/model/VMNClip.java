/*
 * Read-only view of one clip: its MGID and rendition, optional descriptive and timing metadata,
 * live and DVR flags, and caption URIs keyed by caption format.
 */
package com.quadafen.android.player.model;

import com.quadafen.functional.Optional;
import com.quadafen.util.ErrorCode;

import java.io.Serializable;
import java.net.URI;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public interface VMNClip extends Serializable {

    static enum CaptionType {
        /**
         * Each constant carries the MIME type of its caption format.
         */
        TTML("application/ttml+xml"),
        WEBVTT("text/vtt");

        public final String mime;

        CaptionType(String mime){
            this.mime = mime;
        }
    }
    
    public static final ErrorCode CAPTION_URI_NOT_FOUND = new ErrorCode("CAPTION_URI_NOT_FOUND", "Exception getting caption URI from json");

    MGID              getMgid();
    VMNRendition      getRendition();
    Optional<String>  getTitle();
    Optional<String>  getArtist();
    /**
     * The caller picks the unit in which the returned value is expressed.
     */
    Optional<Long>    getDuration(final TimeUnit unit);
    Optional<String>  getLinearPubDate();
    Optional<Long>    getLivestreamExpiry(final TimeUnit unit);
    Optional<String>  getContentType();
    Optional<String>  getOwnerOrg();
    Optional<String>  getSeasonN();
    Optional<String>  getEpisodeN();
    Optional<String>  getFranchise();

    boolean   isLive();
    boolean   isDVR();

    /**
     * Keys are CaptionType values, so there is at most one caption URI per format.
     */
    Map<CaptionType, URI> getCaptions();

    String toVerboseString();
}
