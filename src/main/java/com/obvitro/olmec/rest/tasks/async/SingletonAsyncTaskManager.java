package com.obvitro.olmec.rest.tasks.async;

import com.google.common.base.Optional;
import com.obvitro.olmec.rest.config.NickApiConfig;
import com.obvitro.olmec.rest.tasks.NickApiTask;

import java.util.HashMap;
import java.util.Map;

/**
 * Helper class for task managers that will specifically be managing and reusing single instances
 * of {@link com.obvitro.olmec.rest.tasks.async.NickApiAsyncTask} objects with a common
 * tag for reference.
 */
public abstract class SingletonAsyncTaskManager
extends NickApiAsyncTask.TaskLifecycleCallback {

    /**
     * Finds the shared task by its tag on every call; this class never holds the task itself.
     */
    private final AsyncTaskManager taskManager;
    private final AsyncTaskFactory asyncTaskFactory;

    public SingletonAsyncTaskManager(AsyncTaskManager taskManager,
                                     AsyncTaskFactory asyncTaskFactory) {
        this.taskManager = taskManager;
        this.asyncTaskFactory = asyncTaskFactory;
    }

    /**
     * Mapping of registered callbacks by their tag.
     */
    private final Map<NickApiTag,NickApiAsyncTask.Callback> taggedCallbacks =
            new HashMap<NickApiTag,NickApiAsyncTask.Callback>();

    /**
     * Pauses callback invocations for a registered callback associated
     * with the specified tag. Because the managing task is a singleton,
     * this will only pause invocation for that single associated callback
     * of the singleton task under management.
     */
    public void pauseCallbackInvocations(NickApiTag handlerTag) {
        // An unknown tag is ignored.
        NickApiAsyncTask.Callback callback = taggedCallbacks.get(handlerTag);
        if (callback != null) {
            callback.pauseInvocation();
        }
    }

    /**
     * Resumes callback invocations for a registered callback associated
     * with the specified tag. Because the managing task is a singleton,
     * this will only resume invocation for that single associated callback
     * of the singleton task under management.
     */
    public void resumeCallbackInvocations(NickApiTag handlerTag) {
        NickApiAsyncTask.Callback callback = taggedCallbacks.get(handlerTag);
        if (callback != null) {
            callback.resumeInvocation();
        }
    }

    /**
     * Removes the callback associated with the specified tag from the mapping
     * of registered callbacks and from the singleton task under management.
     */
    public void removeRegisteredCallback(NickApiTag handlerTag) {
        // The mapping is dropped even when no shared task exists. The callback is detached from
        // the task only when both the callback and the task are present.
        NickApiAsyncTask.Callback callback = taggedCallbacks.remove(handlerTag);
        Optional<NickApiAsyncTask> singletonTaskOptional = taskManager.find(singletonTag());
        if (callback != null && singletonTaskOptional.isPresent()) {
            singletonTaskOptional.get().removeCallback(callback);
        }
    }

    /**
     * Clears the callback for this lifecycle task
     */
    @Override
    public void onTaskFinished(NickApiTag handlerTag) {
        // Releases the callback under that tag once the task ends, so the map does not keep it.
        removeRegisteredCallback(handlerTag);
    }

    /**
     * Clears the callback for this lifecycle task
     */
    @Override
    public void onTaskCancelled(NickApiTag handlerTag) {
        removeRegisteredCallback(handlerTag);
    }

    /**
     * Ensures that the managing task is instantiated and initialized
     * and that it is configured to be a singleton.
     */
    protected <K extends NickApiConfig, V> NickApiAsyncTask<K,V> requestTaskAsync(NickApiTag callbackTag,
                                                                                 NickApiAsyncTask.Callback<K, V> callback) {
        // Update the mapping of registered callbacks
        NickApiAsyncTask.Callback<K, V> prevTaggedCallback = taggedCallbacks.put(callbackTag,callback);

        // Obtain or initialize singleton task
        // Configure instance to use the callback
        NickApiAsyncTask task;
        // Reusing the task: the callback this tag registered before is swapped for the new one, so
        // one tag holds at most one callback on the task. For a new tag the previous callback is
        // null.
        Optional<NickApiAsyncTask<K,V>> singletonTaskOptional = taskManager.find(singletonTag());
        if (singletonTaskOptional.isPresent()) {
            task = singletonTaskOptional.get();
            task.removeCallback(prevTaggedCallback);
            task.addCallback(callback);
        } else {
            // No task yet: a new one is created with this callback attached.
            NickApiTask<V> singletonTask = onCreateSingletonTask();
            task = asyncTaskFactory.create(singletonTag(), singletonTask, callback, updateApiConfigRequired());
        }

        // The task is returned without being started; callers start it.
        return task;
    }

    /**
     * @return  configured singleton task instance for management
     */
    protected abstract NickApiTask onCreateSingletonTask();

    /**
     * @return  tag to be applied to singleton managed task instance. No other
     *          managed {@link NickApiAsyncTask}s should use this tag
     */
    protected abstract NickApiTag singletonTag();

    /**
     * @return  true if the root config needs to be updated before asynchronously
     *          invoking api requests
     */
    protected abstract boolean updateApiConfigRequired();
}
