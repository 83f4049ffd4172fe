/*
 * Dagger module for the more-episodes dialog's model, view and sign-in reporter. The fragment must
 * be bound with withTVMoreEpisodesDialogFragment before the view is provided, because the view
 * implementation is built around it. The reporter is assembled from a data mapper and a report
 * delegate supplied elsewhere.
 */
package com.obvitro.blue.ui.tv.grownups.dialogs.fragments.more_episodes.di;

import com.obvitro.blue.metrics.reporting.ReportingFactory;
import com.obvitro.blue.metrics.reporting.TVESignInFlowStartReporter;
import com.obvitro.blue.ui.common.dialogs.fragments.di.NickBaseDialogFragmentModule;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.more_episodes.MoreEpisodesDialogFragment;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.more_episodes.mvp.TVMoreEpisodesDialogFragmentModel;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.more_episodes.mvp.TVMoreEpisodesDialogFragmentView;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.more_episodes.mvp.TVMoreEpisodesDialogFragmentViewImpl;
import com.obvitro.olmec.metrics.reporting.ReportDelegate;
import com.obvitro.olmec.metrics.reporting.ReportingDataMapper;

public class TVMoreEpisodesDialogFragmentModule
        extends NickBaseDialogFragmentModule {

    /**
     * Null until withTVMoreEpisodesDialogFragment is called.
     */
    private MoreEpisodesDialogFragment fragment;

    /**
     * Returns this so the call can be chained straight into plus, as onBuildDaggerComponent does.
     */
    public TVMoreEpisodesDialogFragmentModule withTVMoreEpisodesDialogFragment(
            MoreEpisodesDialogFragment fragment) {
        this.fragment = fragment;
        return this;
    }

    public TVMoreEpisodesDialogFragmentModel provideTVMoreEpisodesDialogFragmentModel() {
        // Each call returns a new empty anonymous implementation.
        return new TVMoreEpisodesDialogFragmentModel() {};
    }

    public TVMoreEpisodesDialogFragmentView provideTVMoreEpisodesDialogFragmentView() {
        // Passes the bound fragment, which is null if withTVMoreEpisodesDialogFragment was never
        // called.
        return new TVMoreEpisodesDialogFragmentViewImpl(fragment);
    }

    public TVESignInFlowStartReporter provideTveSignInFlowStartReporter(
            ReportingDataMapper reportingDataMapper,
            ReportDelegate reportDelegate) {
        // Construction is delegated entirely to ReportingFactory.
        return ReportingFactory.createTVESignInFlowStartReporter(
                reportingDataMapper, reportDelegate
        );
    }
}
