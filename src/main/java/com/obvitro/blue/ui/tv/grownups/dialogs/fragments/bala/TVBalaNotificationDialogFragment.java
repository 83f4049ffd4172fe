/*
 * Shows the bala update notification on TV and routes its button and back actions to
 * TVBalaNotificationsManager. The text comes from fragment arguments that the manager writes
 * before showing the dialog, and a sound is queued while the view exists. Dependencies are
 * injected through a subcomponent built from the activity's component.
 */
package com.obvitro.blue.ui.tv.grownups.dialogs.fragments.bala;

import android.os.Bundle;
import android.view.View;

import com.obvitro.blue.ui.common.activities.di.NickBaseActivityComponent;
import com.obvitro.blue.ui.common.dialogs.fragments.NickMainBaseDialogFragment;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.bala.di.TVBalaNotificationDialogFragmentComponent;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.bala.mvp.TVBalaNotificationDialogFragmentModel;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.bala.mvp.TVBalaNotificationDialogFragmentPresenter;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.bala.mvp.TVBalaNotificationDialogFragmentView;
import com.obvitro.olmec.media.sound.NickSoundManager;
import javax.inject.Inject;

public class TVBalaNotificationDialogFragment
        extends NickMainBaseDialogFragment<TVBalaNotificationDialogFragmentModel, TVBalaNotificationDialogFragmentView, TVBalaNotificationDialogFragmentComponent>
        implements TVBalaNotificationDialogFragmentPresenter {

    @Inject protected NickSoundManager soundManager;

    @Inject protected TVBalaNotificationsManager balaNotificationsManager;

    @Override
    protected TVBalaNotificationDialogFragmentComponent onBuildDaggerComponent(NickBaseActivityComponent activityComponent) {
        // The activity's component must act as this dialog's parent; any other component type
        // fails with a ClassCastException.
        if(activityComponent instanceof TVBalaNotificationDialogFragmentComponent.ParentComponent) {
            final TVBalaNotificationDialogFragmentComponent.ParentComponent parentComponent =
                    (TVBalaNotificationDialogFragmentComponent.ParentComponent) activityComponent;
            // The parent's module is given this fragment before plus builds the subcomponent from
            // it.
            return parentComponent.plus(parentComponent.tVBalaNotificationFragmentModule()
                    .withTVBalaNotificationFragment(this));
        }
        throw new ClassCastException("activityComponent must implement TVBalaNotificationDialogFragmentComponent.ParentComponent");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The keys match those TVBalaNotificationsManager.showNotification writes; a fragment
        // shown without arguments throws here.
        final Bundle dialogArgs = getArguments();
        this.view.setMessageText(dialogArgs.getString("TVBalaNotificationDialogFragment.MESSAGE"));
        this.view.setSummaryOfUpdatesText(dialogArgs.getString("TVBalaNotificationDialogFragment.SUMMARY_OF_UPDATES"));
        this.view.appendAsteriskToReviewUpdatesButtonText();
        this.view.prependAsteriskToSummaryOfUpdatesText();

        // Queued on view creation and removed in onDestroyView, so the sound is pending only while
        // the view exists.
        soundManager.enqueueSound(dialog.getSound());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        soundManager.dequeueSound(dialog.getSound());
    }

    @Override
    protected void injectDaggerComponent(TVBalaNotificationDialogFragmentComponent daggerComponent) {
        daggerComponent.inject(this);
    }

    @Override
    public void onBackPressed() {
        // Backing out counts as dismissing the updates, which closes the dialog and notifies any
        // registered callback before the base handling runs.
        balaNotificationsManager.dismissUpdates();
        super.onBackPressed();
    }

    @Override
    public void onAcceptUpdatesButtonClicked() {
        // The manager both accepts and closes this dialog; the fragment does nothing further.
        balaNotificationsManager.acceptUpdates();
    }

    @Override
    public void onReviewUpdatesButtonClicked() {
        balaNotificationsManager.reviewUpdates();
    }
}
