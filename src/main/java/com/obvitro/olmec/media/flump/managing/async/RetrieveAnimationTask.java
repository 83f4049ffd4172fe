/*
 * Looks up one animation by id on the background side of a RetrieveTask, trying the cache first
 * and then the bundle. The resulting Optional is kept in a field and handed to the listener when
 * RetrieveTask's post-execute step calls notifyListener. A load failure is logged and reported
 * through the error callback, and the listener then receives an absent result.
 */
package com.obvitro.olmec.media.flump.managing.async;

import android.util.Log;

import com.google.common.base.Optional;
import com.obvitro.olmec.media.flump.managing.FlumpAnimationBundle;
import com.obvitro.olmec.media.flump.managing.FlumpAnimationCache;
import com.obvitro.olmec.media.flump.managing.FlumpDataManager;
import com.obvitro.olmec.media.flump.models.FlumpAnimation;
import com.obvitro.olmec.media.flump.models.FlumpLoadException;

public class RetrieveAnimationTask extends RetrieveTask<FlumpDataManager.AnimationRetrievalListener> {

    private static final String TAG = DownloadAndStoreFlumpDataTask.class.getSimpleName();

    private FlumpAnimationBundle animationBundle;
    private FlumpAnimationCache animationCache;
    private String animationId;
    /**
     * Written in doInBackground and read in notifyListener; absent when neither source has the id
     * or loading failed.
     */
    private Optional<FlumpAnimation> result;
    private RetrieveAnimationTask.ErrorCallback errorCallback;

    @Override
    protected void doInBackground() {
        try {
            result = animationCache.getAnimation(animationId);
            // A cache miss falls through to the bundle, so a cached copy always wins over the
            // bundled one.
            if(!result.isPresent()) {
                result = animationBundle.getAnimation(animationId);
            }
        } catch (FlumpLoadException e) {
            Log.e(TAG, "Error occured while reading animation with id: " + animationId, e);
            // Forces absent whichever lookup threw, so the listener never sees a partial or
            // earlier value after a failure.
            result = Optional.<FlumpAnimation>absent();
            errorCallback.onErrorOccurred(animationId);
        }
    }

    @Override
    protected void notifyListener() {
        listener.onAnimationRetrieved(this, result);
    }

    @Override
    public String toString() {
        return "RetrieveAnimationTask{" +
                "animationId='" + animationId + '\'' +
                '}';
    }

    protected RetrieveAnimationTask() {
        super(null, null, null);
    }

    /**
     * Receives the id whose load threw, called from doInBackground.
     */
    public static interface ErrorCallback {
        public void onErrorOccurred(String id);
    }

}
