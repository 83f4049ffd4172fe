/*
 * Default content collection task: wraps a NickApiGetContentCollectionTask in the custom
 * asynchronous machinery and inherits all of its behaviour from NickApiCustomAsyncTaskImpl.
 */
package com.obvitro.olmec.rest.tasks.async;

import com.obvitro.olmec.rest.config.NickApiConfig;
import com.obvitro.olmec.rest.models.NickContentCollectionResponse;
import com.obvitro.olmec.rest.tasks.NickApiGetContentCollectionTask;

/**
 * Default implementation of {@link com.obvitro.olmec.rest.tasks.async.NickApiGetContentCollectionAsyncTask}
 */
/* package */ class NickApiGetContentCollectionAsyncTaskImpl<K extends NickApiConfig>
    extends NickApiCustomAsyncTaskImpl<K,NickContentCollectionResponse,NickApiGetContentCollectionAsyncTask<K>>
    implements NickApiGetContentCollectionAsyncTask<K> {

    /**
     * Typed reference to the same task object handed to the superclass, kept with its concrete
     * type rather than the wider internal task type.
     */
    private final NickApiGetContentCollectionTask internalTask;

    /* package */ NickApiGetContentCollectionAsyncTaskImpl(NickApiTag tag,
                                        NickApiGetContentCollectionTask task,
                                        K apiConfig,
                                        boolean updateApiConfigRequired,
                                        AsyncTaskManager asyncTaskManager,
                                        UpdateApiConfigAsyncManager updateApiConfigAsyncManager,
                                        NickApiAsyncTask.TaskLifecycleCallback... additionalLifecycleCallbacks) {
        // The task goes to the superclass first because a Java constructor must call super before
        // it assigns fields.
        super(tag, task, apiConfig, updateApiConfigRequired,
                asyncTaskManager, updateApiConfigAsyncManager,
                additionalLifecycleCallbacks);
        internalTask = task;
    }

}
