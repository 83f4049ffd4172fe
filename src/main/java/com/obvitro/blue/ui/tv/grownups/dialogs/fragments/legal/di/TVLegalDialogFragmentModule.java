/*
 * Module for the legal dialog that adds the model, report resolver, click mapper, article handler
 * and top-bar text-size helper to the base bindings. The fragment is set on it through
 * withTVLegalFragment, and the model provider and the inherited view and presenter providers read
 * that field. Each provider here is scoped, so one instance of each serves the component.
 */
package com.obvitro.blue.ui.tv.grownups.dialogs.fragments.legal.di;

import android.content.Context;

import com.obvitro.blue.metrics.clicks.ClickableFactory;
import com.obvitro.blue.metrics.reporting.TVLegalReporter;
import com.obvitro.blue.ui.common.views.legal.NickLegalManager;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.legal.TVLegalArticleHandler;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.legal.TVLegalClickMapper;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.legal.TVLegalDialogFragment;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.legal.TVLegalReportResolver;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.legal.TVLegalTopBarItemTextSize;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.legal.mvp.TVLegalDialogFragmentModel;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.legal.mvp.TVLegalDialogFragmentModelImpl;
import com.obvitro.olmec.rest.NickApi;

import dagger.Module;
import dagger.Provides;

@Module
public class TVLegalDialogFragmentModule extends BaseTVLegalDialogFragmentModule {

    /**
     * Must be called before the component is built from this module, otherwise providers that read
     * tVLegalFragment get null. It returns this so the call can be chained.
     */
    public TVLegalDialogFragmentModule withTVLegalFragment(TVLegalDialogFragment TVLegalFragment) {
        tVLegalFragment = TVLegalFragment;
        return this;
    }

    @Provides
    @TVLegalDialogFragmentScope
    public TVLegalDialogFragmentModel provideLegalFragmentModel(NickApi nickApi, Context context) {
        // The model gets the asynchronous API module, the context and the fragment itself.
        return new TVLegalDialogFragmentModelImpl(nickApi.asynchronousModule(), context, tVLegalFragment);
    }

    @Provides
    @TVLegalDialogFragmentScope
    public TVLegalReportResolver provideTVLegalReportResolver(TVLegalReporter tvLegalReporter) {
        return new TVLegalReportResolver(tvLegalReporter);
    }

    @Provides
    @TVLegalDialogFragmentScope
    public TVLegalClickMapper provideTVLegalClickMapper(ClickableFactory clickableFactory) {
        return new TVLegalClickMapper(clickableFactory);
    }

    @Provides
    @TVLegalDialogFragmentScope
    public TVLegalArticleHandler provideTVLegalArticleHandler(NickLegalManager nickLegalManager) {
        return new TVLegalArticleHandler(nickLegalManager);
    }

    @Provides
    @TVLegalDialogFragmentScope
    public TVLegalTopBarItemTextSize provideTvLegalTopBarItemTextSize(Context context) {
        // Only the context's resources are passed on, not the context.
        return new TVLegalTopBarItemTextSize(context.getResources());
    }
}
