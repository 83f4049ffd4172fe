// Stand-in for the Adobe Primetime video heartbeat library (com.adobe.primetime.*), which is not served: a plain reporting stand-in, called members only.
package com.adobe.primetime.va.plugins.aa;

import com.adobe.primetime.core.plugin.IPlugin;

import java.util.Map;

/** Keeps the metadata it is given; sends nothing. */
public class AdobeAnalyticsPlugin implements IPlugin {
    private final AdobeAnalyticsPluginDelegate delegate;
    private AdobeAnalyticsPluginConfig config;
    private Map<String, String> videoMetadata, chapterMetadata, adMetadata;

    public AdobeAnalyticsPlugin(AdobeAnalyticsPluginDelegate delegate) {
        this.delegate = delegate;
    }

    public void configure(AdobeAnalyticsPluginConfig config) { this.config = config; }
    public void setVideoMetadata(Map<String, String> data) { videoMetadata = data; }
    public void setChapterMetadata(Map<String, String> data) { chapterMetadata = data; }
    public void setAdMetadata(Map<String, String> data) { adMetadata = data; }
}
