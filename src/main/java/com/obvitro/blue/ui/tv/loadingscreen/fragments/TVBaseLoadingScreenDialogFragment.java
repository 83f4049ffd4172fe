/*
 * Base for the TV loading-screen dialog that enforces a minimum display time. On resume it posts a
 * runnable to the injected Handler, delayed by appConfig's minimum display milliseconds. On pause
 * it cancels that runnable, so time spent paused does not count and the full delay starts again on
 * the next resume. When the runnable runs, or the skip button shown only in debug builds is
 * pressed, the registered Callback is told that the minimum time was reached. The dialog is not
 * cancelable, and Back finishes the hosting activity.
 */
package com.obvitro.blue.ui.tv.loadingscreen.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.common.base.Optional;
import com.obvitro.blue.config.NickAppConfig;
import com.obvitro.blue.ui.common.dialogs.fragments.NickMainBaseDialogFragment;
import com.obvitro.blue.ui.tv.loadingscreen.fragments.di.TVLoadingScreenDialogFragmentComponent;
import com.obvitro.blue.ui.tv.loadingscreen.fragments.mvp.TVBaseLoadingScreenDialogFragmentView;
import com.obvitro.blue.ui.tv.loadingscreen.fragments.mvp.TVLoadingScreenDialogFragmentModel;
import com.obvitro.blue.ui.tv.loadingscreen.fragments.mvp.TVLoadingScreenDialogFragmentPresenter;
import com.obvitro.olmec.common.distribution.NickUserMetricsManager;

public abstract class TVBaseLoadingScreenDialogFragment<V extends TVBaseLoadingScreenDialogFragmentView>
        extends NickMainBaseDialogFragment<TVLoadingScreenDialogFragmentModel, V, TVLoadingScreenDialogFragmentComponent>
        implements TVLoadingScreenDialogFragmentPresenter<V> {

// ******************************* INJECTED VARIABLES *****************************************

    protected Handler handler;
    protected NickAppConfig appConfig;
    protected NickUserMetricsManager userMetricsManager;

// ******************************* INSTANCE VARIABLES *****************************************

    private Optional<Callback> callback = Optional.absent();

    /**
     * The runnable only notifies the callback; if no callback is set when the delay expires, the
     * notification is lost and is not repeated until the next resume posts it again.
     */
    private final Runnable showProgressBarRunnable = new Runnable() {
        @Override
        public void run() {
            // notify callback that the loading screen can be hidden
            if (callback.isPresent()) {
                callback.get().onMinimumLoadTimeReached();
            }
        }
    };

// ******************************* FRAMEWORK OVERRIDES ***************************************

    @Override
    protected void setup() {
        super.setup();
        // setCancelable(false) keeps the standard cancel gestures from dismissing the dialog.
        setCancelable(false);
    }

    @Override
    protected View doCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.doCreateView(inflater, container, savedInstanceState);
        // debug builds get a button to bypass the loading dialog
        if (showSkipButton()) {
            view.showSkipButton();
        }
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registers the hosting activity and its application with the user metrics manager once
        // the activity has been created.
        userMetricsManager.register(getActivity(), getActivity().getApplication());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Example: if getLoadingScreenMinDisplayMillis() returns 2000, the callback fires 2000 ms
        // after each resume unless a pause cancels it first.
        handler.postDelayed(showProgressBarRunnable, appConfig.getLoadingScreenMinDisplayMillis());
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancelling here restarts the full wait: with a 2000 ms minimum, a pause after 1500 ms
        // followed by a resume means another 2000 ms before the callback fires.
        handler.removeCallbacks(showProgressBarRunnable);
    }

    @Override
    public void onBackPressed() {
        Activity activity = getActivity();
        if (activity != null) {
            // Back closes the whole activity rather than only the dialog; with no activity
            // attached it does nothing.
            activity.finish();
        }
    }

// ********************************** PUBLIC METHODS ******************************************

    public void setCallback(Callback callback) {
        // Null is stored as absent, so a later timer run or skip then does nothing.
        this.callback = Optional.fromNullable(callback);
    }

// ********************************* PRIVATE METHODS *****************************************

    private boolean showSkipButton() {
        // The comparison is exact and case-sensitive; any other build type, including null, hides
        // the skip button.
        return "debug".equals(appConfig.getBuildType());
    }
// ******************************** HELPER OBJECTS *************************************************

    public interface Callback {
        /**
         * Can be called more than once, for example when the timer fires and the dialog is then
         * paused and resumed so that the delay runs again.
         */
        void onMinimumLoadTimeReached();
    }

// ****************************** NICK PRESENTER OVERRIDES *********************************

    @Override
    public void onClickSkipButton() {
        // The pending runnable is removed first, so the timer cannot notify the callback a second
        // time after a skip.
        handler.removeCallbacks(showProgressBarRunnable);
        view.hideSkipButton();
        if (callback.isPresent()) {
            callback.get().onMinimumLoadTimeReached();
        }
    }

}
