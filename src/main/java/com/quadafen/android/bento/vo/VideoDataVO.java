/*
 * Turns a VMNContentItem into a flat record of public fields. It starts from placeholder defaults
 * and overwrites them from the clip's mgid, content type, live flag and clip list. The facade's
 * current clip, not the argument, can override the owner and decides the ID3 flag, and the player
 * config picks the ad model.
 */
package com.quadafen.android.bento.vo;

import com.quadafen.android.bento.constants.RegExVars;
import com.quadafen.android.bento.facade.Facade;
import com.quadafen.android.player.model.VMNContentItem;

import java.util.regex.Matcher;

public class VideoDataVO {

    public String mgid = "NO_GUID";
    public String videoID = "NO_VID";
    public String owner = "OWNER_UNSET";
    public int adModel = 0;

    public boolean isFullEpisode;
    public boolean isLive;
    public boolean hasPlaylist;
    public int playlistLength;
    public boolean isID3Tagged;

    public static final VideoDataVO fromVMNContentItem(VMNContentItem clip){
        final VideoDataVO vo = new VideoDataVO();

        // A null clip returns the object with every default untouched.
        if (clip != null) {
            final String guid = clip.getMgid().asString();

            if (guid != null) {
                vo.mgid = guid;
                Matcher m = RegExVars.MATCH_VIDEOID_PATTERN.matcher(guid);
                if(m.find()){
                    // Group 0 is the whole match, so the video ID is the exact text the pattern
                    // found in the mgid.
                    vo.videoID = m.group(0);
                }
                m = RegExVars.MATCH_OWNER_PATTERN.matcher(guid);
                if(m.find()){
                    vo.owner = m.group(2);
                }
            }
            // An owner org on the facade's clip replaces any owner parsed from the mgid.
            if(Facade.getInstance().getVMNClip() != null){
                if(Facade.getInstance().getVMNClip().getOwnerOrg().isPresent()){
                    vo.owner = Facade.getInstance().getVMNClip().getOwnerOrg().get();
                }
            }

            vo.isFullEpisode = clip.getContentType() == VMNContentItem.Type.FULL_EPISODE;
            vo.isLive = clip.isLive();

            vo.playlistLength = clip.getClips().size();
            // A single clip does not count as a playlist: 1 clip gives false, 2 clips give true.
            vo.hasPlaylist = vo.playlistLength > 1;

            vo.isID3Tagged = false;

            if(Facade.getInstance().getVMNClip() != null){
                if(Facade.getInstance().getVMNClip().getRendition() != null){
                    if(Facade.getInstance().getVMNClip().getRendition().hasNielsenID3()){
                        vo.isID3Tagged = true;
                    }
                }
            }

            // With c3 set the ad model stays 0, otherwise it becomes 2.
            if(Facade.getInstance().getPlayerConfig().c3){
                vo.adModel = 0;
            }else{
                vo.adModel = 2;
            }
        }

        return vo;
    }
}
