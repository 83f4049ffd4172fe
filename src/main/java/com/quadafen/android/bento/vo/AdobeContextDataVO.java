/*
 * Builds a map of analytics context data from the app config, content item, clip and video data
 * that the shared facade currently holds, returning null when any of the four is missing.
 */
package com.quadafen.android.bento.vo;

import com.quadafen.android.bento.facade.Facade;
import com.quadafen.android.player.model.VMNClip;
import com.quadafen.android.player.model.VMNContentItem;

import java.util.Collections;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

/**
 * A POJO which contains the contextual data to be
 * passed to the Adobe Heartbeat analytics tracking service.
 */
public class AdobeContextDataVO
{
	/**
	 * Builds the video context data, or returns null if the required
	 * config or video data is not available.
	 */
	public static HashMap<String, Object> getVideoContextDataHashMap()
	{
		final AppConfig appConfig = Facade.getInstance().getAppConfig();
		final VMNContentItem item = Facade.getInstance().getVMNContentItem();
		final VMNClip clip = Facade.getInstance().getVMNClip();
		final VideoDataVO videoData = Facade.getInstance().getVideoDataVO();

		// Reported as both the episode and the clip length when the item is live, in place of a
		// duration.
		final Long livestreamDuration = 86400L;

		HashMap<String, Object> contextData;
		// All four sources are needed; one missing source yields null rather than a partial map.
		if( appConfig != null && item != null && clip != null && videoData != null)
		{
			contextData = new HashMap<>();
			// Optional clip fields fall back to placeholder strings, so these keys are never left
			// empty.
			contextData.put("v.vidFranchise", clip.getFranchise().orElse("NO_FRANCHISE"));
			contextData.put("v.vidOwner", videoData.owner);
			contextData.put("v.vidContentType", clip.getContentType().orElse("NO_CONTENT_TYPE"));
			contextData.put("v.vidArtist", clip.getArtist().orElse("NO_ARTIST"));

			contextData.put("v.vidAppName", appConfig.playerName);

			contextData.put("v.vidEpTitle", item.getTitle().orElse("PLAYLIST_TITLE_UNSET"));
			// Durations are in whole seconds; an unknown duration becomes null here and is dropped
			// by the removal below.
			contextData.put("v.epLength", (item.isLive() ? livestreamDuration : item.getDuration(TimeUnit.SECONDS).orElse(null)));
			contextData.put("v.epMGID", item.getMgid().asString());

			contextData.put("v.mgid", clip.getMgid().asString());
			contextData.put("v.vidLength", (item.isLive() == false ? clip.getDuration(TimeUnit.SECONDS).orElse(null) : livestreamDuration));
			// Title and video ID are joined with an underscore, e.g. title Foo and ID 123 give
			// Foo_123.
			contextData.put("v.vidTitle", String.format("%s_%s", clip.getTitle().orElse("NO_VID_TITLE"), videoData.videoID));

			contextData.put("v.contentStatus", item.isAuthRequired() ? "Locked" : "Unlocked");
			contextData.put("v.epCount", videoData.playlistLength);
			contextData.put("v.seasonN", clip.getSeasonN().orElse("Not available"));
			contextData.put("v.episodeN", clip.getEpisodeN().orElse("Not available"));
			contextData.put("v.linearPubDate", clip.getLinearPubDate().orElse("Not available"));


			// dont ever pass null values to adobe
			contextData.values().removeAll(Collections.singleton(null));
		}
		else
		{
			contextData = null;
		}
		return contextData;
	}
}
