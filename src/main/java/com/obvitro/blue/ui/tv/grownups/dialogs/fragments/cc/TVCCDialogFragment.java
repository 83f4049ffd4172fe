/*
 * Closed-captions dialog fragment that acts as its own presenter and as the model's callback. It
 * builds a Dagger subcomponent from the activity's component and injects itself, then asks the
 * model for the captions content once the view exists. On success it fills the body text and hides
 * the progress view. Model callbacks are paused and resumed along with the fragment, and the model
 * is cleaned up on detach.
 */
package com.obvitro.blue.ui.tv.grownups.dialogs.fragments.cc;

import android.os.Bundle;
import android.view.View;

import com.obvitro.blue.metrics.reporting.ClosedCaptioningContactReporter;
import com.obvitro.blue.ui.common.activities.di.NickBaseActivityComponent;
import com.obvitro.blue.ui.common.dialogs.fragments.NickMainBaseDialogFragment;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.cc.di.TVCCDialogFragmentComponent;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.cc.mvp.TVCCDialogFragmentModel;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.cc.mvp.TVCCDialogFragmentPresenter;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.cc.mvp.TVCCDialogFragmentView;

import javax.inject.Inject;

public class TVCCDialogFragment
        extends NickMainBaseDialogFragment<TVCCDialogFragmentModel, TVCCDialogFragmentView,
        TVCCDialogFragmentComponent>
        implements TVCCDialogFragmentModel.Callback, TVCCDialogFragmentPresenter {

    @Inject
    protected ClosedCaptioningContactReporter closedCaptioningContactReporter;

    public TVCCDialogFragment() {
        super();
    }

    @Override
    protected TVCCDialogFragmentComponent onBuildDaggerComponent(NickBaseActivityComponent activityComponent) {
        // If the activity's component does not implement
        // TVCCDialogFragmentComponent.ParentComponent, the fragment fails at once with
        // ClassCastException.
        if (activityComponent instanceof TVCCDialogFragmentComponent.ParentComponent) {
            TVCCDialogFragmentComponent.ParentComponent parentComponent =
                    (TVCCDialogFragmentComponent.ParentComponent) activityComponent;
            // The module receives this fragment before plus builds the subcomponent, so the
            // module's provisions can use it.
            TVCCDialogFragmentComponent component = parentComponent.plus(
                    parentComponent.tVCCFragmentModule().withTVCCFragment(this));
            return component;
        } else {
            throw new ClassCastException(
                    "activityComponent must implement TVCCDialogFragmentComponent.ParentComponent");
        }
    }

    @Override
    protected void injectDaggerComponent(TVCCDialogFragmentComponent fragmentComponent) {
        fragmentComponent.inject(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The fetch runs on every view creation, so a recreated view fetches the content again.
        model.fetchClosedCaptionsContent();
    }

    @Override
    public void onFetchClosedCaptionsContentSuccess(String closedCaptionsContent) {
        view.setBodyText(closedCaptionsContent);
        view.hideProgressView();
    }

    @Override
    public void onFetchClosedCaptionsContentFailed() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes the callbacks paused in onPause. The page-view report fires on each resume,
        // including a return from the background.
        model.resumeCallbackInvocations();
        closedCaptioningContactReporter.onClosedCaptioningContactPageView();
    }

    @Override
    public void onPause() {
        super.onPause();
        model.pauseCallbackInvocations();
    }

    @Override
    public void onDetach() {
        // The model is released before the base class detaches.
        model.cleanup();
        super.onDetach();
    }
}
