/*
 * Feeds video playback into the AppSdk, which is created only when the app config enables it. The
 * base EventReceiver calls the video hooks: play start and resume start a session and load
 * metadata, pause and end stop it, playhead updates report positions, and ID3 tags pass on an
 * asset id. When no AppSdk was created, most hooks do nothing because each checks that appSdk is
 * set. The videoDataVO cached on metadata is read by every later playhead update. The opt-out pair
 * opens NielsenOptOutActivity with the SDK's opt-out URL and passes the user's result back to the
 * SDK.
 */
package com.quadafen.android.bento.receiver;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.nielsen.app.sdk.AppSdk;
import com.nielsen.app.sdk.IAppNotifier;
import com.quadafen.android.bento.constants.RegExVars;
import com.quadafen.android.bento.event.EventReceiver;
import com.quadafen.android.bento.facade.Facade;
import com.quadafen.android.bento.logging.Logger;
import com.quadafen.android.bento.receiver.nielsen.NielsenOptOutActivity;
import com.quadafen.android.bento.vo.NielsenVO;
import com.quadafen.android.bento.vo.PlayheadVO;
import com.quadafen.android.bento.vo.VideoDataVO;

import java.util.regex.Matcher;

import org.json.JSONException;

/**
 * Reports video playback to the Nielsen App SDK.
 */
public class Nielsen extends EventReceiver implements IAppNotifier {

    /**
     * Log tag for every Logger call in this receiver.
     */
    private static final String NAME = Nielsen.class.getSimpleName();
    /**
     * Stays null until onAppConfigLoaded sees nielsenEnabled; a null value turns the guarded
     * handlers into no-ops.
     */
    private AppSdk appSdk;
    /**
     * Last playhead sent to the SDK, starting at 0, so a first tick of 0 matches it and is not
     * reported.
     */
    private long playheadPosition;
    /**
     * Snapshot taken in onVideoMetadata and read by onVideoPlayheadUpdate for its isFullEpisode
     * and isLive flags.
     */
    private VideoDataVO videoDataVO;

    @Override
    protected void onAppConfigLoaded() {

        if(!Facade.getInstance().getAppConfig().nielsenEnabled){
            if(Logger.debugMode()){Logger.info(NAME,"onAppConfigLoaded nielsenEnabled is false");}
            return;
        }
        // Passing this as the IAppNotifier routes the SDK's callbacks to onAppSdkEvent.
        appSdk = new AppSdk(Facade.getInstance().getContext(), NielsenVO.getAppInfoJSONString(), this);

    }

    @Override
    protected void onVideoMetadata() {
        videoDataVO = Facade.getInstance().getVideoDataVO();
    }

    @Override
    protected void onVideoPlayStart(PlayheadVO playheadVO) {
        if (appSdk != null) {

            // The session is started with channel info before the content metadata is loaded.
            appSdk.play(NielsenVO.getChannelInfoJSONString());

            if(Logger.debugMode()){Logger.debug(NAME,"appSdk.loadMetadata");}

            try {
                appSdk.loadMetadata(NielsenVO.getMetadataJSONString());
            } catch (JSONException jse) {
                // A metadata JSON failure goes to the facade handler and is not rethrown, so the
                // play call above still stands.
                Facade.getInstance().handleException(jse);
            }
        }

    }

    @Override
    protected void onVideoPlayEnd(boolean inlineDisplay) {

        stopAppSDK();

    }

    @Override
    protected void onVideoResumePlay(PlayheadVO playheadVO) {
        // A resume is handled like a fresh start, so play and loadMetadata are sent again after
        // the stop from onVideoPause.
        onVideoPlayStart(playheadVO);
    }

    @Override
    protected void onVideoPause(PlayheadVO playheadVO) {
        stopAppSDK();
    }

