// Stand-in for the Adobe Primetime video heartbeat library (com.adobe.primetime.*), which is not served: a plain reporting stand-in, called members only.
package com.adobe.primetime.va.plugins.videoplayer;

public abstract class VideoPlayerPluginDelegate {
    public abstract VideoInfo getVideoInfo();
    public abstract AdBreakInfo getAdBreakInfo();
    public abstract AdInfo getAdInfo();
    public abstract ChapterInfo getChapterInfo();
    public abstract QoSInfo getQoSInfo();
}
