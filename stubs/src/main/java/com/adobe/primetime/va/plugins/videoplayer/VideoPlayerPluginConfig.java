// Stand-in for the Adobe Primetime video heartbeat library (com.adobe.primetime.*), which is not served: a plain reporting stand-in, called members only.
package com.adobe.primetime.va.plugins.videoplayer;

public class VideoPlayerPluginConfig {
    public Boolean debugLogging;
}
