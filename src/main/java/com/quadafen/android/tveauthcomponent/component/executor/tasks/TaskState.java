package com.quadafen.android.tveauthcomponent.component.executor.tasks;

/**
 * Intermediate states of a queued task.
 */
public enum TaskState {
    IDLE
}