    @Override
    protected void onVideoPlayheadUpdate(PlayheadVO vpComp) {
        if (appSdk != null) {
            long playhead;
            // Full episodes report the full-episode playhead and all other videos the clip
            // playhead.
            if (videoDataVO.isFullEpisode) {
                playhead = vpComp.getFullEpPlayhead();
            } else {
                playhead = vpComp.getClipPlayhead();
            }

            //only report even playhead values, once each
            if(playhead % 2 == 0 && playhead != playheadPosition) {
                // Example: ticks 3, 4, 4, 5, 6 report only 4 and 6, because odd values fail the
                // modulo test and the repeated 4 matches the stored position.
                playheadPosition = playhead;
                if(videoDataVO.isLive){
                    // Live streams report wall-clock seconds since the epoch, using integer
                    // division of milliseconds, in place of the stream position.
                    appSdk.setPlayheadPosition( System.currentTimeMillis() / 1000 );
                } else {
                    appSdk.setPlayheadPosition(Math.round(playhead));
                }
            }
        }
    }


    @Override
    protected void onVideoID3Tag(String id3Tag) {
        if (appSdk != null) {

            if(id3Tag != null){

                // Only capture group 1 of the first match is sent; a tag with no match is dropped.
                Matcher m = RegExVars.MATCH_ID3TAG_PATTERN.matcher(id3Tag);

                if (m.find()) {

                    String assetId = m.group(1);

                    if (assetId != null) {
                        if(Logger.debugMode()){Logger.info(NAME,"invoking sendID3: "+assetId);}
                        appSdk.sendID3(assetId);
                    }
                }

            }

        }

    }

    @Override
    public void onAppSdkEvent(long tz, int code, String desc) {
        // Built on every callback, but logged only in debug mode and only once an AppSdk exists.
        String eventSummary = ">>>>CALLBACK<<<<"
                + "Timestamp(" + String.valueOf(tz) + ") "
                + "Code(" + String.valueOf(code) + ") "
                + "Description(" + desc + ")";
        if(Logger.debugMode()){
            if (appSdk != null) {
                Logger.info(NAME,"onAppSdkEvent "+ eventSummary);
            }
        }

    }

    /**
     * Shared by pause and play end; it does nothing when the SDK was never created.
     */
    private void stopAppSDK() {
        if (appSdk != null) {
            if(Logger.debugMode()){Logger.info(NAME,"stopAppSDK invoking mAppSdk.stop()");}
            appSdk.stop();
        }
    }

    @Override
    public final void onShowNielsenAbout() {

        // Without an SDK there is no opt-out URL, so nothing is shown.
        if(appSdk==null) {
            return;
        }
        Context context = Facade.getInstance().getContext();

        if (Logger.debugMode()) {
            Logger.debug(NAME, "Show about Nielsen : url = " + appSdk.userOptOutURLString());
        }
        Intent NielsenOptOutAct = new Intent(context, NielsenOptOutActivity.class);
        Bundle pars = new Bundle();
        // The URL travels to the opt-out activity as the "optOutUrl" extra.
        pars.putString("optOutUrl", appSdk.userOptOutURLString());
        NielsenOptOutAct.putExtras(pars);

        Activity mActivity = Facade.getInstance().getActivity();

        if(mActivity==null) {
            // With no activity to launch from, the failure goes to the facade handler and no
            // screen opens.
            Facade.getInstance().handleException(new Throwable("onDisplayStaticAd activity is NULL"));

        } else {
            mActivity.startActivity(NielsenOptOutAct);
        }

    }


    @Override
    public final void onResultNielsenAbout(String optoutResult) {
        if (Logger.debugMode()) {
            Logger.debug(NAME,"userOptOut("+optoutResult+")");
        }

        // A null return from userOptOut counts as failure, and the SDK's last error is logged, but
        // only in debug mode.
        AppSdk returnAppSdk = appSdk.userOptOut(optoutResult);

        if (returnAppSdk == null && Logger.debugMode()) {
            Logger.debug(NAME,"Error opt-out : " + appSdk.getLastError());
        }
    }

}
