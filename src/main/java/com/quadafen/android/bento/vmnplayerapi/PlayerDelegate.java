/*
 * Receives player and FreeWheel ad callbacks and relays the ones used for state tracking to a
 * PlayerStateController that it owns. Errors, content item load, start and end, ad slot and ad
 * instance begins, clip start and end, stall, play, stop, seek, progress, temporal tags, and
 * FreeWheel slot and instance start and end are forwarded with their arguments. The remaining
 * callbacks only write a debug log or do nothing. The delegate itself holds no changing state, so
 * the controller sees events in whatever order the player and FreeWheel deliver them.
 */
package com.quadafen.android.bento.vmnplayerapi;

import com.quadafen.android.bento.logging.Logger;
import com.quadafen.android.freewheel.FreewheelPluginController;
import com.quadafen.android.freewheel.impl.FWAdSlot;
import com.quadafen.android.player.api.VMNPlayerDelegate;
import com.quadafen.android.player.api.VMNVideoPlayer;
import com.quadafen.android.player.model.PlayheadChangeType;
import com.quadafen.android.player.model.PlayheadInterval;
import com.quadafen.android.player.model.PlayheadPosition;
import com.quadafen.android.player.model.VMNClip;
import com.quadafen.android.player.model.VMNContentItem;
import com.quadafen.util.PlayerException;

import java.net.URI;
import java.util.Map;

import tv.freewheel.ad.interfaces.IAdInstance;

public class PlayerDelegate implements VMNPlayerDelegate, FreewheelPluginController.Delegate
{
    private final VMNVideoPlayer videoPlayer;
    /**
     * Created by the constructor, so each delegate has its own controller, and every forwarded
     * event from this delegate reaches that one instance.
     */
    private final PlayerStateController playerStateController;
    /**
     * Tag for every debug log line this class writes.
     */
    private final String NAME = "PlayerDelegate";

    public PlayerDelegate(VMNVideoPlayer videoPlayer)
    {
        playerStateController = new PlayerStateController();
        this.videoPlayer = videoPlayer;
    }

    // Player
    @Override
    public void didEncounterError(PlayerException playerException) {
        // Errors are forwarded without a debug log.
        playerStateController.didEncounterError(playerException);
    }


    // Content Item
    @Override
    public void didLoadContentItem(VMNContentItem contentItem)
    {
        if(Logger.debugMode())
        {
            Logger.debug(NAME, "didLoadContentItem");
        }
        playerStateController.didLoadContentItem(contentItem);
    }

    @Override
    public void didUnloadContentItem(VMNContentItem contentItem)
    {
        // Unload is only logged; the controller hears of the item ending through
        // didEndContentItem.
        if(Logger.debugMode())
        {
            Logger.debug(NAME, "didUnloadContentItem");
        }
    }

    @Override
    public void didStartContentItem(VMNContentItem contentItem)
    {
        if(Logger.debugMode())
        {
            Logger.debug(NAME, "didStartContentItem");
        }
        playerStateController.didStartContentItem(contentItem);
    }

    @Override
    public void didEndContentItem(VMNContentItem contentItem, boolean completed)
    {
        if(Logger.debugMode())
        {
            Logger.debug(NAME, "didEndContentItem, complete: " + completed);
        }
        // The completed flag is passed on unchanged.
        playerStateController.didEndContentItem(contentItem, completed);
    }


    /**
     * ****************************************
     * Ad slots
     * *****************************************
     */

    @Override
    public void didBeginAds(VMNContentItem contentItem, String vmnAdSlotId)
    {
        if(Logger.debugMode())
        {
            Logger.debug(NAME, "didBeginAds");
        }
        // Ad slot begins reach the controller. The matching didEndAds only logs, so the controller
        // hears of slot ends through FreeWheel's slotEnded.
        playerStateController.didBeginAds(contentItem, vmnAdSlotId);
    }

    @Override
    public void didEndAds(VMNContentItem contentItem, String vmnAdSlotId, boolean complete)
    {
        if(Logger.debugMode())
        {
            Logger.debug(NAME, "didEndAds");
        }
    }


    /**
     * *****************************************
     * Ad instances
     * ******************************************
     */
    @Override
    public void didBeginAdInstance(VMNContentItem contentItem, String vmnAdSlotId, String vmnAdInstanceId)
    {
        if(Logger.debugMode())
        {
            Logger.debug(NAME, "didBeginAdInstance");
        }

        // Both ids are forwarded. As with slots, didEndAdInstance only logs, and instanceEnded
        // carries the end to the controller.
        playerStateController.didBeginAdInstance(contentItem, vmnAdSlotId, vmnAdInstanceId);
    }


    @Override
    public void didEndAdInstance(VMNContentItem contentItem, String vmnAdSlotId, String vmnAdInstanceId, boolean completed)
    {
        if(Logger.debugMode())
        {
            Logger.debug(NAME, "didEndAdInstance");
        }
    }

    @Override
    public void didPlayAd(long position)
    {
        // Ad play, stop and progress positions are not forwarded; these three callbacks only log
        // or do nothing.
        if(Logger.debugMode())
        {
            Logger.debug(NAME, "didPlayAd");
        }
    }

    @Override
    public void didStopAd(long position)
    {
        if(Logger.debugMode())
        {
            Logger.debug(NAME, "didStopAd");
        }
    }

    @Override
    public void didProgressAd(long previous, long position) {
    }

    // Clip
    @Override
    public void didLoadClip(VMNContentItem contentItem, VMNClip clip) {

    }

