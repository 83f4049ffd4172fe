/*
 * Deletes one animation from the cache on a background task and reports a successful deletion
 * through Callback.
 */
package com.obvitro.olmec.media.flump.managing.async;

import com.obvitro.olmec.async.NickAsyncTask;
import com.obvitro.olmec.media.flump.managing.FlumpAnimationCache;

public class DeleteAnimationTask extends NickAsyncTask {

    private final String animationId;
    private final FlumpAnimationCache animationCache;
    private final Callback callback;

    public DeleteAnimationTask(FlumpAnimationCache animationCache, String animationId, Callback callback) {
        super(Priority.UI);
        this.animationCache = animationCache;
        this.animationId = animationId;
        this.callback = callback;
    }

    @Override
    protected void doInBackground() {
        // The callback fires only when delete returns true; otherwise the caller hears nothing,
        // since Callback has no failure method.
        boolean deleted = animationCache.delete(animationId);
        if (deleted) {
            callback.onAnimationDeleted(animationId);
        }
    }

    public interface Callback {
        void onAnimationDeleted(String animationId);
    }

}
