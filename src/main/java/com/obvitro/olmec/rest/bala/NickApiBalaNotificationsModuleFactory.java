/*
 * Wires up the bala notifications module. A data repo over the shared-preferences manager backs a
 * BalaNotifierUtilImpl, which is combined with the async task plumbing and the shared attributes
 * into a BalaNotificationsAsyncTaskManager. The public module implementation then wraps that
 * manager. Each create call builds a new chain, so separate modules share only the arguments
 * passed in.
 */
package com.obvitro.olmec.rest.bala;

import com.obvitro.olmec.bala.BalaNotifierDataRepo;
import com.obvitro.olmec.bala.BalaNotifierUtil;
import com.obvitro.olmec.bala.BalaNotifierUtilImpl;
import com.obvitro.olmec.common.support.NickSharedPrefManager;
import com.obvitro.olmec.rest.SharedAttributes;
import com.obvitro.olmec.rest.tasks.async.AsyncTaskFactory;
import com.obvitro.olmec.rest.tasks.async.AsyncTaskManager;

public final class NickApiBalaNotificationsModuleFactory {

    /**
     * Creates a new {@link NickApiBalaNotificationsModule}.
     *
     * @return new {@link NickApiBalaNotificationsModule}
     */
    public static NickApiBalaNotificationsModule create(AsyncTaskManager asyncTaskManager,
                      AsyncTaskFactory asyncTaskFactory, SharedAttributes sharedAttributes,
                      NickSharedPrefManager sharedPrefManager) {
        BalaNotifierDataRepo dataRepo = new BalaNotifierDataRepo(sharedPrefManager);
        // This single util instance is passed to the manager, which uses it for its due-check and
        // hands it to every task it creates.
        BalaNotifierUtil balaUtil = new BalaNotifierUtilImpl(dataRepo);

        BalaNotificationsAsyncTaskManager balaAsyncTaskManager =
                new BalaNotificationsAsyncTaskManager(asyncTaskManager, asyncTaskFactory,
                        sharedAttributes,balaUtil);

        return new NickApiBalaNotificationsModuleImpl(balaAsyncTaskManager);
    }
}
