/*
 * Public contract for reporting that an error view was shown. The nested Type enum lists the error
 * kinds, each paired with the label that gets reported.
 */
package com.obvitro.blue.metrics.reporting;

public interface ErrorReporter {

    enum Type {
        GEOBLOCKED_VIDEO_ERROR("Geoblocked Video Error"),
        CRITICAL_FEED_ERROR("Critical Feed Error"),
        HUB_FEED_ERROR("Hub Feed Error"),
        CANT_LOAD_LOBBY_ERROR("Can't Load Lobby Error"),
        CANT_LOAD_PROPERTY_PAGE_ERROR("Can't Load Property Page Error"),
        GENERIC_PLAYER_ISSUES_ERROR("Generic Player Issue"),
        CANT_LOAD_VIDEO_ERROR("Can't Load Video"),
        PLAYBACK_TIMEOUT_ERROR("Playback Timeout Error"),
        GAME_LOADING_ERROR("Can't Load Game"),
        TVE_NOT_AUTHORIZED_ERROR("TVE Unauthorized Error");

        Type(String errType) {
            this.errType = errType;
        }

        private final String errType;

        /**
         * Returns the label, not the constant name. For example, CANT_LOAD_VIDEO_ERROR.toString()
         * gives "Can't Load Video", and that label is the value sent and stored by
         * ErrorReporterImpl.
         */
        @Override
        public String toString() {
            return errType;
        }
    }

    public void onErrorViewed(Type errType);
}
