package com.obvitro.olmec.media.flump.managing;

import com.google.common.base.Optional;
import com.obvitro.olmec.media.flump.models.FlumpAnimation;

import java.util.List;
import java.util.Map;

/**
 * The FlumpDataManager is responsible for managing Flump animation data remotely downloaded
 * for applying in UI animations. Note that this is just data - not the actual view.
 * <p/>
 * Lifecycle of Flump data management:
 * <p/>
 * 1 - a call to {@link #updateAnimationData(FlumpConfiguration)} downloads the latest animation list.
 * 2 - every FlumpAnimation data not cached yet is downloaded and stored. Once finished, animation data
 * is informed to be ready to use.
 */
public interface FlumpDataManager {

    void updateAnimationData(FlumpConfiguration flumpConfiguration);

    void addAnimationUpdateListener(AnimationUpdateListener callback);

    /**
     * The returned handle identifies this request and is passed back to the callback.
     */
    Retrieval retrieveCachedAnimationIds(CachedAnimationIdsListener callback);

    Retrieval retrieveAnimationImageInfo(String animationFlumpId,
                                         AnimationImageInfoRetrievalListener callback);

    /**
     * Marker type. It only identifies a retrieval and carries no data.
     */
    interface Retrieval {
    }

    /**
     * FlumpDataManagerImpl delivers every callback of this listener on the main thread.
     */
    interface AnimationUpdateListener {

        void onNewAnimationReadyToUse(String animationId, int remoteIndex);

        void onAnimationImageRefreshed(String animationId, FlumpAnimation.ImageInfo imageInfo);

        void onAnimationRemoteIndexRefreshed(String animationId, int remoteIndex);

        void onOldAnimationDeleted(List<String> oldAnimationsDeleted);

        void onInvalidAnimationDeleted(String animationId);
    }

    interface AnimationRetrievalListener {
        void onAnimationRetrieved(Retrieval retrieval, Optional<FlumpAnimation> flumpAnimation);
    }

    interface AnimationImageInfoRetrievalListener {
        void onAnimationImagesRetrieved(Retrieval retrieval, String animationId, FlumpAnimation.ImageInfo images);
    }

    /**
     * When retrieving cached animation ids, an extra parameter maps the cached animation ids
     * to their remote index. A remote index may be missing for some of the cached ids.
     */
    interface CachedAnimationIdsListener {
        /**
         * idsToRemoteIndices may have no entry for a cached id, so a lookup can return null.
         */
        void onCachedIdsRetrieved(
                Retrieval retrieval,
                List<String> animationFlumpIdsCached,
                Map<String, Integer> idsToRemoteIndices);
    }
}
