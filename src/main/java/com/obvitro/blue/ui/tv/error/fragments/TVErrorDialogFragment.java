/*
 * Dialog fragment that renders a NickTVErrorDialog: it sets message and button texts and
 * visibility when its view is created, queues the dialog's sound while the view exists, reports
 * the error type on resume, and forwards button clicks to a Callback. The dialog field from the
 * base class must hold a NickTVErrorDialog or the casts throw ClassCastException. TVErrorHelper
 * sets the callback right after showing the fragment.
 */
package com.obvitro.blue.ui.tv.error.fragments;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.obvitro.blue.metrics.reporting.ErrorReporter;
import com.obvitro.blue.ui.common.activities.di.NickBaseActivityComponent;
import com.obvitro.blue.ui.common.dialogs.fragments.NickMainBaseDialogFragment;
import com.obvitro.blue.ui.tv.common.dialogs.NickTVErrorDialog;
import com.obvitro.blue.ui.tv.error.fragments.di.TVErrorDialogFragmentComponent;
import com.obvitro.blue.ui.tv.error.fragments.mvp.TVErrorDialogFragmentModel;
import com.obvitro.blue.ui.tv.error.fragments.mvp.TVErrorDialogFragmentPresenter;
import com.obvitro.blue.ui.tv.error.fragments.mvp.TVErrorDialogFragmentView;
import com.obvitro.olmec.media.sound.NickSoundManager;

import javax.inject.Inject;

public class TVErrorDialogFragment
        extends NickMainBaseDialogFragment<TVErrorDialogFragmentModel, TVErrorDialogFragmentView, TVErrorDialogFragmentComponent>
        implements TVErrorDialogFragmentPresenter {

    @Inject protected ErrorReporter errorReporter;
    @Inject protected NickSoundManager soundManager;

    /**
     * Must be set through setCallback before a button click arrives, since both click methods call
     * it directly.
     */
    private Callback callback;
    private boolean finishActivityOnBackPressed;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        NickTVErrorDialog errorDialog = (NickTVErrorDialog) dialog;
        finishActivityOnBackPressed = errorDialog.isFinishingActivityOnBackPressed();
        this.view.setMessageText(errorDialog.getMessageId());
        // Texts are set only for buttons that exist, while visibility is always set from the same
        // flag.
        if (errorDialog.hasConfirmButton()) {
            this.view.setConfirmButtonText(errorDialog.getConfirmButtonId());
        }
        this.view.setConfirmButtonVisibility(errorDialog.hasConfirmButton());
        if (errorDialog.hasDismissButton()) {
            this.view.setDismissButtonText(errorDialog.getDismissButtonId());
        }
        this.view.setDismissButtonVisibility(errorDialog.hasDismissButton());

        // Paired with dequeueSound in onDestroyView, so the sound stays queued only while this
        // view exists.
        soundManager.enqueueSound(errorDialog.getSound());
    }

    @Override
    public void onResume() {
        super.onResume();
        NickTVErrorDialog errorDialog = (NickTVErrorDialog) dialog;
        // Runs on every resume, so the same error is reported again each time the fragment returns
        // to the foreground.
        if (errorDialog.getErrorType().isPresent()) {
            errorReporter.onErrorViewed(errorDialog.getErrorType().get());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        soundManager.dequeueSound(dialog.getSound());
    }

    @Override
    protected TVErrorDialogFragmentComponent onBuildDaggerComponent(NickBaseActivityComponent activityComponent) {
        // Throws ClassCastException unless the host activity's component implements
        // ParentComponent; the child component gets a module bound to this fragment.
        if (activityComponent instanceof TVErrorDialogFragmentComponent.ParentComponent) {
            TVErrorDialogFragmentComponent.ParentComponent parentComponent =
                    (TVErrorDialogFragmentComponent.ParentComponent) activityComponent;
            return parentComponent.plus(
                    parentComponent.tVErrorFragmentModule().withTVErrorFragment(TVErrorDialogFragment.this));
        }

        throw new ClassCastException("activityComponent must implement TVErrorDialogFragmentComponent.ParentComponent");
    }

    @Override
    protected void injectDaggerComponent(TVErrorDialogFragmentComponent fragmentComponent) {
        fragmentComponent.inject(this);
    }

    @Override
    public void dismissClicked() {
        callback.onDismissClicked();
    }

    @Override
    public void confirmClicked() {
        callback.onConfirmClicked();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // After the normal back handling, the host activity is also finished when the dialog asks
        // for it and the context is a FragmentActivity.
        if (finishActivityOnBackPressed &&
                getContext() instanceof FragmentActivity) {
            FragmentActivity activity = (FragmentActivity) getContext();
            activity.finish();
        }
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public interface Callback {
        void onDismissClicked();
        void onConfirmClicked();
    }
}
