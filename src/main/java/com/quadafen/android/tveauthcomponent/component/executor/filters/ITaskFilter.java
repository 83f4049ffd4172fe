/*
 * Contract for deciding whether a task is accepted.
 */
package com.quadafen.android.tveauthcomponent.component.executor.filters;

import com.quadafen.android.tveauthcomponent.component.executor.tasks.ITVETask;

public interface ITaskFilter {

    boolean apply(ITVETask<?> task);

}
