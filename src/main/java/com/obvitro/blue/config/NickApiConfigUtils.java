package com.obvitro.blue.config;

/**
 * Fills the MGID templates of the API configuration; a template holds "{episodeId}" or "{videoId}"
 * where the content id goes, e.g. "mgid:arc:episode:nick.com:{episodeId}" (as BaseContentParser reads them).
 */
public final class NickApiConfigUtils {

    private NickApiConfigUtils() {
    }

    public static String getEpisodeMGID(NickAppApiConfig apiConfig, String contentId) {
        return apiConfig.episodeMGIDTemplate().replace("{episodeId}", contentId);
    }

    public static String getVideoMGID(NickAppApiConfig apiConfig, String contentId) {
        return apiConfig.videoMGIDTemplate().replace("{videoId}", contentId);
    }
}
