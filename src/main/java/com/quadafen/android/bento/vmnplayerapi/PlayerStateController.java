package com.quadafen.android.bento.vmnplayerapi;

import com.adobe.primetime.va.plugins.videoplayer.AdBreakInfo;
import com.adobe.primetime.va.plugins.videoplayer.AdInfo;
import com.quadafen.android.bento.event.Event;
import com.quadafen.android.bento.facade.Facade;
import com.quadafen.android.bento.logging.Logger;
import com.quadafen.android.bento.vo.PlayerConfig;
import com.quadafen.android.bento.vo.PlayheadVO;
import com.quadafen.android.freewheel.impl.FWAdSlot;
import com.quadafen.android.player.model.PlayheadInterval;
import com.quadafen.android.player.model.PlayheadPosition;
import com.quadafen.android.player.model.VMNClip;
import com.quadafen.android.player.model.VMNContentItem;
import com.quadafen.util.PlayerException;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import tv.freewheel.ad.interfaces.IAdInstance;

/**
 * Manages playhead state and publishes the
 * playhead state as a notification.
 */
public class PlayerStateController
{
    /**
     * These flags gate the notifications. Callbacks before didLoadContentItem or after
     * didEndContentItem are dropped. Each start/end pair fires only on a state change, so repeated
     * callbacks send one notification.
     */
    private boolean hasContentLoaded;
    private boolean hasPlayStart;
    private boolean isBuffering;
    private boolean isPaused;
    private boolean isSeeking;
    /**
     * One instance is reused and overwritten before every playhead notification. slotStarted also
     * reads its last full-episode value.
     */
    private final PlayheadVO playheadVO = new PlayheadVO();
    /**
     * podIndex counts ad slots since the last content load and is 1 for the first slot. adIndex
     * counts ads within the current slot.
     */
    private long podIndex = 0;
    private long adIndex = 0;
    /**
     * This stays empty until the first slot starts.
     */
    private String podPosition = "";

    //--------------------------------------
    //     PUBLIC METHODS
    //--------------------------------------

    /**
     * Callback method executed when playback has initiated an ad within
     * the ad pod being currently played.
     *
     * @param contentItem the item currently being played.
     * @param slot the slot currently being played.
     * @param instance the instance when an ad is loaded and about to be played.
     */
    public void didBeginAdInstance(VMNContentItem contentItem, String slot, String instance)
    {
        Facade.getInstance().setVMNContentItem(contentItem);
    }

    /**
     * Callback method executed when playback of ads has begun.
     *
     * @param contentItem the item currently being played.
     * @param slot the slot currently being played.
     */
    public void didBeginAds(VMNContentItem contentItem, String slot)
    {
        Facade.getInstance().setVMNContentItem(contentItem);
    }

    /**
     * Callback method executed when playback has encountered an error.
     *
     * @param e the playback error.
     */
    public void didEncounterError(PlayerException e)
    {
        Facade.getInstance().handleException(e);
    }

    /**
     * Callback method executed when playback of a single clip has completed.
     *
     * @param contentItem the item currently being played.
     * @param clip the clip most recently played.
     * @param completed flag which indicates if the playback had completed normally.
     */
    public void didEndClip(VMNContentItem contentItem, VMNClip clip, boolean completed)
    {
        Facade.getInstance().sendNotification(Event.VIDEO_PLAY_END, completed);
        // Reset relevant flags.
        isPaused = false;
        hasPlayStart = false;
    }

    /**
     * Callback method executed when content playback has begun.
     *
     * @param contentItem the item currently being played.
     */
    public void didStartContentItem(VMNContentItem contentItem)
    {
        Facade.getInstance().sendNotification(Event.VIDEO_CONTENT_ITEM_LOADED);
    }

    /**
     * Callback method executed when content playback has completed.
     *
     * @param contentItem the item currently being played.
     * @param completed flag which indicates if the playback had completed normally.
     */
    public void didEndContentItem(VMNContentItem contentItem, boolean completed)
    {
        // This is cleared before the notification so that later stall, seek, pause and progress
        // callbacks are ignored.
        hasContentLoaded = false;
        Facade.getInstance().sendNotification(Event.VIDEO_CONTENT_ITEM_UNLOADED, completed);
    }

    /**
     * Callback method executed when the buffering stall of the playback has ended and
     * normal playback has resumed.
     *
     * @param playhead the position when the end of the stall is detected.
     */
    public void didEndStall(PlayheadPosition playhead)
    {
        // An end is reported only when a matching VIDEO_BUFFERING was sent.
        if(hasContentLoaded && isBuffering)
        {
            isBuffering = false;
            sendPlayheadPosition(Event.VIDEO_BUFFERING_END, playhead);
        }
    }

