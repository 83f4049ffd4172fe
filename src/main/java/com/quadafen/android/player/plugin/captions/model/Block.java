package com.quadafen.android.player.plugin.captions.model;

/**
 * A timed block of a caption document (the body, or a paragraph): begin and end in milliseconds
 * (-1 when absent) and the name of the region it shows in.
 */
public class Block extends StyledElement {
    private int beginTime = -1;
    private int endTime = -1;
    private String regionName;

    public int getBeginTime() { return beginTime; }

    public void setBeginTime(int beginTime) { this.beginTime = beginTime; }

    public int getEndTime() { return endTime; }

    public void setEndTime(int endTime) { this.endTime = endTime; }

    public String getRegionName() { return regionName; }

    public void setRegionName(String regionName) { this.regionName = regionName; }
}
