/*
 * Runs the TV legal dialog: it builds and injects its Dagger component, sets up the legal and
 * tracking views, and asks the model for the top-bar items. Focusing an item starts a content
 * fetch, records a view report and a click. Results come back through the model callbacks: items
 * fill the top bar, an article goes to the article handler, and a failure shows an error. Model
 * callbacks are paused and resumed with the fragment's lifecycle, and the dialog sound is enqueued
 * on view creation and dequeued on view destruction.
 */
package com.obvitro.blue.ui.tv.grownups.dialogs.fragments.legal;

import android.os.Bundle;
import android.view.View;

import com.obvitro.blue.ui.common.activities.di.NickBaseActivityComponent;
import com.obvitro.blue.ui.common.dialogs.fragments.NickMainBaseDialogFragment;
import com.obvitro.blue.ui.common.views.legal.NickLegalManager;
import com.obvitro.blue.ui.common.views.tracking.DisplayTrackingButtonObserver;
import com.obvitro.blue.ui.common.views.tracking.TrackingOptOutStorage;
import com.obvitro.blue.ui.common.views.tracking.TrackingOptOutSwitcher;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.legal.di.TVLegalDialogFragmentComponent;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.legal.mvp.TVLegalDialogFragmentModel;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.legal.mvp.TVLegalDialogFragmentPresenter;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.legal.mvp.TVLegalDialogFragmentView;
import com.obvitro.olmec.media.sound.NickSoundManager;
import com.obvitro.olmec.ui.dialogs.NickDialog;

import java.util.List;
import javax.inject.Inject;

public class TVLegalDialogFragment extends NickMainBaseDialogFragment<TVLegalDialogFragmentModel, TVLegalDialogFragmentView, TVLegalDialogFragmentComponent>
        implements TVLegalDialogFragmentModel.Callback, TVLegalDialogFragmentPresenter {

    @Inject protected NickLegalManager legalManager;
    @Inject protected NickSoundManager soundManager;
    @Inject protected TVLegalReportResolver reportResolver;
    @Inject protected TVLegalClickMapper clickMapper;
    @Inject protected TVLegalArticleHandler articleHandler;
    @Inject protected NickDialog trackingResetConfirmationDialog;
    @Inject protected TrackingOptOutStorage trackingOptOutStorage;
    @Inject protected TrackingOptOutSwitcher trackingOptOutSwitcher;
    @Inject protected DisplayTrackingButtonObserver displayTrackingButtonObserver;

    /**
     * Requires the activity component to implement the parent interface, else throws
     * ClassCastException. It then creates a subcomponent whose module is bound to this fragment.
     */
    @Override
    protected TVLegalDialogFragmentComponent onBuildDaggerComponent(NickBaseActivityComponent activityComponent) {
        if (!(activityComponent instanceof TVLegalDialogFragmentComponent.ParentComponent)) {
            throw new ClassCastException("activityComponent must implement TVLegalDialogFragmentComponent.ParentComponent");
        }
        TVLegalDialogFragmentComponent.ParentComponent parentComponent = (TVLegalDialogFragmentComponent.ParentComponent) activityComponent;
        return parentComponent.plus(parentComponent.tVLegalFragmentModule().withTVLegalFragment(this));
    }

    @Override
    protected void injectDaggerComponent(TVLegalDialogFragmentComponent fragmentComponent) {
        fragmentComponent.inject(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The legal manager is set up before any fetch, because focus changes and arriving
        // articles both drive it.
        legalManager.setup(this.view.getLegalView(), this.displayTrackingButtonObserver, this.view.getTrackingView(), 0);
        soundManager.enqueueSound(dialog.getSound());
        // The toggle shows the opt-out state, so it is checked when tracking is off.
        this.view.setTrackingToggle(!trackingOptOutStorage.isTrackingTurnedOn());

        // Items come back through onFetchItemsSuccess.
        model.fetchItems();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Callbacks stay paused while the fragment is paused and resume here.
        model.resumeCallbackInvocations();
        // Repeats the view report for the last focused item, if there is one.
        reportResolver.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        model.pauseCallbackInvocations();
    }

    @Override
    public void onDestroyView() {
        // Undoes the enqueue from onViewCreated, then releases the model before the base view
        // teardown.
        soundManager.dequeueSound(dialog.getSound());
        model.cleanup();
        super.onDestroyView();
    }

    @Override
    public void onFetchItemsSuccess(List<TVLegalItem> items) {
        view.setTobBar(items);
    }

    @Override
    public void onFetchContentSuccess(TVLegalArticle article) {
        articleHandler.handle(article);
    }

    @Override
    public void onFetchContentFailed() {
        view.showError();
    }

    /**
     * Acts only when focus is gained, so losing focus does nothing. It shows the loading indicator
     * and hides the tracking button before fetching. The article or the failure arrives later
     * through the callbacks above.
     */
    @Override
    public void handleFocusChange(TVLegalItem item, boolean hasFocus) {
        if (hasFocus) {
            legalManager.showLoadingIndicator();
            displayTrackingButtonObserver.hideTrackingButton();
            model.fetchContentFor(item);
            reportResolver.report(item);
            clickTracker.trackClick(clickMapper.getClickable(item));
        }
    }

    /**
     * Because the toggle is the inverse of tracking-on, a change acts only when the new checked
     * value equals the stored tracking state. For example, with tracking on, the toggle starts
     * unchecked. Checking it gives true == true, so the switcher is called with true and the
     * confirmation dialog is shown. A call that matches the stored state does nothing.
     */
    @Override
    public void updateTrackingOptOutState(boolean isChecked) {
        if (isChecked == trackingOptOutStorage.isTrackingTurnedOn()) {
            trackingOptOutSwitcher.switchTo(isChecked);
            dialogManager.show(trackingResetConfirmationDialog);
        }
    }
}