    @Override
    public void didStartClip(VMNContentItem contentItem, VMNClip clip) {
        if(Logger.debugMode())
        {
            Logger.debug(NAME, "didStartClip");
        }
        // Clip load and unload are ignored; only clip start and end reach the controller.
        playerStateController.didStartClip(contentItem, clip);
    }

    @Override
    public void didEndClip(VMNContentItem contentItem, VMNClip clip, boolean completed) {
        if(Logger.debugMode())
        {
            Logger.debug(NAME, "didEndClip: " + completed);
        }
        // The completed flag is passed on unchanged.
        playerStateController.didEndClip(contentItem, clip, completed);
    }

    @Override
    public void didUnloadClip(VMNContentItem contentItem, VMNClip clip)
    {
        // Do Nothing
    }



    // Player Position
    @Override
    public void didStall(PlayheadPosition playheadPosition)
    {
        if(Logger.debugMode())
        {
            Logger.debug(NAME, "didStall");
        }
        // Stall start and end each carry the position at which they happen.
        playerStateController.didStall(playheadPosition);
    }

    @Override
    public void didEndStall(PlayheadPosition playheadPosition)
    {
        if(Logger.debugMode())
        {
            Logger.debug(NAME, "didEndStall");
        }
        playerStateController.didEndStall(playheadPosition);
    }

    @Override
    public void didPlay(PlayheadPosition playheadPosition)
    {
        if(Logger.debugMode())
        {
            Logger.debug(NAME, "didPlay");
        }
        // Play and stop forward the position at which playback changed.
        playerStateController.didPlay(playheadPosition);
    }

    @Override
    public void didStop(PlayheadPosition playheadPosition)
    {
        if(Logger.debugMode())
        {
            Logger.debug(NAME, "didStop");
        }
        playerStateController.didStop(playheadPosition);
    }

    @Override
    public void willSeek(PlayheadInterval playheadInterval)
    {
        if(Logger.debugMode())
        {
            Logger.debug(NAME, "willSeek");
        }
        // willSeek and didSeek both receive the seek interval, so the controller sees each seek
        // both before and after it happens.
        playerStateController.willSeek(playheadInterval);
    }

    @Override
    public void didSeek(PlayheadInterval playheadInterval)
    {
        if(Logger.debugMode())
        {
            Logger.debug(NAME, "didSeek");
        }
        playerStateController.didSeek(playheadInterval);
    }

    @Override
    public void didProgress(PlayheadInterval playheadInterval) {
        // Unlike the neighbouring callbacks, progress is forwarded without a debug log, even in
        // debug mode.
        playerStateController.didProgress(playheadInterval);
    }


    // Temporal tag
    @Override
    public void didSeeTemporalTag(PlayheadPosition playheadPosition, String tagIdentifier, byte[] tagData)
    {
        if(Logger.debugMode())
        {
            Logger.debug(NAME, "didSeeTemporalTag");
        }
        // tagIdentifier is dropped; only the position and the raw tag bytes are forwarded.
        playerStateController.didSeeTemporalTag(playheadPosition, tagData);
    }

    //
    // FreeWheel Plugin Controller
    //

    @Override
    public void slotStarted(FWAdSlot slot)
    {
        if(Logger.debugMode())
        {
            Logger.debug(NAME, "slotStarted");
        }
        // FreeWheel slot events carry FWAdSlot objects, separate from the player's string slot ids
        // in didBeginAds.
        playerStateController.slotStarted(slot);
    }

    @Override
    public void slotEnded(FWAdSlot slot, boolean completed)
    {
        if(Logger.debugMode())
        {
            Logger.debug(NAME, "slotEnded");
        }
        // The completed flag is passed through unchanged.
        playerStateController.slotEnded(slot, completed);
    }

    @Override
    public void overlayShown(FWAdSlot fwAdSlot) {
        // Overlay show and hide, clickthrough and slotsLoaded only log.
        if(Logger.debugMode())
        {
            Logger.debug(NAME, "overlayShown");
        }
    }

    @Override
    public void overlayHidden(FWAdSlot fwAdSlot) {
        if(Logger.debugMode())
        {
            Logger.debug(NAME, "overlayHidden");
        }
    }

    @Override
    public void instanceStarted(FWAdSlot slot, IAdInstance instance)
    {
        if(Logger.debugMode())
        {
            Logger.debug(NAME, "instanceStarted");
        }
        // Instance start and end forward both the slot and the IAdInstance.
        playerStateController.instanceStarted(slot, instance);
    }

    @Override
    public void instanceEnded(FWAdSlot slot, IAdInstance instance, boolean completed)
    {
        if(Logger.debugMode())
        {
            Logger.debug(NAME, "instanceEnded");
        }
        playerStateController.instanceEnded(slot, instance, completed);
    }

    @Override
    public void instanceClickthroughTriggered(FWAdSlot fwAdSlot, IAdInstance iAdInstance, URI clickthroughUrl) {
        if(Logger.debugMode())
        {
            Logger.debug(NAME, "instanceClickthroughTriggered");
        }
    }

    /**
     * Empty body: FreeWheel playhead changes within a slot are not passed on.
     */
    @Override
    public void playheadChanged(FWAdSlot fwAdSlot, PlayheadChangeType playheadChangeType, long previous, long position) {
    }

    @Override
    public void slotsLoaded(Map<VMNClip, FWAdSlot> clipToSlotMap)
    {
        // The clip-to-slot map is neither kept nor forwarded.
        if(Logger.debugMode())
        {
            Logger.debug(NAME, "slotsLoaded");
        }
    }



}
