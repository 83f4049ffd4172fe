/*
 * Initialises Fresco with the given context at construction, then stores Fresco's image pipeline
 * and the AsyncTask thread-pool executor in fields.
 */
package com.obvitro.olmec.imaging;

import android.content.Context;
import android.os.AsyncTask;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipeline;

import java.util.concurrent.Executor;

public class NickFrescoImageManager {
    private ImagePipeline imagePipeline;
    private Executor dataSubscriberExecutor;

    public NickFrescoImageManager(final Context context) {
        // Initialisation must come before getImagePipeline, which cannot supply a pipeline until
        // Fresco is initialised.
        Fresco.initialize(context);
        imagePipeline = Fresco.getImagePipeline();
        dataSubscriberExecutor = AsyncTask.THREAD_POOL_EXECUTOR;
    }
}
