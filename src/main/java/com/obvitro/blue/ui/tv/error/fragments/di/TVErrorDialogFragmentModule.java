/*
 * Supplies the TV error dialog's model, view and error reporter. The fragment must be attached
 * with withTVErrorFragment before the view is provided, because the view takes that fragment as
 * its presenter.
 */
package com.obvitro.blue.ui.tv.error.fragments.di;

import com.obvitro.blue.metrics.reporting.ErrorReporter;
import com.obvitro.blue.metrics.reporting.ReportingFactory;
import com.obvitro.blue.support.breadcrumbs.Breadcrumbs;
import com.obvitro.blue.ui.common.dialogs.fragments.di.NickBaseDialogFragmentModule;
import com.obvitro.blue.ui.tv.error.fragments.TVErrorDialogFragment;
import com.obvitro.blue.ui.tv.error.fragments.mvp.TVErrorDialogFragmentModel;
import com.obvitro.blue.ui.tv.error.fragments.mvp.TVErrorDialogFragmentView;
import com.obvitro.blue.ui.tv.error.fragments.mvp.TVErrorDialogFragmentViewImpl;
import com.obvitro.olmec.metrics.reporting.ReportDelegate;
import com.obvitro.olmec.metrics.reporting.ReportingDataMapper;

public class TVErrorDialogFragmentModule
        extends NickBaseDialogFragmentModule {

    private TVErrorDialogFragment tVErrorFragment;

    /**
     * Returns this module so the call can be chained straight into the parent component's plus.
     */
    public TVErrorDialogFragmentModule withTVErrorFragment(TVErrorDialogFragment tVErrorFragment) {
        this.tVErrorFragment = tVErrorFragment;
        return this;
    }

    public TVErrorDialogFragmentModel provideTVErrorFragmentModel() {
        // The model interface adds nothing, so an empty anonymous instance is enough.
        return new TVErrorDialogFragmentModel() {};
    }

    public TVErrorDialogFragmentView provideTVErrorFragmentView() {
        // Passes the fragment as the view's presenter; if withTVErrorFragment was not called
        // first, the view receives null.
        return new TVErrorDialogFragmentViewImpl(tVErrorFragment);
    }
    
    public ErrorReporter provideErrorReporter(
            ReportingDataMapper reportingDataMapper,
            ReportDelegate reportDelegate,
            Breadcrumbs breadcrumbs) {
        return ReportingFactory.createErrorReporter(reportingDataMapper, reportDelegate, breadcrumbs);
    }
}
