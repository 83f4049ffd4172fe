/*
 * Moves the playhead of the current content item ten seconds back or forward, clamped to the
 * item's start or end. Both methods do nothing when no content item is loaded, and seekRight also
 * does nothing when the item has no end position.
 */
package com.obvitro.blue.ui.tv.video;

import com.quadafen.android.player.VMNVideoPlayerImpl;
import com.quadafen.android.player.model.PlayheadPosition;
import com.quadafen.android.player.model.VMNContentItem;
import com.quadafen.functional.Optional;

import java.util.concurrent.TimeUnit;

public class TVVideoPlayerSeekHelper {
    private final VMNVideoPlayerImpl videoPlayer;

    public TVVideoPlayerSeekHelper(VMNVideoPlayerImpl videoPlayer) {
        this.videoPlayer = videoPlayer;
    }

    public void seekLeft() {
        Optional<VMNContentItem> currentContentItem = videoPlayer.getCurrentContentItem();
        if (currentContentItem.isPresent()) {
            PlayheadPosition.Absolute absolute = videoPlayer.getPosition().asAbsolute(currentContentItem.get()).add(-10L, TimeUnit.SECONDS);
            // For example, at 4 s a step back gives -6000 ms, which is below zero, so the playhead
            // goes to PlayheadPosition.ZERO.
            videoPlayer.setPosition(absolute.getPosition(TimeUnit.MILLISECONDS) < 0 ? PlayheadPosition.ZERO : absolute);
        }
    }

    public void seekRight() {
        Optional<VMNContentItem> currentContentItem = videoPlayer.getCurrentContentItem();
        if (currentContentItem.isPresent()) {
            Optional<PlayheadPosition> endPos = currentContentItem.get().getEndPosition();
            if (endPos.isPresent()) {
                PlayheadPosition.Absolute endPosAbs = endPos.get().asAbsolute(currentContentItem.get());
                PlayheadPosition.Absolute newPosAbs = videoPlayer.getPosition().asAbsolute(currentContentItem.get()).add(10L, TimeUnit.SECONDS);
                // For example, with the end at 120 s and the playhead at 115 s, 125000 ms is not
                // below 120000 ms, so the end position is used.
                videoPlayer.setPosition(newPosAbs.getPosition(TimeUnit.MILLISECONDS) < endPosAbs.getPosition(TimeUnit.MILLISECONDS) ? newPosAbs : endPosAbs);
            }
        }
    }
}
