package com.obvitro.blue.ui.video.activities.mvp;

import android.os.Bundle;

import com.obvitro.blue.ui.common.mvp.NickModel;
import com.obvitro.olmec.rest.models.NickContent;
import com.quadafen.android.player.model.VMNContentSession;
import com.quadafen.functional.Optional;

import java.util.List;

public interface VideoActivityModel extends NickModel {

    /**
     * Reads the launch arguments; the video they describe also becomes the current video.
     */
    public void setup(Bundle arguments);
    /**
     * Returns already cached related content if there is any, otherwise fetches the first batch.
     */
    public void fetchRelatedTrayContent();
    /**
     * Fetches the next section of related tray content, based on the batch size provided,
     * and start index.
     *
     * If no more content, or already fetching, then no more should be fetched
     */
    public void fetchMoreRelatedTrayContent();
    public void setCurrentVideoNickContent(NickContent content);
    public void fetchCurrentVideoVMNContentSession();
    public void cleanup();
    /**
     * playerSession takes precedence over a session this model created itself.
     */
    public void onSaveInstanceState(Bundle outState, Optional<VMNContentSession> playerSession);
    public void onRestoreInstanceState(Bundle savedInstanceState);

    public NickContent getCurrentVideoNickContent();
    public List<NickContent> getRelatedTrayContentCollection();

    public interface Callback {
        public void onFetchRelatedTrayContentSuccess(List<NickContent> relatedTrayCollection);
        public void onFetchRelatedTrayContentFailed();

        public void onFetchCurrentVideoVMNContentSessionSuccess(VMNContentSession vmnContentSession);
        public void onFetchCurrentVideoVMNContentSessionFailed();

        /**
         * Called when no session can be created because the video's content type is unsupported.
         */
        public void onUnsupportedVideoContentTypeDetected();
    }
}
