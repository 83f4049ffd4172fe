package com.quadafen.android.bento.heartbeats;

import com.adobe.primetime.va.plugins.videoplayer.AdBreakInfo;
import com.adobe.primetime.va.plugins.videoplayer.AdInfo;
import com.adobe.primetime.va.plugins.videoplayer.ChapterInfo;
import com.adobe.primetime.va.plugins.videoplayer.QoSInfo;
import com.adobe.primetime.va.plugins.videoplayer.VideoInfo;
import com.adobe.primetime.va.plugins.videoplayer.VideoPlayerPluginDelegate;
import com.quadafen.android.bento.facade.Facade;
import com.quadafen.android.bento.vo.AppConfig;
import com.quadafen.android.bento.vo.VideoDataVO;
import com.quadafen.android.player.model.VMNClip;
import com.quadafen.android.player.model.VMNContentItem;

import java.util.concurrent.TimeUnit;

/**
 * <p>
 *     The AdobeVideoPlayerPluginDelegate allows for you to change the basic functionality of the
 *     VideoPlayerPluginDelegate Class for Adobe Primetime. To use this class you must
 *     extend it, override the functionality you wish to change, and set it on the
 *     VideoPlayerPluginDelegate. Not setting a Custom implementation on the Plugin Delegate, it
 *     will default to the base behavior here.
 * </>
 *
 */
public class AdobeVideoPlayerPluginDelegate extends VideoPlayerPluginDelegate {

    /**
     * Set through setPlayheadValue and used both as the VOD playhead and as the chapter start
     * time, so both report the same value.
     */
    double playheadValue = 0D;

    /**
     * Builds the video information sent with the heartbeat.
     * @return VideoInfo object which contains basic information about the video being watched.
     */
    @Override
    public VideoInfo getVideoInfo() {

        VideoDataVO videoDataVO = Facade.getInstance().getVideoDataVO();
        VMNContentItem contentItem = Facade.getInstance().getVMNContentItem();
        AppConfig appConfig = Facade.getInstance().getAppConfig();
        VideoInfo videoInfo = new VideoInfo();
        videoInfo.id = contentItem.getMgid().asString();
        // A missing content title is reported as the fixed text NO_VID_TITLE.
        videoInfo.name = contentItem.getTitle().isPresent() ? contentItem.getTitle().get() : "NO_VID_TITLE";
        // Live streams report a fixed length of 86400 seconds, which is one day. VOD uses the
        // content duration in whole seconds.
        videoInfo.length = (videoDataVO.isLive ? 86400D : (contentItem.getDuration(TimeUnit.SECONDS).isPresent() ? contentItem.getDuration(TimeUnit.SECONDS).get() : Long.valueOf(0L)).longValue());
        videoInfo.streamType = videoDataVO.isLive ? "live" : "vod";
        videoInfo.playerName = appConfig.playerName;
        // Live playhead is wall-clock time in whole seconds, since integer division drops the
        // milliseconds: 5,999 ms gives 5.
        videoInfo.playhead = videoDataVO.isLive ? System.currentTimeMillis() / 1000 : playheadValue;

        return videoInfo;
    }

    public void setPlayheadValue(double value) {
        playheadValue = value;
    }

    /**
     * @return info for the ad break.
     */
    @Override
    public AdBreakInfo getAdBreakInfo() {

        return Facade.getInstance().getAdBreakInfo();
    }

    /**
     * @return info about the ad currently playing.
     */
    @Override
    public AdInfo getAdInfo() {

        return Facade.getInstance().getAdInfo();

    }

    /**
     * @return info about the Chapter/segment they are playing.
     */
    @Override
    public ChapterInfo getChapterInfo() {

        VideoDataVO videoDataVO = Facade.getInstance().getVideoDataVO();
        VMNClip clip = Facade.getInstance().getVMNClip();
        ChapterInfo chapterInfo = new ChapterInfo();
        // Chapter name joins the clip title and the video ID with an underscore, so a clip titled
        // "Intro" with ID "42" becomes "Intro_42".
        chapterInfo.name = String.format("%s_%s", clip.getTitle().isPresent() ? clip.getTitle().get() : "NO_VID_TITLE", videoDataVO.videoID);
        chapterInfo.position = Facade.getInstance().getClipIndex();
        chapterInfo.length = clip.getDuration(TimeUnit.SECONDS).isPresent() ? (double) clip.getDuration(TimeUnit.SECONDS).get() : 0D;
        // Uses the same stored playhead as getVideoInfo, so the chapter start matches the last
        // value set.
        chapterInfo.startTime = playheadValue;

        return chapterInfo;
    }

    /**
     * @return null, no QoS data is supplied.
     */
    @Override
    public QoSInfo getQoSInfo() {
        return null;
    }
}
