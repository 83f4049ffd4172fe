/*
 * Keeps the ordered set of animation ids that are ready to use, with their image info and remote
 * index, and tells registered listeners about every change. It learns of changes from
 * FlumpDataManager: startListeningForAvailableAnimations registers for update callbacks and
 * reconciles the in-memory list with the cached ids. New ids only enter the list after their image
 * info has been retrieved. The list position of an id is the local index reported on removal.
 */
package com.obvitro.olmec.media.flump.managing;

import android.support.v4.util.ArrayMap;
import android.util.Log;

import com.google.common.base.Optional;
import com.obvitro.olmec.media.flump.models.FlumpAnimation;

import java.util.ArrayList;
import java.util.List;

/**
 * Class that manages the Flump data available in two different cases:
 *
 * Case 1: when listening starts, the animations already cached on disk are loaded,
 * and animations no longer cached are dropped.
 *
 * Case 2: an animation is currently being downloaded, and after it's ready to use,
 * this manager is notified in order to save its data and make the new animation
 * available.
 */
class FlumpAvailableAnimationsManagerImpl implements FlumpAvailableAnimationsManager,
        FlumpDataManager.AnimationUpdateListener {
    private static final String TAG = FlumpAvailableAnimationsManagerImpl.class.getSimpleName();

    /**
     * Order of this list defines each animation's local index; the two maps below are keyed by the
     * same ids.
     */
    private final List<String> animationsIds = new ArrayList<>();
    private final ArrayMap<String, FlumpAnimation.ImageInfo> animationsImages = new ArrayMap<>();
    /**
     * Holds entries only for ids that arrived with a remote index, so
     * onAnimationRemoteIndexRefreshed ignores the others.
     */
    private final ArrayMap<String, Integer> animationIdsWithRemoteIndex = new ArrayMap<>();
    private final List<AvailableAnimationsListener> availableAnimationsListeners = new ArrayList<>();
    private final FlumpDataManager flumpDataManager;

    public FlumpAvailableAnimationsManagerImpl(FlumpDataManager flumpDataManager) {
        this.flumpDataManager = flumpDataManager;
    }

    @Override
    public void startListeningForAvailableAnimations() {
        flumpDataManager.addAnimationUpdateListener(this);

        // Reconciles in two passes. For known {a,b} and cached {b,c}, a is removed first, then c
        // is fetched; b is untouched.
        flumpDataManager.retrieveCachedAnimationIds((retrieval, animationsIdsLoadedFromCache, idsToRemoteIndices) -> {
            // first we clean up not used animations data previously cached...
            List<String> animationsIdsToRemove = new ArrayList<>(animationsIds);
            animationsIdsToRemove.removeAll(animationsIdsLoadedFromCache);
            for (String animationFlumpId : animationsIdsToRemove) {
                removeAnimation(animationFlumpId);
            }
            // ... and after that we add the cached animations not known yet:
            List<String> animationsIdsToProcess = new ArrayList<>(animationsIdsLoadedFromCache);
            animationsIdsToProcess.removeAll(animationsIds);
            for (String animationFlumpId : animationsIdsToProcess) {
                // A cached id missing from the index map gets an absent remote index, reported to
                // listeners as -1.
                Optional<Integer> remoteIndex = Optional.fromNullable(idsToRemoteIndices.get(animationFlumpId));
                retrieveImagesForAnimation(animationFlumpId, remoteIndex);
            }
        });
    }

    @Override
    public void addAvailableAnimationsListener(AvailableAnimationsListener listener) {
        availableAnimationsListeners.add(listener);
    }

    @Override
    public void onNewAnimationReadyToUse(String animationFlumpId, int remoteIndex) {
        // The int is boxed, so the Optional is always present here.
        retrieveImagesForAnimation(animationFlumpId, Optional.fromNullable(remoteIndex));
    }

    @Override
    public void onAnimationImageRefreshed(String animationFlumpId, FlumpAnimation.ImageInfo imageInfo) {
        FlumpAnimation.ImageInfo alreadyCachedImageInfo = this.animationsImages.get(animationFlumpId);

        // Only ids already known are updated, and only when the refresh carries a remote image.
        if (alreadyCachedImageInfo != null && imageInfo.getRemoteImage().isPresent()) {
            boolean sameRemoteImage = false;
            FlumpAnimation.Image remoteImage = imageInfo.getRemoteImage().get();

            if (alreadyCachedImageInfo.getRemoteImage().isPresent()) {
                FlumpAnimation.Image cachedRemoteImage = alreadyCachedImageInfo.getRemoteImage().get();
                sameRemoteImage = remoteImage.getId().equals(cachedRemoteImage.getId());
            }

            // Replaces the stored info when the cached info had no remote image or the remote
            // image ids differ; equal ids leave it as is.
            if (!sameRemoteImage) {
                Log.d(TAG, "Updated image data for animation: " + animationFlumpId);
                this.animationsImages.put(animationFlumpId, imageInfo);
            }
        }
    }

    @Override
    public void onAnimationRemoteIndexRefreshed(String animationId, int remoteIndex) {
        // Ids that never had a remote index stay without one and listeners are not told.
        Integer alreadyCachedRemoteIndex = this.animationIdsWithRemoteIndex.get(animationId);
        if (alreadyCachedRemoteIndex != null) {
            this.animationIdsWithRemoteIndex.put(animationId, remoteIndex);
            for (AvailableAnimationsListener listener : availableAnimationsListeners) {
                listener.onAnimationRemoteIndexRefreshed(animationId, remoteIndex);
            }
        }
    }

    @Override
    public void onOldAnimationDeleted(List<String> oldAnimationsDeleted) {
        for (String deletedAnimationId : oldAnimationsDeleted) {
            removeAnimation(deletedAnimationId);
        }
    }

    @Override
    public void onInvalidAnimationDeleted(String animationFlumpId) {
        removeAnimation(animationFlumpId);
    }

    /**
     * Image info is fetched asynchronously; the id becomes available only when the callback runs.
     */
    private void retrieveImagesForAnimation(String animationFlumpId, Optional<Integer> animationRemoteIndex) {
        flumpDataManager.retrieveAnimationImageInfo(animationFlumpId, (retrieval, id, imageInfo) -> {
            // Guards against adding an id twice when several retrievals for it complete.
            if (!animationsIds.contains(id)) {
                animationsIds.add(id);
                animationsImages.put(id, imageInfo);
                // -1 marks "no remote index" for listeners.
                int remoteIndex = -1;
                if (animationRemoteIndex.isPresent()) {
                    remoteIndex = animationRemoteIndex.get();
                    animationIdsWithRemoteIndex.put(id, remoteIndex);
                }
                for (AvailableAnimationsListener listener : availableAnimationsListeners) {
                    listener.onNewAnimationAvailable(id, remoteIndex);
                }
            }
        });
    }

    private void removeAnimation(String animationClassName) {
        // The index is taken before removal so listeners get the position the id held.
        int removedLocalIndex = animationsIds.indexOf(animationClassName);
        if (removedLocalIndex != -1) {
            animationsIds.remove(removedLocalIndex);
            animationsImages.remove(animationClassName);
            animationIdsWithRemoteIndex.remove(animationClassName);
        }

        // Listeners are notified even for unknown ids, in which case the local index is -1.
        for (AvailableAnimationsListener listener : availableAnimationsListeners) {
            listener.onAnimationUnavailable(animationClassName, removedLocalIndex);
        }
    }
}