    /**
     * Callback method executed when a content item has been loaded.
     *
     * @param contentItem content item loaded and ready to be played.
     */
    public void didLoadContentItem(VMNContentItem contentItem)
    {
        // A null item is only logged, and only in debug mode. All state is left unchanged.
        if( contentItem == null )
        {
            if(Logger.debugMode())
            {
                Logger.warn("PlayerStateController", "didLoadContentItem contentItem is NULL!");
            }
            return;
        }

        //Reset the Playhead Points
        hasContentLoaded = true;
        // Pod numbering restarts for each content item. adIndex is reset per slot in slotStarted.
        podIndex = 0;

        // Zeroing the full-episode playhead makes a slot that starts before any playhead
        // notification count as Preroll.
        playheadVO.setClipPlayhead(0);
        playheadVO.setFullEpPlayhead(0);

        PlayerConfig config = PlayerConfig.fromJSONString(contentItem.getPlayerConfig());
        Facade.getInstance().setPlayerConfig(config);
        Facade.getInstance().sendNotification(Event.PLAYER_CONFIG_LOADED);

        Facade.getInstance().setVMNContentItem(contentItem);
        // Only the first clip is stored here. didStartClip replaces it as each clip begins.
        Facade.getInstance().setVMNClip(contentItem.getClip(0));
        Facade.getInstance().sendNotification(Event.VIDEO_METADATA);
    }

    /**
     * Callback method executed when the playback has resumed from play or seek
     * and the play marker has transitioned from inactive to active.
     *
     * @param playhead the position where the resumed playback
     * was so triggered.
     */
    public void didPlay(PlayheadPosition playhead)
    {
        // This only marks play as started. No notification is sent.
        if( hasContentLoaded && !hasPlayStart)
        {
            hasPlayStart = true;
        }
    }

    /**
     * Callback method executed when playback has progressed.
     *
     * @param playhead the time span which playback
     * has progressed.
     */
    public void didProgress(PlayheadInterval playhead)
    {
        if( hasContentLoaded && hasPlayStart)
        {
            // Leaving a paused, seeking or buffering state counts as a resume.
            if(this.isPaused || this.isSeeking || this.isBuffering)
            {
                // Reset relevant flags.
                this.isPaused = false;
                this.isSeeking = false;
                this.isBuffering = false;
                // VIDEO_RESUME_PLAY goes out before the VIDEO_PLAYHEAD_UPDATE for the same
                // interval. Both carry the interval's start.
                sendPlayheadInterval(Event.VIDEO_RESUME_PLAY, playhead);
            }
            // Broadcast the playhead position.
            sendPlayheadInterval(Event.VIDEO_PLAYHEAD_UPDATE, playhead);
        }
    }

    /**
     * This Callback is executed when a new temporal tag is being parsed.
     *
     * @param playhead the position when temporal tag is detected.
     * @param tag the piece of metadata being parsed.
     */
    public void didSeeTemporalTag(PlayheadPosition playhead, byte[] tag)
    {
        // The bytes are decoded with the platform default charset.
        String id3 = new String(tag);
        Facade.getInstance().sendNotification(Event.VIDEO_ID3_TAG, id3);
    }

    /**
     * Callback method executed when when a completed seek operation has
     * been detected.
     *
     * @param playhead the range of the seeking operation.
     */
    public void didSeek(PlayheadInterval playhead)
    {
        // Only a seek announced by willSeek completes. A didSeek without one is dropped.
        if( hasContentLoaded && isSeeking )
        {
            isSeeking = false;
            sendPlayheadInterval(Event.VIDEO_SEEK_COMPLETE, playhead);
        }
    }

    /**
     * Callback method executed when the playback has entered a buffering
     * stall.
     *
     * @param playhead the position where the stall is detected.
     */
    public void didStall(PlayheadPosition playhead)
    {
        // Repeated stall callbacks send one VIDEO_BUFFERING until didEndStall or didProgress
        // clears isBuffering.
        if(hasContentLoaded && !isBuffering)
        {
            isBuffering = true;
            this.sendPlayheadPosition(Event.VIDEO_BUFFERING, playhead);
        }
    }

    /**
     * Callback method executed when playback of a single clip has begun.
     *
     * @param contentItem the item currently being played.
     * @param clip the clip currently being played.
     */
    public void didStartClip(VMNContentItem contentItem, VMNClip clip)
    {
        // Reset relevant flags.
        hasPlayStart = true;
        // hasPlayStart is set even before content loads. didProgress and didStop still also
        // require hasContentLoaded.
        Facade.getInstance().setVMNClip(clip);
        Facade.getInstance().sendNotification(Event.VIDEO_PLAY_START);
    }

    /**
     * Callback method executed when playback has stopped.
     *
     * @param playhead the playhead when the control
     * marker deactivated.
     */
    public void didStop(PlayheadPosition playhead)
    {
        // A stop before play has started is ignored, and so is a second stop while already paused.
        if( hasContentLoaded && hasPlayStart && !isPaused)
        {
            isPaused = true;
            sendPlayheadPosition(Event.VIDEO_PAUSE, playhead);
        }
    }

