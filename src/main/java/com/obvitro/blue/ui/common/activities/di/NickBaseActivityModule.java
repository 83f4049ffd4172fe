/*
 * Dagger module for a single NickBaseActivity. It supplies the activity itself, a dialog manager
 * bound to that activity's support fragment manager, and a TV network error helper built on such a
 * dialog manager. The dialog manager depends on the activity's fragments, so the module must be
 * created with the activity that will host the dialogs.
 */
package com.obvitro.blue.ui.common.activities.di;

import com.obvitro.blue.ui.common.activities.NickBaseActivity;
import com.obvitro.blue.ui.tv.error.fragments.TVNetworkErrorHelper;
import com.obvitro.olmec.http.NickConnectivityManager;
import com.obvitro.olmec.ui.dialogs.NickDialogManager;
import com.obvitro.olmec.ui.dialogs.fragments.NickDialogFragmentFactory;

import dagger.Module;
import dagger.Provides;

@Module
public class NickBaseActivityModule {

    /**
     * Held as a raw NickBaseActivity, so the generic model, view and component types are not part
     * of these bindings.
     */
    private final NickBaseActivity activity;

    public NickBaseActivityModule(NickBaseActivity activity) {
        this.activity = activity;
    }

    @Provides
    public NickBaseActivity provideNickBaseActivity() {
        return activity;
    }

    @Provides
    public TVNetworkErrorHelper provideTVNetworkErrorHelper(NickDialogManager dialogManager,
            NickConnectivityManager nickConnectivityManager) {
        return new TVNetworkErrorHelper(dialogManager, nickConnectivityManager);
    }

    @Provides
    public NickDialogManager provideNickDialogManager(NickDialogFragmentFactory dialogFragmentFactory) {
        // Builds a new manager on every call, each tied to the same activity's support fragment
        // manager.
        return new NickDialogManager(dialogFragmentFactory, activity.getSupportFragmentManager());
    }
}
