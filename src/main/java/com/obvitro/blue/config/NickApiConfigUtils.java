package com.obvitro.blue.config;

/**
 * Fills the MGID templates of the API configuration; a template holds "{id}" where the content id
 * goes, e.g. "mgid:arc:episode:nick.com:{id}".
 */
public final class NickApiConfigUtils {

    private static final String ID_PLACEHOLDER = "{id}";

    private NickApiConfigUtils() {
    }

    public static String getEpisodeMGID(NickAppApiConfig apiConfig, String contentId) {
        return apiConfig.episodeMGIDTemplate().replace(ID_PLACEHOLDER, contentId);
    }

    public static String getVideoMGID(NickAppApiConfig apiConfig, String contentId) {
        return apiConfig.videoMGIDTemplate().replace(ID_PLACEHOLDER, contentId);
    }
}
