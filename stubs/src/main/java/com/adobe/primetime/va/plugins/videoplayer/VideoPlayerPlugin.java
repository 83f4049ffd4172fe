// Stand-in for the Adobe Primetime video heartbeat library (com.adobe.primetime.*), which is not served: a plain reporting stand-in, called members only.
package com.adobe.primetime.va.plugins.videoplayer;

import com.adobe.primetime.core.ICallback;
import com.adobe.primetime.core.plugin.IPlugin;

/** Accepts the tracking calls and sends nothing; trackComplete answers its callback at once. */
public class VideoPlayerPlugin implements IPlugin {
    private final VideoPlayerPluginDelegate delegate;
    private VideoPlayerPluginConfig config;

    public VideoPlayerPlugin(VideoPlayerPluginDelegate delegate) {
        this.delegate = delegate;
    }

    public void configure(VideoPlayerPluginConfig config) { this.config = config; }
    public void trackVideoLoad() {}
    public void trackSessionStart() {}
    public void trackPlay() {}
    public void trackPause() {}
    public void trackSeekStart() {}
    public void trackSeekComplete() {}
    public void trackChapterStart() {}
    public void trackChapterComplete() {}
    public void trackAdStart() {}
    public void trackAdComplete() {}
    public void trackVideoUnload() {}

    public void trackComplete(ICallback onComplete) {
        if (onComplete != null) onComplete.call(null);
    }
}
