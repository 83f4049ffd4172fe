/*
 * Passes the list of ids to keep to the cache's prune on a background task and reports the ids
 * that prune returns as deleted.
 */
package com.obvitro.olmec.media.flump.managing.async;

import com.obvitro.olmec.async.NickAsyncTask;
import com.obvitro.olmec.media.flump.managing.FlumpAnimationCache;

import java.util.List;

public class PruneUnusedCacheTask extends NickAsyncTask {

    private final FlumpAnimationCache animationCache;
    private final List<String> idsToKeep;
    private final Callback callback;

    public PruneUnusedCacheTask(FlumpAnimationCache animationCache, List<String> idsToKeep, Callback callback) {
        super(Priority.UI);
        this.animationCache = animationCache;
        this.idsToKeep = idsToKeep;
        this.callback = callback;
    }

    @Override
    protected void doInBackground() {
        List<String> deletedAnimationsIds = animationCache.prune(idsToKeep);
        // The callback is invoked on every run that prune returns from, with exactly the list it
        // returned.
        callback.onOldAnimationsDeleted(deletedAnimationsIds);
    }

    public interface Callback {
        void onOldAnimationsDeleted(List<String> deletedAnimationsIds);
    }

}
