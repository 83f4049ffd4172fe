package com.obvitro.olmec.async.interfaces;

import com.obvitro.olmec.async.NickAsyncTask;

/**
 * Runs NickAsyncTasks on executors chosen by their priority.
 */
public interface NickExecutorService {

    void execute(NickAsyncTask task);
}
