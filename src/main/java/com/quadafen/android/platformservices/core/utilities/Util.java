/*
 * Shared helpers: makeHTTPRequest runs a RequestTask for one URL on AsyncTask.THREAD_POOL_EXECUTOR
 * and passes the callback through to it. Log writes at error level only while isLogging is true.
 */
package com.quadafen.android.platformservices.core.utilities;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.newrelic.agent.android.instrumentation.AsyncTaskInstrumentation;
import com.quadafen.android.platformservices.core.callbacks.PlatformCallback;
import com.quadafen.android.platformservices.core.tasks.RequestTask;

import java.util.concurrent.Executor;

public class Util {
    private static boolean isLogging = false;
    public static String TAG = Util.class.getSimpleName();
    public static void makeHTTPRequest(Context context, String url, PlatformCallback<String> cb){
        RequestTask task = new RequestTask(context,url,cb);
        Executor executor = AsyncTask.THREAD_POOL_EXECUTOR;
        // A task that is an AsyncTask is started through New Relic's AsyncTaskInstrumentation;
        // otherwise it is started directly. Either way the same executor and URL are used.
        if (!(task instanceof AsyncTask)){
            task.executeOnExecutor(executor,url);
        }else{
            AsyncTaskInstrumentation.executeOnExecutor(task,executor,url);
        }

    }
    /**
     * isLogging starts false and is private, so this writes nothing unless that initial value is
     * changed.
     */
    public static void Log(String TAG, String message){
        if(isLogging == true)
            Log.e(TAG,message);
    }

}
