/*
 * Drives downloading, caching and pruning of Flump animation data by running tasks on an executor
 * and relaying their results to AnimationUpdateListeners. updateAnimationData fetches the latest
 * animation list; its callback queues downloads for ids not cached, prunes cached ids missing from
 * the list and refreshes images of the cached ones. Completion callbacks are posted to the main
 * thread before listeners are called. Read requests for cached ids and image info are also run as
 * tasks and tracked until they report they are finished.
 */
package com.obvitro.olmec.media.flump.managing;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.common.collect.Lists;
import com.obvitro.olmec.async.interfaces.NickExecutorService;
import com.obvitro.olmec.http.NickConnectivityManager;
import com.obvitro.olmec.media.flump.managing.async.DeleteAnimationTask;
import com.obvitro.olmec.media.flump.managing.async.DownloadAllFlumpAnimationsTask;
import com.obvitro.olmec.media.flump.managing.async.DownloadAndStoreFlumpDataTask;
import com.obvitro.olmec.media.flump.managing.async.PruneUnusedCacheTask;
import com.obvitro.olmec.media.flump.managing.async.RefreshFlumpTask;
import com.obvitro.olmec.media.flump.managing.async.RetrieveAnimationImageInfoTask;
import com.obvitro.olmec.media.flump.managing.async.RetrieveAnimationTask;
import com.obvitro.olmec.media.flump.managing.async.RetrieveAnimationsIdsTask;
import com.obvitro.olmec.media.flump.managing.async.RetrieveTask;
import com.obvitro.olmec.media.flump.models.FlumpAnimation;
import com.obvitro.olmec.media.flump.models.FlumpAnimationInfo;
import com.obvitro.olmec.rest.timetravel.NickApiTimeTravelDataRepo;
import com.squareup.okhttp.OkHttpClient;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Implementation of {@link FlumpDataManager}, check out interface documentation
 * for more details.
 */
class FlumpDataManagerImpl implements FlumpDataManager, RetrieveTask.RetrievalFinishedListener {
    private static final String TAG = FlumpDataManagerImpl.class.getSimpleName();

    /**
     * Duplicates are rejected in addAnimationUpdateListener, so each listener gets each event
     * once.
     */
    private final List<AnimationUpdateListener> animationUpdateListeners = Lists.newArrayList();
    /**
     * Bound to the main looper so listener callbacks from task threads run on the UI thread.
     */
    private final Handler uiThreadHandler = new Handler(Looper.getMainLooper());
    /**
     * Holds each running retrieval task until it reports completion via onRetrievalFinished.
     */
    private final Set<Retrieval> ongoingRetrievals = new HashSet<>();

    private final NickExecutorService executorService;
    private final FlumpAnimationCache animationCache;
    private final FlumpAnimationBundle animationBundle;
    private final OkHttpClient okHttpClient;
    private final NickConnectivityManager connectivityManager;
    private final NickApiTimeTravelDataRepo timeTravelDataRepo;

    public FlumpDataManagerImpl(
            NickExecutorService executorService,
            FlumpAnimationCache animationCache,
            FlumpAnimationBundle animationBundle,
            OkHttpClient okHttpClient,
            NickConnectivityManager connectivityManager, NickApiTimeTravelDataRepo timeTravelDataRepo) {
        this.connectivityManager = connectivityManager;
        this.executorService = executorService;
        this.animationCache = animationCache;
        this.animationBundle = animationBundle;
        this.okHttpClient = okHttpClient;
        this.timeTravelDataRepo = timeTravelDataRepo;
    }

    @Override
    public void addAnimationUpdateListener(AnimationUpdateListener callback) {
        if (animationUpdateListeners.contains(callback)) {
            throw new IllegalStateException("This listener has already been added!");
        }

        animationUpdateListeners.add(callback);
    }

    @Override
    public void updateAnimationData(final FlumpConfiguration flumpConfiguration) {
        downloadLatestFlumpList(flumpConfiguration);
    }

    private void downloadLatestFlumpList(final FlumpConfiguration flumpConfiguration) {
        executorService.execute(new DownloadAllFlumpAnimationsTask(
                flumpConfiguration, okHttpClient, downloadAllAnimationsCallback, timeTravelDataRepo));
    }