    /**
     * Callback method executed <em>prior</em> to a seeking operation.
     * This method differs from {@link #didSeek} which is executed
     * <em>after</em>.
     *
     * @param playhead the interval to begin
     * seeking to.
     */
    public void willSeek(PlayheadInterval playhead)
    {
        // A second willSeek before didSeek or didProgress sends nothing.
        if( hasContentLoaded && !isSeeking )
        {
            isSeeking = true;
            sendPlayheadInterval(Event.VIDEO_SEEK_START, playhead);
        }
    }

    //--------------------------------------
    //      AD OPERATIONS HANDLING
    //--------------------------------------
    public void slotStarted(FWAdSlot slot)
    {
        // The first slot after a content load gets position 1.
        podIndex = podIndex + 1;
        adIndex = 0;

        // The position comes from the last sent full-episode playhead in seconds. Exactly 0 is
        // Preroll, below duration minus 2 is Midroll, anything else is Postroll. For an 1800 s
        // item, 900 is Midroll and 1798 is Postroll. Live items use 86400 as the bound. A non-live
        // item must have a duration.
        if(playheadVO.getFullEpPlayhead() == 0)
        {
            podPosition = "Preroll";
        }
        else if(playheadVO.getFullEpPlayhead() > 0 && playheadVO.getFullEpPlayhead() < ( Facade.getInstance().getVideoDataVO().isLive ? 86400 : Facade.getInstance().getVMNContentItem().getDuration(TimeUnit.SECONDS).orElse(0L) -2))
        {
            podPosition = "Midroll";
        }
        else
        {
            podPosition = "Postroll";
        }

        AdBreakInfo info = new AdBreakInfo();
        info.name = podPosition;
        info.playerName = Facade.getInstance().getAppConfig().playerName;
        info.position = podIndex;
        // Live breaks use wall-clock epoch seconds. Others use the playhead seconds.
        info.startTime = Facade.getInstance().getVideoDataVO().isLive ? System.currentTimeMillis() / 1000L : Double.valueOf(playheadVO.getFullEpPlayhead());

        Facade.getInstance().setAdBreakInfo(info);
        Facade.getInstance().sendNotification(Event.AD_POD_PLAY_START);
    }

    public void slotEnded(FWAdSlot slot, boolean didFinish)
    {
        Facade.getInstance().sendNotification(Event.AD_POD_PLAY_END);
    }

    public void instanceStarted(FWAdSlot slot, IAdInstance instance)
    {
        // This is the 1-based ad position within the current pod and is reset in slotStarted.
        adIndex = adIndex + 1;
        AdInfo info = new AdInfo();
        info.id = String.valueOf(instance.getAdId());
        info.name = String.valueOf(instance.getActiveCreativeRendition().getId());
        info.length = instance.getDuration();
        info.position = adIndex;

        HashMap<String, String> data = new HashMap<>();
        data.put("adId", String.valueOf(instance.getAdId()));
        data.put("adCreativeId", String.valueOf(instance.getActiveCreativeRendition().getId()));
        data.put("adTotalDuration", String.valueOf(instance.getDuration()));

        Facade.getInstance().setAdInfo(info);
        Facade.getInstance().sendNotification(Event.AD_PLAY_START, data);
    }

    public void instanceEnded(FWAdSlot slot, IAdInstance instance, boolean didFinish)
    {
        Facade.getInstance().sendNotification(Event.AD_PLAY_END);
    }
    //--------------------------------------
    //     PRIVATE METHODS
    //--------------------------------------
    private void sendPlayheadPosition(Event event, PlayheadPosition position)
    {
        // The clip playhead is the offset within the indexed clip. The full-episode playhead is
        // the absolute position in the item. Both are in seconds.
        VMNContentItem item = Facade.getInstance().getVMNContentItem();
        playheadVO.setClipPlayhead(position.asIndexed(item).getOffset(TimeUnit.SECONDS));
        playheadVO.setFullEpPlayhead(position.asAbsolute(item).getPosition(TimeUnit.SECONDS));

        Facade.getInstance().sendNotification(event, playheadVO);
    }

    private void sendPlayheadInterval(Event event, PlayheadInterval position)
    {
        VMNContentItem item = Facade.getInstance().getVMNContentItem();
        // Only the interval's start is recorded. Its end is ignored.
        playheadVO.setClipPlayhead(position.getFrom().asIndexed(item).getOffset(TimeUnit.SECONDS));
        playheadVO.setFullEpPlayhead(position.getFrom().asAbsolute(item).getPosition(TimeUnit.SECONDS));

        Facade.getInstance().sendNotification(event, playheadVO);
    }

}
