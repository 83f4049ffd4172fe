/*
 * Fetches the list of available Flump animations over HTTP on a network-priority task and hands
 * the result to Callback. The constructor builds its own Retrofit-based HTTP client from the
 * configuration, the shared OkHttpClient and the time-travel repo. doInBackground then requests
 * the configured list path and reports either the results or an error.
 */
package com.obvitro.olmec.media.flump.managing.async;

import android.util.Log;

import com.obvitro.olmec.async.NickAsyncTask;
import com.obvitro.olmec.http.NickHttpException;
import com.obvitro.olmec.media.flump.managing.FlumpConfiguration;
import com.obvitro.olmec.media.flump.managing.http.GetAllFlumpAnimationsRetrofitHttpClient;
import com.obvitro.olmec.media.flump.managing.http.interfaces.GetAllFlumpAnimationsHttpClient;
import com.obvitro.olmec.media.flump.models.FlumpAnimationInfo;
import com.obvitro.olmec.rest.timetravel.NickApiTimeTravelDataRepo;
import com.squareup.okhttp.OkHttpClient;

import java.util.List;

public class DownloadAllFlumpAnimationsTask extends NickAsyncTask {

    private static final String TAG = DownloadAllFlumpAnimationsTask.class.getSimpleName();

    private final FlumpConfiguration flumpConfiguration;
    private final GetAllFlumpAnimationsHttpClient getAllFlumpsHttpClient;
    private final DownloadAllFlumpAnimationsTask.Callback callback;

    public DownloadAllFlumpAnimationsTask(FlumpConfiguration flumpConfiguration,
                                          OkHttpClient okHttpClient, Callback callback,
                                          NickApiTimeTravelDataRepo timeTravelDataRepo) {
        super(Priority.NETWORK);
        this.flumpConfiguration = flumpConfiguration;
        this.callback = callback;
        this.getAllFlumpsHttpClient = new GetAllFlumpAnimationsRetrofitHttpClient(flumpConfiguration, okHttpClient, timeTravelDataRepo);
    }

    @Override
    protected void doInBackground() {
        try {
            // The list from getResults goes to the callback as returned, without filtering,
            // together with the configuration used for the request.
            List<FlumpAnimationInfo> flumpAnimationInfos = getAllFlumpsHttpClient.getFlumpAnimationList(flumpConfiguration.flumpListPath()).getResults();
            callback.onFlumpAnimationsDownloaded(flumpConfiguration, flumpAnimationInfos);
        } catch (NickHttpException e) {
            // Only NickHttpException is caught; any other exception leaves doInBackground without
            // calling either callback method.
            Log.e(TAG, "Error while fetching list: ", e);
            callback.onFlumpAnimationsDownloadError();
        }
    }

    public interface Callback {
        void onFlumpAnimationsDownloaded(FlumpConfiguration flumpConfiguration, List<FlumpAnimationInfo> animationInfoList);
        void onFlumpAnimationsDownloadError();
    }
}
