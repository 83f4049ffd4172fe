/*
 * Supplies the TV video screen's error helper, built on the shared TV base error helper and bound
 * at construction to the activity view it is given.
 */
package com.obvitro.blue.ui.tv.video.activities;

import com.obvitro.blue.ui.tv.video.TVBaseVideoErrorHelperImpl;
import com.obvitro.blue.ui.tv.video.activities.mvp.TVVideoActivityView;
import com.obvitro.olmec.media.sound.NickSoundManager;
import com.quadafen.util.ErrorCode;

public class TVVideoErrorHelper extends TVBaseVideoErrorHelperImpl {

    public TVVideoErrorHelper(NickSoundManager soundManager, TVVideoActivityView videoActivityView) {
        super(videoActivityView);
    }

    public void handle(ErrorCode errorCode) {
    }

    public void cleanup() {
    }

}
