/*
 * Keeps at most one async task per NickApiTag and runs those tasks on the given executor service.
 * As a TaskLifecycleCallback it is notified by each task wired to it: enqueue registers the task,
 * execute submits it, and finish or cancel drops its entry, so the map holds only tasks that are
 * pending or running. Public methods let callers look up, cancel, pause or resume a task by tag,
 * and tags with no entry are ignored.
 */
package com.obvitro.olmec.rest.tasks.async;

import com.google.common.base.Optional;
import com.obvitro.olmec.async.NickAsyncTask;
import com.obvitro.olmec.async.interfaces.NickExecutorService;

import java.util.Hashtable;
import java.util.Map;

/**
 * In charge of registering tasks to be executed and cancelling those tasks.
 * Uses a hash map with NickApiTag keys for O(1) performance of adding and removing tasks.
 */
public class AsyncTaskManager extends NickApiAsyncTask.TaskLifecycleCallback {

    /**
     * Hashtable synchronizes each call and rejects null keys and values, so a task with a null tag
     * fails on registration.
     */
    private final Map<NickApiTag, NickApiAsyncTask> taskMap = new Hashtable<NickApiTag, NickApiAsyncTask>();

    private final NickExecutorService executorService;

    public AsyncTaskManager(NickExecutorService executorService) {
        this.executorService = executorService;
    }

    @SuppressWarnings("unchecked")
    public <C extends NickApiAsyncTask> Optional<C> find(NickApiTag tag) {
        return taskMap.containsKey(tag) ? Optional.of((C) taskMap.get(tag)) : Optional.<C> absent();
    }

    public void enqueue(NickApiAsyncTask task) {
        // When the tag is already present, the older task is cancelled first, so the newest task
        // for a tag replaces it and the old task's callbacks never run.
        cancel(task.tag());
        taskMap.put(task.tag(), task);
    }

    public void execute(NickApiTag tag) {
        Optional<NickApiAsyncTask> asyncTaskOptional = find(tag);
        if (asyncTaskOptional.isPresent()) {
            executorService.execute((NickAsyncTask) asyncTaskOptional.get());
        }
    }

    public void pauseCallbackInvocations(NickApiTag tag) {
        Optional<NickApiAsyncTask> asyncTaskOptional = find(tag);
        if (asyncTaskOptional.isPresent()) {
            asyncTaskOptional.get().pauseCallbackInvocations();
        }
    }

    public void resumeCallbackInvocations(NickApiTag tag) {
        Optional<NickApiAsyncTask> asyncTaskOptional = find(tag);
        if (asyncTaskOptional.isPresent()) {
            asyncTaskOptional.get().resumeCallbackInvocations();
        }
    }

    public void cancel(NickApiTag tag) {
        Optional<NickApiAsyncTask> task = find(tag);
        if (task.isPresent()) {
            task.get().cancel();
            remove(tag);
        }
    }

    public boolean isInProgress(NickApiTag tag) {
        Optional<NickApiAsyncTask> task = find(tag);
        return task.isPresent() && !task.get().isFinished();
    }

    @Override
    public void onTaskEnqueue(NickApiAsyncTask task) {
        enqueue(task);
    }

    @Override
    public void onTaskExecute(NickApiTag tag) {
        execute(tag);
    }

    @Override
    public void onTaskFinished(NickApiTag tag) {
        remove(tag);
    }

    @Override
    public void onTaskCancelled(NickApiTag tag) {
        remove(tag);
    }

    private void remove(NickApiTag tag) {
        taskMap.remove(tag);
    }
}
