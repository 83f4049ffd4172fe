/*
 * Video player control surface: reads and sets the playhead position, sets or queries
 * play-when-ready, and returns the current content item as an Optional. It extends Delegator typed
 * on VMNPlayerDelegate.
 */
package com.quadafen.android.player.api;

import com.quadafen.android.player.model.PlayheadPosition;
import com.quadafen.android.player.model.VMNContentItem;
import com.quadafen.functional.Optional;
import com.quadafen.mgmt.Delegator;
import com.quadafen.util.ErrorCode;

public interface VMNVideoPlayer extends Delegator<VMNPlayerDelegate> {

    public static final ErrorCode PLAYER_ACTION_ERROR = new ErrorCode("PLAYER_ACTION_ERROR",
            "Failed to process player command");

    /**
     * Unlike PLAYER_ACTION_ERROR, this code also carries an Android string resource id for its
     * message.
     */
    public static final ErrorCode MEDIAGEN_STREAM_EXPIRED_ERROR = new ErrorCode("MEDIAGEN_STREAM_EXPIRED_ERROR",
            "Live stream has expired", R.string.mediagen_stream_expired_error);

    PlayheadPosition getPosition();

    void setPosition(PlayheadPosition playheadPosition);

    void setPlayWhenReady(boolean playWhenReady);

    boolean willPlayWhenReady();

    Optional<VMNContentItem> getCurrentContentItem();
}
