/*
 * Supplies the settings article dialog's model and view, each built around the one fragment
 * instance held in this module. The fragment has to be set through
 * withTVSettingsArticleDialogFragment before anything is provided, because both provider methods
 * pass that field into constructors and it is null until then. Both providers are scoped, so one
 * subcomponent yields one model and one view.
 */
package com.obvitro.blue.ui.tv.grownups.dialogs.fragments.grownups.settings.di;

import com.obvitro.blue.ui.common.dialogs.fragments.di.NickBaseDialogFragmentModule;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.grownups.settings.TVSettingsArticleDialogFragment;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.grownups.settings.mvp.TVSettingsArticleDialogFragmentModel;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.grownups.settings.mvp.TVSettingsArticleDialogFragmentModelImpl;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.grownups.settings.mvp.TVSettingsArticleDialogView;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.grownups.settings.mvp.TVSettingsArticleDialogViewImpl;
import com.obvitro.olmec.rest.NickApi;

import dagger.Module;
import dagger.Provides;

/**
 * Provides the MVP parts of the settings article dialog.
 */
@Module
public class TVSettingsArticleDialogFragmentModule extends NickBaseDialogFragmentModule {

    private TVSettingsArticleDialogFragment tvSettingsArticleDialogFragment;

    /**
     * Returns the module itself so the setter can be chained while the module is built.
     */
    public TVSettingsArticleDialogFragmentModule withTVSettingsArticleDialogFragment(
            TVSettingsArticleDialogFragment tvSettingsArticleDialogFragment) {
        this.tvSettingsArticleDialogFragment = tvSettingsArticleDialogFragment;
        return this;
    }

    @TVSettingsArticleDialogFragmentScope
    @Provides
    public TVSettingsArticleDialogFragmentModel provideTVSettingsArticleDialogFragmentModel(
            NickApi nickApi) {
        // The fragment is passed as the model's Callback, so fetch results go back to the
        // fragment.
        return new TVSettingsArticleDialogFragmentModelImpl(
                nickApi.asynchronousSettingsModule(),
                tvSettingsArticleDialogFragment
        );
    }

    @TVSettingsArticleDialogFragmentScope
    @Provides
    public TVSettingsArticleDialogView provideTVSettingsArticleDialogView() {
        // The fragment is passed as the view's presenter, so it must implement the presenter
        // interface.
        return new TVSettingsArticleDialogViewImpl(tvSettingsArticleDialogFragment);
    }

}
