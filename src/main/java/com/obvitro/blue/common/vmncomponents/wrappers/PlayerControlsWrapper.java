package com.obvitro.blue.common.vmncomponents.wrappers;

/**
 * The app's view of the player's media controls.
 */
public interface PlayerControlsWrapper {

    boolean areCaptionsAvailable();

    void updateControlsContent();

    void setControlsRootShowing(boolean isNewShowing);

    /**
     * Stands for "no wrapper": no captions, and the controls calls do nothing.
     */
    PlayerControlsWrapper NONE = new PlayerControlsWrapper() {
        @Override
        public boolean areCaptionsAvailable() {
            return false;
        }

        @Override
        public void updateControlsContent() {
        }

        @Override
        public void setControlsRootShowing(boolean isNewShowing) {
        }
    };
}
