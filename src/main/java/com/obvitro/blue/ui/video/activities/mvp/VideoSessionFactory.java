package com.obvitro.blue.ui.video.activities.mvp;

import com.obvitro.olmec.rest.models.NickContent;
import com.quadafen.android.player.model.VMNContentSession;

/**
 * VideoActivityModelImpl treats an IllegalArgumentException from this factory as an unsupported
 * content type.
 */
public interface VideoSessionFactory {
    /**
     * Creates content session based on {code currentVideoNickContent}
     *
     * @param currentVideoNickContent {code NickContent} to create content session for
     * @return VMN content session for {code currentVideoNickContent}
     */
    public VMNContentSession createVMNContentSession(NickContent currentVideoNickContent);
}
