/*
 * Gives the base reporter helper its three sets of player error codes. The configuration location
 * error goes in the geoblocked set, the media RSS fetch and parse errors and the player config
 * fetch, context and parse errors go in the can't-load set, and the core player playback error
 * goes in the playback-timeout set. The error reporter is passed unchanged to the base class.
 */
package com.obvitro.blue.ui.video;

import com.facebook.common.internal.Sets;
import com.obvitro.blue.media.video.BaseVideoErrorReporterHelper;
import com.obvitro.blue.metrics.reporting.ErrorReporter;
import com.quadafen.android.player.CorePlayer;
import com.quadafen.android.player.content.MediaRssService;
import com.quadafen.android.player.content.PlayerConfigServiceImpl;
import com.quadafen.util.ErrorCode;

import java.util.HashSet;

public class VideoErrorReporterHelper extends BaseVideoErrorReporterHelper {

    public VideoErrorReporterHelper(ErrorReporter errorReporter) {
        super(errorReporter);
    }

    @Override
    protected HashSet<ErrorCode> createErrorCodesForGeoblocked() {
        return Sets.newHashSet(
                PlayerConfigServiceImpl.CONFIG_LOCATION_ERROR
        );
    }

    @Override
    protected HashSet<ErrorCode> createErrorCodesForCantLoadVideo() {
        // Five codes from two services go in this set, so a failure anywhere in fetching or
        // parsing the feed or the player config is grouped here.
        return Sets.newHashSet(
                MediaRssService.MRSS_FETCH_ERRROR,
                MediaRssService.MRSS_PARSE_ERROR,
                PlayerConfigServiceImpl.CONFIG_FETCH_ERROR,
                PlayerConfigServiceImpl.CONFIG_CONTEXT_ERROR,
                PlayerConfigServiceImpl.CONFIG_PARSE_ERROR
        );
    }

    @Override
    protected HashSet<ErrorCode> createErrorCodesForPlaybackTimeout() {
        return Sets.newHashSet(
                CorePlayer.PLAYBACK_ERROR
        );
    }

}
