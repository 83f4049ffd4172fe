/*
 * Looks up the image info for one animation on a UI-priority task, preferring the bundled copy
 * over the cache, and delivers it to the listener. doInBackground stores the lookup in the result
 * field, which notifyListener later reads, so notifyListener must run after doInBackground.
 */
package com.obvitro.olmec.media.flump.managing.async;

import com.obvitro.olmec.async.NickAsyncTask;
import com.obvitro.olmec.media.flump.managing.FlumpAnimationBundle;
import com.obvitro.olmec.media.flump.managing.FlumpAnimationCache;
import com.obvitro.olmec.media.flump.managing.FlumpDataManager;
import com.obvitro.olmec.media.flump.models.FlumpAnimation;

public class RetrieveAnimationImageInfoTask extends RetrieveTask<FlumpDataManager.AnimationImageInfoRetrievalListener> {

    private final String animationId;
    private final FlumpAnimationCache animationCache;
    private final FlumpAnimationBundle animationBundle;
    private FlumpAnimation.ImageInfo result;

    public RetrieveAnimationImageInfoTask(String animationId,
                                          FlumpAnimationCache animationCache,
                                          FlumpAnimationBundle animationBundle,
                                          FlumpDataManager.AnimationImageInfoRetrievalListener watcher,
                                          RetrievalFinishedListener finishedListener) {
        super(Priority.UI, finishedListener, watcher);
        this.animationId = animationId;
        this.animationCache = animationCache;
        this.animationBundle = animationBundle;
    }

    @Override
    protected void doInBackground() {
        // An id found in the bundle is never read from the cache, even if the cache also holds it.
        if (animationBundle.contains(animationId)) {
            result = animationBundle.getAnimationImageInfo(animationId);
        } else {
            result = animationCache.getAnimationImageInfo(animationId);
        }
    }

    @Override
    protected void notifyListener() {
        // The task passes itself along with the id, so a listener handling several retrievals can
        // tell which task produced this result.
        listener.onAnimationImagesRetrieved(this, animationId, result);
    }

    @Override
    public String toString() {
        return "RetrieveAnimationImagesTask{" +
                "animationId='" + animationId + '\'' +
                '}';
    }

}
