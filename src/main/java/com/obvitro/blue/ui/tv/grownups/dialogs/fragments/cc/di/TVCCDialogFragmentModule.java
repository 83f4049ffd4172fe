/*
 * Supplies the model, the view and the closed-captioning contact reporter for a
 * TVCCDialogFragment. The fragment stored by withTVCCFragment becomes both the model's Callback
 * and the view's presenter. Because of this, withTVCCFragment must run before either provide
 * method is called.
 */
package com.obvitro.blue.ui.tv.grownups.dialogs.fragments.cc.di;

import com.obvitro.blue.metrics.reporting.ClosedCaptioningContactReporter;
import com.obvitro.blue.metrics.reporting.ReportingFactory;
import com.obvitro.blue.ui.common.dialogs.fragments.di.NickBaseDialogFragmentModule;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.cc.TVCCDialogFragment;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.cc.mvp.TVCCDialogFragmentModel;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.cc.mvp.TVCCDialogFragmentModelImpl;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.cc.mvp.TVCCDialogFragmentView;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.cc.mvp.TVCCDialogFragmentViewImpl;
import com.obvitro.olmec.metrics.reporting.ReportDelegate;
import com.obvitro.olmec.metrics.reporting.ReportingDataMapper;
import com.obvitro.olmec.rest.NickApi;

import dagger.Module;
import dagger.Provides;

@Module
public class TVCCDialogFragmentModule
        extends NickBaseDialogFragmentModule {

    private TVCCDialogFragment tVCCFragment;

    /**
     * Returns this module so the call can be chained straight into ParentComponent.plus. Until it
     * is called, the field is null, and that null is what the model and the view would receive.
     */
    public TVCCDialogFragmentModule withTVCCFragment(TVCCDialogFragment tVCCFragment) {
        this.tVCCFragment = tVCCFragment;
        return this;
    }

    @Provides
    public TVCCDialogFragmentModel provideTVCCFragmentModel(NickApi nickApi) {
        // The model uses only the asynchronous part of NickApi and reports fetch results back to
        // the stored fragment.
        return new TVCCDialogFragmentModelImpl(nickApi.asynchronousModule(), tVCCFragment);
    }

    @Provides
    public TVCCDialogFragmentView provideTVCCFragmentView() {
        return new TVCCDialogFragmentViewImpl(tVCCFragment);
    }

    @Provides
    public ClosedCaptioningContactReporter provideClosedCaptioningContactReporter(ReportingDataMapper reportingDataMapper, ReportDelegate reportDelegate) {
        return ReportingFactory.createClosedCaptioningContactReporter(reportingDataMapper, reportDelegate);
    }
}
