/*
 * Dagger module for the support dialog. It holds the fragment and supplies the model, view,
 * reporter and body provider. The model is built from the body provider, which draws on the two
 * app configs and a Context. The view receives the stored fragment, so withTVSupportFragment must
 * be called before the view is provided.
 */
package com.obvitro.blue.ui.tv.grownups.dialogs.fragments.support.di;

import android.content.Context;

import com.obvitro.blue.config.NickAppApiConfig;
import com.obvitro.blue.config.NickAppConfig;
import com.obvitro.blue.metrics.reporting.ReportingFactory;
import com.obvitro.blue.metrics.reporting.SupportReporter;
import com.obvitro.blue.ui.common.dialogs.fragments.di.NickBaseDialogFragmentModule;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.support.TVSupportDialogFragment;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.support.mvp.TVSupportBodyProvider;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.support.mvp.TVSupportDialogFragmentModel;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.support.mvp.TVSupportDialogFragmentModelImpl;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.support.mvp.TVSupportDialogFragmentView;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.support.mvp.TVSupportDialogFragmentViewImpl;
import com.obvitro.olmec.metrics.reporting.ReportDelegate;
import com.obvitro.olmec.metrics.reporting.ReportingDataMapper;

import dagger.Provides;

public class TVSupportDialogFragmentModule extends NickBaseDialogFragmentModule {

    /**
     * Stays null until withTVSupportFragment runs; a view provided before that would receive a
     * null presenter.
     */
    private TVSupportDialogFragment tVSupportFragment;

    /**
     * Returns this so the call can be chained inside parentComponent.plus, as the fragment does.
     */
    public TVSupportDialogFragmentModule withTVSupportFragment(TVSupportDialogFragment tVSupportFragment) {
        this.tVSupportFragment = tVSupportFragment;
        return this;
    }

    /**
     * None of these methods carries a scope annotation, so Dagger calls them again for each
     * request instead of caching the result.
     */
    @Provides
    public TVSupportDialogFragmentModel provideTVSupportFragmentModel(TVSupportBodyProvider tvSupportBodyProvider) {
        return new TVSupportDialogFragmentModelImpl(tvSupportBodyProvider);
    }

    @Provides
    public TVSupportDialogFragmentView provideTVSupportFragmentView() {
        // The fragment serves as the view's presenter because it implements the presenter
        // interface.
        return new TVSupportDialogFragmentViewImpl(tVSupportFragment);
    }

    @Provides
    public SupportReporter provideSupportReporter(ReportingDataMapper reportingDataMapper, ReportDelegate reportDelegate) {
        // Construction is delegated to ReportingFactory, which receives the data mapper and
        // delegate unchanged.
        return ReportingFactory.createSupportReporter(reportingDataMapper, reportDelegate);
    }

    @Provides
    public TVSupportBodyProvider provideTVSupportBodyProvider(NickAppConfig nickAppConfig,
                                                              NickAppApiConfig nickAppApiConfig,
                                                              Context context) {
        return new TVSupportBodyProvider(nickAppConfig, nickAppApiConfig, context);
    }
}
