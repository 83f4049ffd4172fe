/*
 * Downloads one Flump animation and writes all of its parts into the cache on a network-priority
 * task. The constructor builds three Retrofit-based HTTP clients, for the library JSON, its
 * atlases and its sound, from the same configuration, OkHttpClient and time-travel repo.
 * doInBackground first checks whether the configuration restricts downloads to Wi-Fi. It then
 * fetches the library and uses its atlas list to fetch and store each atlas. Next it stores the
 * sound, the first image and the remote index, stores the library last, and reports the outcome
 * through Callback.
 */
package com.obvitro.olmec.media.flump.managing.async;

import android.util.Log;

import com.obvitro.olmec.async.NickAsyncTask;
import com.obvitro.olmec.http.NickConnectivityManager;
import com.obvitro.olmec.http.NickHttpException;
import com.obvitro.olmec.media.flump.managing.FlumpAnimationCache;
import com.obvitro.olmec.media.flump.managing.FlumpConfiguration;
import com.obvitro.olmec.media.flump.managing.http.GetFlumpAtlasRetrofitHttpClient;
import com.obvitro.olmec.media.flump.managing.http.GetFlumpLibraryRetrofitHttpClient;
import com.obvitro.olmec.media.flump.managing.http.GetFlumpSoundRetrofitHttpClient;
import com.obvitro.olmec.media.flump.managing.http.interfaces.GetFlumpAtlasHttpClient;
import com.obvitro.olmec.media.flump.managing.http.interfaces.GetFlumpLibraryHttpClient;
import com.obvitro.olmec.media.flump.managing.http.interfaces.GetFlumpSoundHttpClient;
import com.obvitro.olmec.media.flump.models.FlumpAnimation;
import com.obvitro.olmec.media.flump.models.FlumpAnimationInfo;
import com.obvitro.olmec.media.flump.models.FlumpLibrary;
import com.obvitro.olmec.media.flump.models.FlumpStoreException;
import com.obvitro.olmec.rest.timetravel.NickApiTimeTravelDataRepo;
import com.squareup.okhttp.OkHttpClient;

import java.io.InputStream;

public class DownloadAndStoreFlumpDataTask extends NickAsyncTask {

    private static final String TAG = DownloadAndStoreFlumpDataTask.class.getSimpleName();
    private final FlumpAnimationInfo animationInfo;
    private final FlumpAnimationCache animationCache;
    private final Callback callback;
    private final FlumpConfiguration flumpConfiguration;
    private final NickConnectivityManager connectivityManager;
    private final GetFlumpLibraryHttpClient getFlumpLibraryHttpClient;
    private final GetFlumpAtlasHttpClient getAtlasHttpClient;
    private final GetFlumpSoundHttpClient getFlumpSoundHttpClient;

    public DownloadAndStoreFlumpDataTask(FlumpAnimationInfo animationInfo, OkHttpClient okHttpClient, Callback callback,
                                         FlumpAnimationCache flumpAnimationCache,
                                         FlumpConfiguration flumpConfiguration,
                                         NickConnectivityManager connectivityManager,
                                         NickApiTimeTravelDataRepo timeTravelDataRepo) {
        super(Priority.NETWORK);
        this.animationInfo = animationInfo;
        this.callback = callback;
        this.animationCache = flumpAnimationCache;
        this.flumpConfiguration = flumpConfiguration;
        this.connectivityManager = connectivityManager;
        this.getFlumpLibraryHttpClient = new GetFlumpLibraryRetrofitHttpClient(flumpConfiguration, okHttpClient, timeTravelDataRepo);
        this.getAtlasHttpClient = new GetFlumpAtlasRetrofitHttpClient(flumpConfiguration, okHttpClient, timeTravelDataRepo);
        this.getFlumpSoundHttpClient = new GetFlumpSoundRetrofitHttpClient(flumpConfiguration, okHttpClient, timeTravelDataRepo);
    }

    @Override
    protected void doInBackground() {
        String animationId = animationInfo.id();
        // Check if only wiFi download is allowed and wiFi is not connected
        if (flumpConfiguration.downloadFlumpDataOnlyOnWifi() && !connectivityManager.isConnectedWiFiOrEthernet()) {
            // Ethernet also satisfies the restriction; when the restriction applies and neither is
            // connected, the task reports an error and fetches nothing.
            Log.e(TAG, "No WiFi or ethernet. Cannot download animation with id: " + animationId);
            callback.onFlumpDataDownloadAndStoreError(animationInfo);
        } else {
            Log.d(TAG, "Starting to download data for animation with id: " + animationId);
            try {
                String animationLocation = animationInfo.location();
                // The library is fetched first because its getAtlases list names the atlas files
                // to download; each atlas is requested from the same location and stored under its
                // name before the next one is requested.
                FlumpLibrary library = getFlumpLibraryHttpClient.getFlumpLibrary(animationLocation);
                for (String atlasName : library.getAtlases()) {
                    InputStream atlasStream = getAtlasHttpClient.getAtlas(animationLocation, atlasName);
                    animationCache.storeAtlas(animationId, atlasName, atlasStream);
                }
                InputStream soundStream = getFlumpSoundHttpClient.getSound(animationLocation);
                animationCache.storeSound(animationId, soundStream);
                // Only the first image of the info is cached; an empty image list skips this step
                // without error.
                if (!animationInfo.images().isEmpty()) {
                    animationCache.storeImage(animationId, animationInfo.images().get(0));
                }
                animationCache.storeRemoteIndex(animationId, animationInfo.remoteIndex());
                // The library is stored after every other part, so a failure earlier in the
                // sequence leaves it unstored and skips the success callback.
                animationCache.storeLibrary(animationId, library);
                callback.onFlumpDataDownloadedAndStored(animationInfo);
            } catch (NickHttpException | FlumpStoreException e) {
                Log.e(TAG, "error while downloading and storing animation with id: " + animationId, e);
                callback.onFlumpDataDownloadAndStoreError(animationInfo);
            }
        }
    }

    public interface Callback {
        void onFlumpDataDownloadedAndStored(FlumpAnimationInfo animationInfo);
        void onFlumpDataDownloadAndStoreError(FlumpAnimationInfo animationInfo);
    }

}
