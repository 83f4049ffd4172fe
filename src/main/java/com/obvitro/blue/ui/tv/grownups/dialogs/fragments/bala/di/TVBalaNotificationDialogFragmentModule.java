/*
 * Dagger module that gives the Bala notification dialog its model and view. The fragment must be
 * attached with withTVBalaNotificationFragment before the view is provided, because the view is
 * built around it.
 */
package com.obvitro.blue.ui.tv.grownups.dialogs.fragments.bala.di;

import com.obvitro.blue.ui.common.dialogs.fragments.di.NickBaseDialogFragmentModule;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.bala.TVBalaNotificationDialogFragment;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.bala.mvp.TVBalaNotificationDialogFragmentModel;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.bala.mvp.TVBalaNotificationDialogFragmentModelImpl;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.bala.mvp.TVBalaNotificationDialogFragmentView;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.bala.mvp.TVBalaNotificationDialogFragmentViewImpl;

import dagger.Module;
import dagger.Provides;

@Module
public class TVBalaNotificationDialogFragmentModule extends NickBaseDialogFragmentModule {
    /**
     * Stays null until withTVBalaNotificationFragment runs; the view provider passes it on as the
     * view's presenter.
     */
    private TVBalaNotificationDialogFragment tVBalaNotificationFragment;

    public TVBalaNotificationDialogFragmentModule() {
    }

    /**
     * Returns this module so the call can be chained straight into a component's plus call.
     */
    public TVBalaNotificationDialogFragmentModule withTVBalaNotificationFragment(
            TVBalaNotificationDialogFragment tVBalaNotificationFragment) {
        this.tVBalaNotificationFragment = tVBalaNotificationFragment;
        return this;
    }

    @Provides
    public TVBalaNotificationDialogFragmentModel provideTVBalaNotificationFragmentModel() {
        // There is no scope annotation here, so each injection of the model gets a new, empty
        // instance.
        return new TVBalaNotificationDialogFragmentModelImpl();
    }

    @Provides
    public TVBalaNotificationDialogFragmentView provideTVBalaNotificationFragmentView() {
        return new TVBalaNotificationDialogFragmentViewImpl(tVBalaNotificationFragment);
    }
}
