/*
 * Mutable pair of playhead values, one within the clip and one across the full episode.
 */
package com.quadafen.android.bento.vo;

public class PlayheadVO
{
    /**
     * Both values are zero until a setter runs.
     */
    private long clipPlayhead;
    private long fullEpPlayhead;

    public void setClipPlayhead(long clipPlayhead)
    {
        this.clipPlayhead = clipPlayhead;
    }

    public void setFullEpPlayhead(long fullEpPlayhead)
    {
        this.fullEpPlayhead = fullEpPlayhead;
    }

    public long getClipPlayhead()
    {
        return clipPlayhead;
    }

    public long getFullEpPlayhead()
    {
        return fullEpPlayhead;
    }

}
