/*
 * Periodically sends the latest playhead position as a megabacon beacon while a non-live content
 * item with resume playback enabled is loaded. Loading a content item posts a two-minute task on
 * the Handler. Each run builds a beacon map from the most recent PlayheadVO and sends it as
 * MEGABACON_DATA_READY through the Facade, then posts itself again while timerRunning is true.
 * Playhead updates only replace the stored PlayheadVO. Unloading clears the flag and removes any
 * pending run.
 */
package com.quadafen.android.bento.receiver.megabacon;

import android.os.Handler;

import com.quadafen.android.bento.event.Event;
import com.quadafen.android.bento.event.EventReceiver;
import com.quadafen.android.bento.facade.Facade;
import com.quadafen.android.bento.logging.Logger;
import com.quadafen.android.bento.util.StringUtil;
import com.quadafen.android.bento.util.VUIDUtil;
import com.quadafen.android.bento.vo.PlayerConfig;
import com.quadafen.android.bento.vo.PlayheadVO;

import java.util.HashMap;

/**
 * Starts/stops the megabacon playhead timer and reports the playhead periodically
 */
public class MegaBaconPlayhead extends EventReceiver
{
    /**
     * Created with the no-argument constructor, so it posts to the Looper of the thread that
     * constructs this receiver, and every timer run executes on that thread.
     */
    Handler handler = new Handler();
    /**
     * Checked at the end of each run to decide whether to post again; cleared on unload so that a
     * run already executing does not schedule another.
     */
    boolean timerRunning;
    /**
     * Latest playhead from onVideoPlayheadUpdate; it stays null until the first update, and
     * updatePlayhead sends nothing while it is null.
     */
    PlayheadVO playheadVO;

    /**
     * Receive video content item loaded notification
     */
    @Override
    protected void onVideoContentItemLoaded()
    {
        PlayerConfig playerConfig = Facade.getInstance().getPlayerConfig();
        // Live content, or a config with resume playback off, gets no timer at all.
        if(! playerConfig.enableResumePlayback || Facade.getInstance().getVideoDataVO().isLive)
        {
            return;
        }
        if(Logger.debugMode())
        {
            Logger.debug("MegaBaconPlayhead", "onVideoContentItemLoaded: starting megabacon playhead reporting");
        }

        // Start timer
        handler.postDelayed(playheadUpdateRunnable, 1000 * 60 * 2);
        // The first run fires 1000 * 60 * 2 = 120000 ms, i.e. two minutes, after load rather than
        // immediately.
        timerRunning = true;
    }

    @Override
    protected void onVideoPlayheadUpdate(PlayheadVO playheadVO)
    {
        this.playheadVO = playheadVO;
    }

    final Runnable playheadUpdateRunnable = new Runnable() {
        @Override
        public void run() {
            // Sends before checking the flag, so a run that has started always attempts one
            // report; only the repost depends on timerRunning.
            updatePlayhead();
            if (timerRunning) {
                scheduleNext();
            }
        }
    };

    /**
     * Receive video content item unloaded notification
     */
    @Override
    protected void onVideoContentItemUnloaded(boolean completed)
    {
        if(Logger.debugMode())
        {
            Logger.debug("MegaBaconPlayhead", "onVideoContentItem: Stopping handler");
        }
        // The flag is cleared first, then removeCallbacks drops any queued run; a run already in
        // progress sees false and does not reschedule.
        timerRunning = false;
        handler.removeCallbacks(playheadUpdateRunnable);
    }

    /**
     * update playhead for Megabacon
     */
    protected void updatePlayhead()
    {
        if(playheadVO == null)
        {
            return;
        }
        // Sends only when the app is not COPPA compliant and a non-empty VUID is stored; otherwise
        // it writes just a debug log.
        if(! Facade.getInstance().getAppConfig().isCoppaCompliant && StringUtil.isDefined(VUIDUtil.getVUID())) {
            // Update megabacon playhead with playhead object
            HashMap<String, Object> playheadData = new HashMap<String, Object>() {{
                put("timeStamp", Facade.getInstance().getCurrentTimeUTC());
                if (!Facade.getInstance().getAppConfig().isCoppaCompliant) {
                    put("vuid", VUIDUtil.getVUID());
                }
                // The playhead is in seconds and is sent in milliseconds, e.g. 95 seconds becomes
                // 95000.
                put("absolutePosition", playheadVO.getFullEpPlayhead() * 1000L); // Convert sec to ms
                put("mgid", Facade.getInstance().getVideoDataVO().mgid);
                put("beaconType", "playheadPosition");
            }};

            Facade.getInstance().sendNotification(Event.MEGABACON_DATA_READY, playheadData);
        }
        else {
            if (Logger.debugMode()) {
                Logger.debug("MegaBaconPlayhead", "Invalid vuid or App is Coppa compliant, playhead update was not sent");
            }
        }

    }

    private void scheduleNext()
    {
        if(Logger.debugMode())
        {
            Logger.debug("MegaBaconPlayhead", "Scheduling next megabacon playhead update");
        }
        // Uses the same two-minute delay as the first post, counted from the end of each run, so
        // reports repeat roughly every 120000 ms.
        handler.postDelayed(playheadUpdateRunnable, 1000 * 60 * 2);
    }

}
