/*
 * Callback interface through which a player reports events: content items and their clips being
 * loaded, started, ended and unloaded; ad breaks and ad instances; playback, stops, stalls and
 * errors; and temporal tags met in the stream. Point events such as play, stop and stall take a
 * PlayheadPosition, while seek and progress take a PlayheadInterval spanning a range. The end
 * callbacks carry an endedNaturally flag, and ad timing is passed as millisecond longs.
 */
package com.quadafen.android.player.api;

import com.quadafen.android.player.model.PlayheadInterval;
import com.quadafen.android.player.model.PlayheadPosition;
import com.quadafen.android.player.model.VMNClip;
import com.quadafen.android.player.model.VMNContentItem;
import com.quadafen.util.PlayerException;
import com.quadafen.util.Utils;

public interface VMNPlayerDelegate {

    /**
     * Shared default delegate, built by Utils.simpleProxy as an implementation of this interface
     * backed by Utils.emptyInvocationHandler.
     */
    public static final VMNPlayerDelegate TRIVIAL = Utils.simpleProxy(VMNPlayerDelegate.class, Utils.emptyInvocationHandler());

    void didLoadContentItem(VMNContentItem contentItem);

    void didStartContentItem(VMNContentItem contentItem);

    void didLoadClip(VMNContentItem contentItem, VMNClip clip);

    void didStartClip(VMNContentItem contentItem, VMNClip clip);

    void didEncounterError(PlayerException e);

    void didPlay(PlayheadPosition playheadPosition);

    void didBeginAds(VMNContentItem contentItem, String adClassId);

    void didBeginAdInstance(VMNContentItem contentItem, String adClassId, String adInstanceId);

    void didPlayAd(long currentTimeMs);

    void didProgressAd(long currentTimeMs, long durationMs);

    void didStopAd(long currentTimeMs);

    /**
     * The instance id is paired with its ad class id, matching the pair given to
     * didBeginAdInstance.
     */
    void didEndAdInstance(VMNContentItem contentItem, String adClassId, String adClassInstanceId, boolean endedNaturally);

    void didEndAds(VMNContentItem contentItem, String adClassId, boolean endedNaturally);

    void willSeek(PlayheadInterval playheadInterval);

    void didSeek(PlayheadInterval playheadInterval);

    void didProgress(PlayheadInterval playheadInterval);

    void didStop(PlayheadPosition playheadPosition);

    void didStall(PlayheadPosition position);

    void didEndStall(PlayheadPosition position);

    void didUnloadClip(VMNContentItem contentItem, VMNClip clip);

    void didEndClip(VMNContentItem contentItem, VMNClip clip, boolean endedNaturally);

    void didUnloadContentItem(VMNContentItem contentItem);

    void didEndContentItem(VMNContentItem contentItem, boolean endedNaturally);

    /**
     * Tag data arrives as raw bytes with its tag name and the position where it was seen.
     */
    void didSeeTemporalTag(PlayheadPosition position, String tagName, byte[] tagData);
}
