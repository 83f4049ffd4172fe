/*
 * Gathers every known animation id: first the ids in the cache together with their remote indices,
 * then the bundle's ids appended to the same list. The work runs with UI priority, and both
 * results are passed to the listener together once the task finishes.
 */
package com.obvitro.olmec.media.flump.managing.async;

import com.obvitro.olmec.media.flump.managing.FlumpAnimationBundle;
import com.obvitro.olmec.media.flump.managing.FlumpAnimationCache;
import com.obvitro.olmec.media.flump.managing.FlumpDataManager;

import java.util.List;
import java.util.Map;

public class RetrieveAnimationsIdsTask extends RetrieveTask<FlumpDataManager.CachedAnimationIdsListener> {

    private final FlumpAnimationCache animationCache;
    private final FlumpAnimationBundle animationBundle;
    private List<String> animationIds;
    private Map<String, Integer> idsToRemoteIndices;
    /**
     * Holds the same listener object that the constructor also passes to the superclass;
     * notifyListener reads this copy.
     */
    private FlumpDataManager.CachedAnimationIdsListener listener;

    public RetrieveAnimationsIdsTask(FlumpAnimationCache animationCache,
                                     FlumpAnimationBundle animationBundle,
                                     FlumpDataManager.CachedAnimationIdsListener listener,
                                     RetrievalFinishedListener finishedListener) {
        super(Priority.UI, finishedListener, listener);
        this.animationCache = animationCache;
        this.animationBundle = animationBundle;
        this.listener = listener;
    }

    @Override
    protected void doInBackground() {
        animationIds = animationCache.getIds();
        // Built from the cached ids alone, before bundle ids are appended, so bundle-only ids have
        // no entry in the map.
        idsToRemoteIndices = animationCache.getIdsToRemoteIndicesMap(animationIds);
        // Extends the list returned by the cache in place and does not remove duplicates, so an id
        // present in both sources appears twice.
        animationIds.addAll(animationBundle.getIds());
    }

    @Override
    protected void notifyListener() {
        listener.onCachedIdsRetrieved(this, animationIds, idsToRemoteIndices);
    }

    @Override
    public String toString() {
        return "RetrieveCachedAnimationsIdsTask{" +
                '}';
    }

}
