package com.quadafen.android.bento.vo;

import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;
import com.quadafen.android.bento.facade.Facade;
import com.quadafen.android.bento.logging.Logger;
import com.quadafen.android.bento.util.StringUtil;
import com.quadafen.android.player.model.VMNContentItem;

import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This VO stores relevant information which the Nielsen SDK requires when being initialized.
 */
public class NielsenVO
{
    public static final String NAME = NielsenVO.class.getSimpleName();
    
    /**
     * This matches one non-colon character followed by trailing digits. For "x:y:12345", find
     * yields "12345".
     */
    private static final Pattern mgidVideoIDPattern = Pattern.compile("[^:]\\d+$");

    private static final Pattern mgidPattern = Pattern.compile("^(.+:){3}(.+):.+$");

    /**
     * Prepare a JSON String for use in initializing the Nielsen SDK.
     *
     * @return a JSON string which contains app-specific config to be used in
     * initializing the Nielsen SDK.
     */
    public static final String getAppInfoJSONString()
    {
        // The app config must be set in the facade. A JSONException is only printed, so a partly
        // filled object can be returned.
        final AppConfig config = Facade.getInstance().getAppConfig();
        final JSONObject appInfo = new JSONObject();
        try
        {
            appInfo.put("appName", config.playerName);
            appInfo.put("appVersion", Facade.getInstance().getVersion());
            appInfo.put("appId", config.nielsenApplicationID);
            appInfo.put("sfCode", config.nielsenSFcode);

        }
        catch(JSONException e)
        {
            e.printStackTrace();
        }

        if(Logger.debugMode())
        {
	        String str = JSONObjectInstrumentation.toString(appInfo);

            Logger.info(NAME, "getAppInfoAsJSONString " + str);
        }

	    return JSONObjectInstrumentation.toString(appInfo);
    }

    /**
     * Prepare a JSON String for use in initializing the Nielsen SDK.
     *
     * @return a JSON string which contains channel-specific config to be used in
     * initializing the Nielsen SDK.
     */
    public static final String getChannelInfoJSONString()
    {
        final JSONObject channelInfo = new JSONObject();
        try
        {
            // The video data must be set in the facade.
            channelInfo.put("channelName", Facade.getInstance().getVideoDataVO().owner);
        }
        catch(JSONException e)
        {
            e.printStackTrace();
        }

        if(Logger.debugMode())
        {
	        String str = JSONObjectInstrumentation.toString(channelInfo);

            Logger.info(NAME, "getChannelInfoAsJSONString " + str);
        }

	    return JSONObjectInstrumentation.toString(channelInfo);
    }

    /**
     * Prepare a JSON String for use in initializing the Nielsen SDK.
     *
     * @return a JSON string which contains media metadata to be used in
     * initializing the Nielsen SDK.
     * @throws JSONException JSON string encoding exceptions.
     */
    public static final String getMetadataJSONString() throws JSONException
    {
	    final VideoDataVO videoData = Facade.getInstance().getVideoDataVO();
        final VMNContentItem item = Facade.getInstance().getVMNContentItem();

        final JSONObject json = new JSONObject();

        String str;

	    // ID3-tagged data returns only dataSrc and adModel and skips the debug logging below.
	    if(videoData.isID3Tagged){
		    json.put("dataSrc", "id3");
		    json.put("adModel", String.valueOf(videoData.adModel));

		    str = JSONObjectInstrumentation.toString(json);

		    return str;
        }
        else
        {
	        final String videoTitleDelim = "_";

            String videoId = videoData.videoID;

	        // A title "Show" and ID "42" give "Show_42". "NO_VID_TITLE" is used when the title is
	        // absent.
	        String videoTitle = String.format(
			        "%s%s%s",
			        item.getTitle().isPresent() ? item.getTitle().get() : "NO_VID_TITLE",
			        videoTitleDelim,
			        videoId);

	        // Duration is in milliseconds; an unknown one (live) is sent as -1. The int cast keeps
	        // only the low 32 bits past about 24.8 days.
	        final long itemDuration = item.getDuration(TimeUnit.MILLISECONDS).orElse(-1L);
            final int duration =(int) itemDuration;

            // Only playlists can change the video ID or title from the defaults above.
            if(videoData.hasPlaylist)
            {
                if(StringUtil.isDefined(item.getMgid().asString()) && videoData.isFullEpisode)
                {
                    //pattern for grabbing the video ID (MGID now has different formats)
                    final  Matcher videoIDMatch = mgidVideoIDPattern.matcher(item.getMgid().asString());

                    // The match must be all digits. Otherwise the whole MGID becomes the video ID.
                    if(videoIDMatch.find() && videoIDMatch.group().matches("\\d+"))
                    {
                        videoId = videoIDMatch.group();
                    }else {
                        videoId = item.getMgid().asString();
                    }
                }
                // Clip titles include the 1-based clip position, so clip index 2 appears as 3.
                if(videoData.isFullEpisode == false)
                {
                    Facade.getInstance().getVMNClip();
	                final int clipIndex = (int) Facade.getInstance().getClipIndex();

	                videoTitle = String.format("%s%s%s%s%s%s%s",
			                item.getTitle().isPresent() ? item.getTitle().get() : "NO_VID_TITLE",
			                videoTitleDelim,
			                clipIndex + 1,
			                videoTitleDelim,
			                item.getTitle().isPresent() ? item.getTitle().get() : "NO_VID_TITLE",
			                videoTitleDelim,
			                videoData.videoID);
                }
            }

            // set brandInfo to empty if it's missing
            final String brandInfo = Facade.getInstance().getVMNClip().getFranchise().isPresent() ? Facade.getInstance().getVMNClip().getFranchise().get() : "";

	        final String keyDataSrc = "dataSrc";
	        final String cmsValue = "cms";
	        json.put(keyDataSrc, cmsValue);

	        // "tv" is sent as the string "true", not a boolean.
	        final String keyVideoOnDemand = "tv";
	        final String vodValue = "true";
	        json.put(keyVideoOnDemand, vodValue);

	        final String keyVideoType = "videoType";
	        final String videoType = "content";
	        json.put(keyVideoType, videoType);

	        final String keyVideoID = "videoId";
	        json.put(keyVideoID, videoId);

	        final String keyVideoTitle = "videoTitle";
	        json.put(keyVideoTitle, videoTitle);

	        final String keyVideoLength = "videoLength";
	        json.put(keyVideoLength, duration);

	        final String keyBrandInfo = "franchise";
	        json.put(keyBrandInfo, brandInfo);

	        final String keyPlaylistURI = "playlistURI";
            json.put(keyPlaylistURI, StringUtil.isDefined(item.getMgid().asString()) ? item.getMgid().asString() : "");

	        // nielsen custom field for census reporting
	        final String keyCategory = "category";

	        // brandInfo is never null, so category is the franchise or empty.
	        json.put(keyCategory, StringUtil.isDefined(brandInfo) ? brandInfo : "");

	        final String propertyName = "censuscategory";
            // The fallback here is "NO-FRANCHISE", with a hyphen, even though the value is the
            // item title.
            json.put(propertyName, item.getTitle().isPresent() ? item.getTitle().get() : "NO-FRANCHISE");

            if(Logger.debugMode())
            {
	            String debutStr = JSONObjectInstrumentation.toString(json);

                Logger.debug(NAME, "fromMetadata - json = " + debutStr);
            }

        }

	    // The cms path reaches this return after its debug logging.
	    return JSONObjectInstrumentation.toString(json);

    }
}
