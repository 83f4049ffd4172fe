/*
 * Defines the player contract: a caller loads or unloads one prepared item through setContent,
 * controls whether it plays with setPlayWhenReady, and moves the playhead with setPosition.
 * Delegates added through the inherited Delegator methods hear about the item, each of its clips,
 * seeks and playhead movement. Most events take the loaded VMNContentItem; beforeContentItem
 * instead gets the PreparedContentItem and its Data, and beforeSeek gets only a position.
 * DelegateBase gives listeners no-op defaults.
 */
package com.quadafen.android.player;

import com.quadafen.android.player.api.PreparedContentItem;
import com.quadafen.android.player.model.PlayheadInterval;
import com.quadafen.android.player.model.PlayheadPosition;
import com.quadafen.android.player.model.VMNClip;
import com.quadafen.android.player.model.VMNContentItem;
import com.quadafen.functional.Optional;
import com.quadafen.mgmt.Delegator;

/**
 * Plays prepared content items clip by clip and reports their progress to its delegates.
 */
public interface ContentPlayer extends Delegator<ContentPlayer.Delegate> {
    /** Loads the prepared item (unloading the current one), or only unloads when empty. */
    void setContent(Optional<PreparedContentItem<?>> optPreparedContentItem);

    /**
     * Returns the model VMNContentItem, not the PreparedContentItem that was passed to setContent;
     * the Optional lets the result be empty.
     */
    Optional<VMNContentItem> getContent();

    void setPlayWhenReady(boolean playWhenReady);

    boolean willPlayWhenReady();

    void setPosition(PlayheadPosition position);

    PlayheadPosition getPosition();

    interface Delegate {
        /**
         * Receives the Data type that PreparedContentItem.getData completes with, so a delegate
         * sees the content item, starting clip and prepared rendition together.
         */
        void beforeContentItem(PreparedContentItem<?> preparedItem, PreparedContentItem.Data<?> data);

        void contentItemLoaded(VMNContentItem contentItem, PlayheadPosition position);

        void contentItemStarted(VMNContentItem contentItem, PlayheadPosition position);

        void contentItemEnded(VMNContentItem contentItem, boolean completed);

        void contentItemUnloaded(VMNContentItem contentItem);

        /**
         * Unlike beforeClip and clipStarted, this carries no playhead position.
         */
        void clipLoaded(VMNContentItem contentItem, VMNClip clip);

        void beforeClip(VMNContentItem contentItem, VMNClip clip, PlayheadPosition position);

        void clipStarted(VMNContentItem contentItem, VMNClip clip, PlayheadPosition position);

        void clipEnded(VMNContentItem contentItem, VMNClip clip, boolean completed);

        void clipUnloaded(VMNContentItem contentItem, VMNClip clip);

        /**
         * Gets only the target position; no item or clip is passed.
         */
        void beforeSeek(PlayheadPosition position);

        /**
         * Reports movement as a PlayheadInterval rather than a single PlayheadPosition.
         */
        void positionChanged(VMNContentItem contentItem, PlayheadInterval interval);
    }

    /**
     * Empty implementation of every Delegate callback, so a subclass overrides only the events it
     * needs.
     */
    class DelegateBase implements Delegate {
        @Override public void beforeContentItem(PreparedContentItem<?> preparedItem, PreparedContentItem.Data<?> data) {
        }

        @Override public void contentItemLoaded(VMNContentItem contentItem, PlayheadPosition position) {
        }

        @Override public void contentItemStarted(VMNContentItem contentItem, PlayheadPosition position) {
        }

        @Override public void contentItemEnded(VMNContentItem contentItem, boolean completed) {
        }

        @Override public void contentItemUnloaded(VMNContentItem contentItem) {
        }

        @Override public void clipLoaded(VMNContentItem contentItem, VMNClip clip) {
        }

        @Override public void beforeClip(VMNContentItem contentItem, VMNClip clip, PlayheadPosition position) {
        }

        @Override public void clipStarted(VMNContentItem contentItem, VMNClip clip, PlayheadPosition position) {
        }

        @Override public void clipEnded(VMNContentItem contentItem, VMNClip clip, boolean completed) {
        }

        @Override public void clipUnloaded(VMNContentItem contentItem, VMNClip clip) {
        }

        @Override public void beforeSeek(PlayheadPosition position) {
        }

        @Override public void positionChanged(VMNContentItem contentItem, PlayheadInterval interval) {
        }
    }
}
