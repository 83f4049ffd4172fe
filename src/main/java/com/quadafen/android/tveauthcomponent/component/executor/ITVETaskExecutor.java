package com.quadafen.android.tveauthcomponent.component.executor;

import com.quadafen.android.tveauthcomponent.component.executor.tasks.ITVETask;

/**
 * Queues tasks and runs them one at a time once started.
 */
public interface ITVETaskExecutor {
    void execute(ITVETask task);

    void startExecutor();

    boolean isStarted();
}
