/*
 * Picks the next related-tray video to play after the current one, skipping items that require
 * sign-in when the user is not logged in. prepareNextVideoToPlay needs a callback set first. A
 * found item goes to the callback with its position, while running off the end of the list goes to
 * an OnLastVideoReachedPolicy instead.
 */
package com.obvitro.blue.ui.video;

import android.app.Activity;

import com.google.common.base.Preconditions;
import com.obvitro.blue.ui.video.activities.mvp.VideoActivityModel;
import com.obvitro.olmec.rest.models.NickContent;

import java.util.List;

public class VideoContinuousPlayHelper {

    private final VideoActivityModel videoActivityModel;
    private final OnLastVideoReachedPolicy onLastVideoReachedPolicy;

    private Callback callback;
    /**
     * Defaults to false, so locked items are skipped until setIsUserLoggedIn(true) is called.
     */
    private boolean isUserLoggedIn;

    public VideoContinuousPlayHelper(VideoActivityModel videoActivityModel,
            OnLastVideoReachedPolicy onLastVideoReachedPolicy) {
        this.videoActivityModel = videoActivityModel;
        this.onLastVideoReachedPolicy = onLastVideoReachedPolicy;
    }

    public void prepareNextVideoToPlay() {
        // Throws NullPointerException if setCallback was not called.
        Preconditions.checkNotNull(callback);
        NickContent currentContent = videoActivityModel.getCurrentVideoNickContent();
        findNextVideoToPlay(currentContent);
    }

    public void setIsUserLoggedIn(boolean isUserLoggedIn) {
        this.isUserLoggedIn = isUserLoggedIn;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * For list [A, B, C] with A current, B locked and the user logged out, the search recurses
     * from B and reports position 2 with C. With C current, position 3 is not below size 3, so the
     * policy runs. An empty list reports nothing at all, and content missing from the list gives
     * index -1, so the search starts at position 0.
     */
    private void findNextVideoToPlay(NickContent currentContent) {
        List<NickContent> contentCollection = videoActivityModel.getRelatedTrayContentCollection();
        if (!contentCollection.isEmpty()) {
            int currentPosition = contentCollection.indexOf(currentContent);
            int nextVideoPosition = currentPosition + 1;
            if (nextVideoPosition >= contentCollection.size()) {
                onLastVideoReachedPolicy.onLastVideoReached(this);
            } else {
                NickContent nextContent = contentCollection.get(nextVideoPosition);
                if (nextContent.authRequired() && !isUserLoggedIn) {
                    findNextVideoToPlay(nextContent);
                } else {
                    callback.onNextVideoPrepared(nextVideoPosition, nextContent);
                }
            }
        }
    }

    public interface Callback {
        void onNextVideoPrepared(int nextVideoPosition, NickContent nextVideoNickContent);
    }

    public interface OnLastVideoReachedPolicy {
        void onLastVideoReached(VideoContinuousPlayHelper videoContinuousPlayHelper);
    }

    public static class FinishActivityOnLastVideoReachedPolicy implements OnLastVideoReachedPolicy {

        private final Activity activity;

        public FinishActivityOnLastVideoReachedPolicy(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void onLastVideoReached(VideoContinuousPlayHelper videoContinuousPlayHelper) {
            // Ending the activity is this policy's whole response to running out of videos.
            activity.finish();
        }
    }
}
