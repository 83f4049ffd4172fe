/*
 * Brings cached metadata for a list of animations in line with freshly fetched FlumpAnimationInfo
 * values, without downloading any animation data. For each info, in list order, refreshImages and
 * then refreshRemoteIndex compare the latest value with what the cache holds. Only what changed is
 * stored and reported through Callback. A storage failure for one animation is logged, and the
 * loop moves on to the next field and the next animation.
 */
package com.obvitro.olmec.media.flump.managing.async;

import android.util.Log;

import com.obvitro.olmec.async.NickAsyncTask;
import com.obvitro.olmec.media.flump.managing.FlumpAnimationCache;
import com.obvitro.olmec.media.flump.models.FlumpAnimation;
import com.obvitro.olmec.media.flump.models.FlumpAnimationInfo;
import com.obvitro.olmec.media.flump.models.FlumpStoreException;

import java.util.List;

public class RefreshFlumpTask extends NickAsyncTask {

    private static final String TAG = RefreshFlumpTask.class.getSimpleName();

    private final FlumpAnimationCache animationCache;
    private final List<FlumpAnimationInfo> animationInfoList;
    private final Callback callback;

    public RefreshFlumpTask(FlumpAnimationCache animationCache,
                            List<FlumpAnimationInfo> animationInfoList,
                            Callback callback) {
        super(Priority.UI);
        this.callback = callback;
        this.animationCache = animationCache;
        this.animationInfoList = animationInfoList;
    }

    @Override
    protected void doInBackground() {
        for (FlumpAnimationInfo animationInfo : animationInfoList) {
            refreshImages(animationInfo);
            refreshRemoteIndex(animationInfo);
        }
    }

    private void refreshRemoteIndex(FlumpAnimationInfo animationInfo) {
        String animationId = animationInfo.id();
        int latestRemoteIndex = animationInfo.remoteIndex();
        // Any difference triggers a store, whether the new index is higher or lower; for example,
        // cached 3 and latest 2 still stores 2. The cached value is also passed to
        // storeRemoteIndex as its third argument.
        int cachedRemoteIndex = animationCache.getRemoteIndex(animationId);
        if (latestRemoteIndex != cachedRemoteIndex) {
            try {
                animationCache.storeRemoteIndex(animationId, latestRemoteIndex, cachedRemoteIndex);
                // The callback runs only after the store succeeds.
                callback.onAnimationRemoteIndexRefreshed(animationId, latestRemoteIndex);
            } catch (FlumpStoreException e) {
                Log.e(TAG, "error while storing remote index for animation: " + animationId, e);
            }
        }
    }

    private void refreshImages(FlumpAnimationInfo animationInfo) {
        // An info with no images leaves the cached image untouched rather than clearing it.
        if (!animationInfo.images().isEmpty()) {
            String animationId = animationInfo.id();
            FlumpAnimation.Image latestImage = animationInfo.images().get(0);
            // Images are compared by id alone; when the cache holds no remote image, the latest
            // one is always stored.
            FlumpAnimation.ImageInfo cachedImageInfo = animationCache.getAnimationImageInfo(animationId);
            // Check if cached image info is already the same
            if (cachedImageInfo.getRemoteImage().isPresent()) {
                FlumpAnimation.Image cachedImage = cachedImageInfo.getRemoteImage().get();
                if (cachedImage.getId().equals(latestImage.getId())) {
                    // Image is the same. We have nothing to do!
                    return;
                }
            }
            try {
                // Cache latest image info
                animationCache.storeImage(animationId, latestImage);
                callback.onAnimationImageRefreshed(animationId, FlumpAnimation.ImageInfo.createRemote(latestImage));
            } catch (FlumpStoreException e) {
                Log.e(TAG, "error while storing image for animation: " + animationId, e);
            }
        }
    }

    public interface Callback {
        void onAnimationImageRefreshed(String animationId, FlumpAnimation.ImageInfo imageInfo);
        void onAnimationRemoteIndexRefreshed(String animationId, int remoteIndex);
    }

}
