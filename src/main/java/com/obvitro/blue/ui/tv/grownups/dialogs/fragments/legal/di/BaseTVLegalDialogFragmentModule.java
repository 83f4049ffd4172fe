/*
 * Supplies the legal dialog's view, top-bar adapter and presenter, reporter, tracking helpers and
 * a text-line helper to the dependency graph. The fragment in tVLegalFragment goes both to the
 * view and, as focus handler, to the top-bar presenter, so it must be set before either is
 * provided. The presenter feeds the adapter, and the adapter feeds the scoped view. Providers
 * without a scope annotation build a new object on each call.
 */
package com.obvitro.blue.ui.tv.grownups.dialogs.fragments.legal.di;

import com.obvitro.blue.config.NickAppApiConfig;
import com.obvitro.blue.metrics.reporting.ReportingFactory;
import com.obvitro.blue.metrics.reporting.TVLegalReporter;
import com.obvitro.blue.ui.common.dialogs.fragments.di.NickBaseDialogFragmentModule;
import com.obvitro.blue.ui.common.utils.TextViewMaxLines;
import com.obvitro.blue.ui.common.views.legal.NickLegalManager;
import com.obvitro.blue.ui.common.views.tracking.DisplayTrackingButtonObserver;
import com.obvitro.blue.ui.common.views.tracking.TrackingOptOutStorage;
import com.obvitro.blue.ui.common.views.tracking.TrackingOptOutSwitcher;
import com.obvitro.blue.ui.tv.common.dialogs.NickTVDialogId;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.legal.TVLegalDialogFragment;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.legal.TVLegalTopBarAdapter;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.legal.TVLegalTopBarItemTextSize;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.legal.TVLegalTopBarViewHolderPresenter;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.legal.mvp.TVLegalDialogFragmentView;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.legal.mvp.TVLegalDialogFragmentViewImpl;
import com.obvitro.olmec.metrics.reporting.ReportDelegate;
import com.obvitro.olmec.metrics.reporting.ReportingDataMapper;
import com.obvitro.olmec.ui.dialogs.NickDialog;

import dagger.Provides;

public class BaseTVLegalDialogFragmentModule extends NickBaseDialogFragmentModule {
    /**
     * Assigned by the subclass; until then it is null, and that null would reach the view and the
     * presenter.
     */
    protected TVLegalDialogFragment tVLegalFragment;

    @Provides
    @TVLegalDialogFragmentScope
    public TVLegalDialogFragmentView provideTVLegalFragmentView(TVLegalTopBarAdapter adapter) {
        // Scoped, so one view, and with it one adapter, is kept per component.
        return new TVLegalDialogFragmentViewImpl(tVLegalFragment, adapter);
    }

    @Provides
    public TVLegalTopBarViewHolderPresenter provideTVLegalTopBarViewHolderPresenter(
            TextViewMaxLines textViewMaxLines,
            TVLegalTopBarItemTextSize tvLegalTopBarItemTextSize) {
        // The fragment itself serves as the focus handler that the presenter notifies.
        return new TVLegalTopBarViewHolderPresenter(tVLegalFragment, textViewMaxLines, tvLegalTopBarItemTextSize);
    }

    @Provides
    public TVLegalTopBarAdapter provideTVLegalTopBarAdapter(TVLegalTopBarViewHolderPresenter presenter) {
        return new TVLegalTopBarAdapter(presenter);
    }

    @Provides
    public NickLegalManager provideNickLegalManager() {
        // Unscoped, so each dependant gets its own manager.
        return new NickLegalManager();
    }

    @Provides
    @TVLegalDialogFragmentScope
    public TVLegalReporter provideTVLegalReporter(ReportingDataMapper reportingDataMapper,
                                                  ReportDelegate reportDelegate) {
        // Scoped, so one reporter built from this mapper and delegate serves the whole component.
        return ReportingFactory.createTVLegalReporter(reportingDataMapper, reportDelegate);
    }

    @Provides
    public TrackingOptOutSwitcher provideTrackingOptOutSwitcher(TrackingOptOutStorage trackingOptOutStorage) {
        return new TrackingOptOutSwitcher(trackingOptOutStorage);
    }

    @Provides
    public NickDialog provideTrackingResetDialog() {
        // Returns the dialog tied to the TV_TRACKING_RESTART_INFO id.
        return NickTVDialogId.TV_TRACKING_RESTART_INFO.dialog();
    }

    @Provides
    public DisplayTrackingButtonObserver provideDisplayTrackingButtonObserver(NickAppApiConfig nickAppApiConfig) {
        return new DisplayTrackingButtonObserver(nickAppApiConfig);
    }

    @Provides
    public TextViewMaxLines provideTextViewMaxLines() {
        return new TextViewMaxLines();
    }

}
