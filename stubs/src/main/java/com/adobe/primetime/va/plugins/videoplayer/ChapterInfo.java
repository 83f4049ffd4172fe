// Stand-in for the Adobe Primetime video heartbeat library (com.adobe.primetime.*), which is not served: a plain reporting stand-in, called members only.
package com.adobe.primetime.va.plugins.videoplayer;

public class ChapterInfo {
    public String name;
    public Long position;
    public Double length;
    public Double startTime;
}
