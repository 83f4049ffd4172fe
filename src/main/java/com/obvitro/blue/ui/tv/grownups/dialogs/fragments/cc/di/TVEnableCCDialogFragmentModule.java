/*
 * Supplies the model and the view for a TVEnableCCDialogFragment. The fragment set through
 * withTVEnableCCFragment becomes the view's presenter, so it must be set before the view is
 * provided.
 */
package com.obvitro.blue.ui.tv.grownups.dialogs.fragments.cc.di;

import com.obvitro.blue.ui.common.dialogs.fragments.di.NickBaseDialogFragmentModule;
import com.obvitro.blue.ui.common.mvp.NickModel;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.cc.TVEnableCCDialogFragment;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.cc.mvp.TVEnableCCDialogFragmentView;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.cc.mvp.TVEnableCCDialogFragmentViewImpl;

import dagger.Module;
import dagger.Provides;

@Module
public class TVEnableCCDialogFragmentModule
        extends NickBaseDialogFragmentModule {

    private TVEnableCCDialogFragment tVEnableCCFragment;

    public TVEnableCCDialogFragmentModule withTVEnableCCFragment(TVEnableCCDialogFragment tVEnableCCFragment) {
        this.tVEnableCCFragment = tVEnableCCFragment;
        return this;
    }

    @Provides
    public NickModel provideTVEnableCCFragmentModel() {
        // The model is an empty anonymous NickModel, and each call creates a new one.
        return new NickModel() {};
    }

    @Provides
    public TVEnableCCDialogFragmentView provideTVEnableCCFragmentView() {
        return new TVEnableCCDialogFragmentViewImpl(tVEnableCCFragment);
    }
}