    /**
     * Splits the downloaded list. Uncached ids get a download task; cached ones go to
     * latestAlreadyCachedAnimations. Every id, cached or not, goes into latestAnimationsIds so
     * pruning keeps it.
     */
    private void downloadAndStoreNewAnimations(FlumpConfiguration flumpConfiguration,
                                               List<FlumpAnimationInfo> flumpAnimationInfos,
                                               List<String> latestAnimationsIds,
                                               List<FlumpAnimationInfo> latestAlreadyCachedAnimations) {
        List<String> cachedAnimationsIds = animationCache.getIds();

        for (FlumpAnimationInfo flumpAnimationInfo : flumpAnimationInfos) {
            String id = flumpAnimationInfo.id();

            // Uses a snapshot of cache ids taken once before the loop.
            if (!cachedAnimationsIds.contains(id)) {
                DownloadAndStoreFlumpDataTask downloadTask = new DownloadAndStoreFlumpDataTask(
                        flumpAnimationInfo, okHttpClient, downloadFlumpDataCallback,
                        animationCache, flumpConfiguration, connectivityManager, timeTravelDataRepo);
                executorService.execute(downloadTask);
            } else {
                Log.d(TAG, "skipping already cached animation with id: " + id);
                latestAlreadyCachedAnimations.add(flumpAnimationInfo);
            }

            latestAnimationsIds.add(id);
        }
    }

    private void refreshImagesForAlreadyCachedAnimations(List<FlumpAnimationInfo> latestAlreadyCachedAnimations) {
        executorService.execute(new RefreshFlumpTask(
                animationCache,
                latestAlreadyCachedAnimations,
                refreshFlumpImagesTaskCallback));
    }

    private void removeDeprecatedAnimationData(List<String> latestAnimationsIds) {
        executorService.execute(new PruneUnusedCacheTask(
                animationCache, latestAnimationsIds, pruneUnusedCacheCallback));
    }

    private void deleteAnimationData(String animationFlumpId) {
        executorService.execute(new DeleteAnimationTask(
                animationCache, animationFlumpId, deleteAnimationTaskCallback));
    }

    @Override
    public Retrieval retrieveCachedAnimationIds(CachedAnimationIdsListener callback) {
        return startRetrieval(new RetrieveAnimationsIdsTask(animationCache, animationBundle, callback, this));
    }

    @Override
    public Retrieval retrieveAnimationImageInfo(String animationFlumpId, AnimationImageInfoRetrievalListener callback) {
        return startRetrieval(new RetrieveAnimationImageInfoTask(animationFlumpId, animationCache, animationBundle,
                callback, this));
    }

    /**
     * The task object itself is the Retrieval handed back to the caller.
     */
    private Retrieval startRetrieval(RetrieveTask task) {
        executorService.execute(task);
        ongoingRetrievals.add(task);
        return task;
    }

    @Override
    public void onRetrievalFinished(Retrieval retrieval) {
        // Called by finished retrieval tasks to drop them from the tracked set.
        ongoingRetrievals.remove(retrieval);
    }

    /**
     * Receives the latest list from DownloadAllFlumpAnimationsTask and fans it out into download,
     * prune and refresh tasks.
     */
    private DownloadAllFlumpAnimationsTask.Callback downloadAllAnimationsCallback =
            new DownloadAllFlumpAnimationsTask.Callback() {

                @Override
                public void onFlumpAnimationsDownloaded(
                        FlumpConfiguration flumpConfiguration, List<FlumpAnimationInfo> flumpAnimationInfos) {

                    Log.d(TAG, "onFlumpAnimationsDownloaded, size: " + flumpAnimationInfos.size());

                    List<String> latestAnimationsIds = new ArrayList<>();
                    List<FlumpAnimationInfo> latestAlreadyCachedAnimations = new ArrayList<>();

                    // Must run before pruning and refreshing, since it fills both lists those
                    // steps consume.
                    downloadAndStoreNewAnimations(flumpConfiguration, flumpAnimationInfos,
                            latestAnimationsIds, latestAlreadyCachedAnimations);

                    // prune cached animations no longer in the latest list...
                    removeDeprecatedAnimationData(latestAnimationsIds);
                    // ... and refresh the images of the already cached ones
                    refreshImagesForAlreadyCachedAnimations(latestAlreadyCachedAnimations);
                }

                @Override
                public void onFlumpAnimationsDownloadError() {
                    // On a list download failure nothing is downloaded, pruned or refreshed.
                    Log.e(TAG, "onFlumpAnimationsDownloadError");
                }
            };

