/*
 * Presenter base for a dialog that runs a TVE provider sign-in. A button click reports the event
 * and starts the flow, and the startFlow flag survives instance-state saving so onResume can
 * restart an unfinished attempt. Auth events are received only between onResume and onPause. They
 * place the provider's login form in a child holder, show a success text, or show error messages
 * and dialogs, and both success and any error clear the flag.
 */
package com.obvitro.blue.ui.tv.grownups.dialogs.fragments.more_episodes;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.nick.android.nick.tv.R;
import com.obvitro.blue.metrics.reporting.TVESignInFlowStartReporter;
import com.obvitro.blue.tve.TVEAuthManager;
import com.obvitro.blue.tve.TVEEventListener;
import com.obvitro.blue.tve.TVEEventListenerWrapper;
import com.obvitro.blue.ui.common.dialogs.fragments.NickMainBaseDialogFragment;
import com.obvitro.blue.ui.tv.common.dialogs.NickTVDialogId;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.more_episodes.di.TVMoreEpisodesDialogFragmentComponent;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.more_episodes.mvp.TVMoreEpisodesDialogFragmentModel;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.more_episodes.mvp.TVMoreEpisodesDialogFragmentPresenter;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.more_episodes.mvp.TVMoreEpisodesDialogFragmentView;
import com.obvitro.olmec.ui.dialogs.NickDialog;
import com.quadafen.android.tveauthcomponent.error.TVEException;
import com.quadafen.android.tveauthcomponent.model.TVESubscriber;
import javax.inject.Inject;

abstract public class TVBaseMoreEpisodesDialogFragment
    extends NickMainBaseDialogFragment<TVMoreEpisodesDialogFragmentModel, TVMoreEpisodesDialogFragmentView, TVMoreEpisodesDialogFragmentComponent>
    implements TVMoreEpisodesDialogFragmentPresenter {
    /**
     * These are set by TVBaseMoreEpisodesDialogFragment_MembersInjector and are null until
     * injection has run.
     */
    @Inject protected TVEAuthManager tveAuthManager;
    @Inject protected Handler handler;
    @Inject protected TVESignInFlowStartReporter tveSignInFlowStartReporter;
    private FragmentManager childFragmentManager;
    /**
     * True while a sign-in attempt is pending; cleared by loginCompleted and errorHappened.
     */
    private boolean startFlow;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Restored only on re-creation and defaults to false, so a fresh dialog waits for the
        // button.
        if(savedInstanceState != null) {
            startFlow = savedInstanceState.getBoolean("MoreEpisodesDialogFragment.startFlow", false);
        }

        // Cached for the TVE fragment helpers; onViewCreated runs before onResume, so it is set
        // before startFlow can use it.
        childFragmentManager = getChildFragmentManager();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The listener is subscribed before startFlow so that callbacks triggered by login or
        // checkStatus reach it.
        tveAuthManager.subscribeListener(tveEventListener);

        if (startFlow) {
            startFlow();
        }
    }

    @Override
    public void onPause() {
        // While paused, no events arrive and startFlow stays true, so the next onResume restarts
        // the attempt.
        tveAuthManager.unsubscribeListener(tveEventListener);
        super.onPause();
    }

    private TVEEventListener tveEventListener = new TVEEventListenerWrapper() {
        @Override
        public void loginFormPrepared(Fragment tveFragment) {
            showTVEFragment(tveFragment);
        }

        @Override
        public void loginCompleted(TVESubscriber subscriber) {
            // All dialogs are dismissed before the view shows the provider's display name.
            dialogManager.dismissAllDialogs();

            view.showSuccessText(subscriber.getProvider().getDisplayName());
            startFlow = false;
        }

        @Override
        public void initializationCompleted(TVESubscriber subscriber) {
            handleTVELateInitialization();
        }

        @Override
        public void errorHappened(TVEException error) {
            // USER_NOT_AUTHORIZED shows a message inside this dialog, INITIALIZATION and GENERIC
            // errors replace it with the can't-fetch-code dialog, and other codes only clear the
            // flag.
            if(TVEException.Code.USER_NOT_AUTHORIZED_ERROR.equals(error.getCode())) {
                view.showNoAuthZMessage();
            } else if (TVEException.Code.INITIALIZATION_ERROR.equals(error.getCode()) ||
                    TVEException.Code.GENERIC_ERROR.equals(error.getCode())) {
                dismiss();
                NickDialog nickDialog = NickTVDialogId.TV_CANT_FETCH_TVE_CODE_ERROR.dialog();
                dialogManager.show(nickDialog);
            }

            startFlow = false;
        }
    };

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saved under the same key that onViewCreated reads.
        outState.putBoolean("MoreEpisodesDialogFragment.startFlow", startFlow);
    }

    @Override
    public void onStartTveFlowButtonClicked() {
        // getArguments must be non-null here; the reporter receives the path-step string, which
        // may be null if the argument is absent.
        tveSignInFlowStartReporter.onGetStartedButtonClicked(getArguments()
                .getString("LockedContentDialogArgumentsExtender.tvePathStep"));
        view.hideStartFlowView();
        startFlow();
    }

    @Override
    public void onReloadClicked() {
        startFlow();
    }

    /**
     * The flag is set first so that a pause before completion leads to a retry. When the manager
     * is initialized, any existing login fragment is removed synchronously so a fresh form can
     * replace it, and then login is called. Otherwise checkStatus(false) runs, and the later
     * initializationCompleted callback reaches handleTVELateInitialization.
     */
    private void startFlow() {
        startFlow = true;
        if (tveAuthManager.isInitialized()) {
            Fragment tveFragment = getCurrentTveFragment();
            if (tveFragment != null) {
                childFragmentManager.beginTransaction().remove(tveFragment).commit();
                childFragmentManager.executePendingTransactions();
            }
            tveAuthManager.login();
        } else {
            tveAuthManager.checkStatus(false);
        }
    }

    private void handleTVELateInitialization() {
        // Login starts only if no login form is already shown, so a form placed by startFlow is
        // not requested twice.
        if (getCurrentTveFragment() == null) {
            tveAuthManager.login();
        }
    }

    private void showTVEFragment(Fragment tveFragment) {
        // The fixed tag is what getCurrentTveFragment looks up; executing pending transactions
        // makes the form findable right away.
        childFragmentManager.beginTransaction()
                .replace(R.id.tve_fragment_holder, tveFragment, "com.quadafen.android.TVE_AUTH_FRAGMENT").commit();
        childFragmentManager.executePendingTransactions();

        view.bindReloadButton();
    }

    private Fragment getCurrentTveFragment() {
        return childFragmentManager.findFragmentByTag("com.quadafen.android.TVE_AUTH_FRAGMENT");
    }
}