    private DownloadAndStoreFlumpDataTask.Callback downloadFlumpDataCallback =
            new DownloadAndStoreFlumpDataTask.Callback() {
                @Override
                public void onFlumpDataDownloadedAndStored(FlumpAnimationInfo animationInfo) {
                    // Posted to the main thread; listeners then start image retrieval for the
                    // newly stored animation.
                    uiThreadHandler.post(() -> {
                        Log.d(TAG, "onFlumpDataDownloadedAndStored, id: " + animationInfo.id());
                        for (AnimationUpdateListener callback : animationUpdateListeners) {
                            callback.onNewAnimationReadyToUse(animationInfo.id(), animationInfo.remoteIndex());
                        }
                    });
                }

                @Override
                public void onFlumpDataDownloadAndStoreError(FlumpAnimationInfo animationLocation) {
                    // A failed download is only logged; listeners hear nothing for that id.
                    Log.e(TAG, "onFlumpDataDownloadAndStoreError, id: " + animationLocation.id());
                }
            };

    /**
     * Relays image and remote index refreshes for already cached animations to listeners on the
     * main thread.
     */
    private RefreshFlumpTask.Callback refreshFlumpImagesTaskCallback = new RefreshFlumpTask.Callback() {
        @Override
        public void onAnimationImageRefreshed(String animationId, FlumpAnimation.ImageInfo imageInfo) {
            uiThreadHandler.post(() -> {
                Log.d(TAG, "onAnimationImageRefreshed, id: " + animationId);
                for (AnimationUpdateListener callback : animationUpdateListeners) {
                    callback.onAnimationImageRefreshed(animationId, imageInfo);
                }
            });
        }

        @Override
        public void onAnimationRemoteIndexRefreshed(String animationId, int remoteIndex) {
            uiThreadHandler.post(() -> {
                Log.d(TAG, "onAnimationRemoteIndexRefreshed, id: " + animationId + ", index: " + remoteIndex);
                for (AnimationUpdateListener callback : animationUpdateListeners) {
                    callback.onAnimationRemoteIndexRefreshed(animationId, remoteIndex);
                }
            });
        }
    };

    /**
     * Passes the whole list of pruned ids to each listener in one call.
     */
    private PruneUnusedCacheTask.Callback pruneUnusedCacheCallback = deletedAnimationsIds ->
            uiThreadHandler.post(() -> {
                Log.d(TAG, "onOldAnimationsDeleted, size: " + deletedAnimationsIds.size());
                for (AnimationUpdateListener callback : animationUpdateListeners) {
                    callback.onOldAnimationDeleted(deletedAnimationsIds);
                }
            });

    /**
     * Reports a single deleted id as an invalid animation to listeners.
     */
    private DeleteAnimationTask.Callback deleteAnimationTaskCallback = deletedAnimationId ->
            uiThreadHandler.post(() -> {
                Log.d(TAG, "onAnimationDeleted: " + deletedAnimationId);
                for (AnimationUpdateListener callback : animationUpdateListeners) {
                    callback.onInvalidAnimationDeleted(deletedAnimationId);
                }
            });

    /**
     * Logs the failing id and queues deletion of its cached data through deleteAnimationData,
     * whose completion reaches listeners as onInvalidAnimationDeleted.
     */
    private RetrieveAnimationTask.ErrorCallback retrieveAnimationTaskErrorCallback = animationImagesId -> {
        Log.d(TAG, "RetrieveAnimationTask.onErrorOccurred: " + animationImagesId +
                ". Starting deletion of this animation data cache.");
        deleteAnimationData(animationImagesId);
    };
}
