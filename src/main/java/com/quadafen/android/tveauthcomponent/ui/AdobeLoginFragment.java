/*
 * Shows a login web page inside the parent auth flow and, while free preview runs, a countdown
 * timer. newInstance packs the URL and provider into arguments through prepareBundle.
 * onViewCreated attaches a web view client bound to the parent's controller, then either restores
 * saved web view state or loads the URL. onResume and onPause start and cancel the timer, and
 * onSaveInstanceState keeps the web view history across recreation.
 */
package com.quadafen.android.tveauthcomponent.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quadafen.android.tveauthcomponent.R;
import com.quadafen.android.tveauthcomponent.component.FreePreviewCountdownTimer;
import com.quadafen.android.tveauthcomponent.component.TVEAuthFlowFragment;
import com.quadafen.android.tveauthcomponent.model.MvpdExt;

/**
 * Contains Adobe webview and info block with timer and Free Preview text.
 */
public class AdobeLoginFragment extends LoginFragment {
    private static final String LOG_TAG = AdobeLoginFragment.class.getSimpleName();

    /**
     * Non-null only between a resume during free preview and the next pause.
     */
    FreePreviewCountdownTimer timer;

    /**
     * Create fragment.
     *
     * @param url          - Login URL.
     * @param selectedMVPD - Selected provider data.
     * @return created fragment.
     */
    public static Fragment newInstance(String url, MvpdExt selectedMVPD) {
        AdobeLoginFragment f = new AdobeLoginFragment();
        f.setArguments(prepareBundle(url, selectedMVPD));
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d(LOG_TAG, "onCreateView()");
        // Kept in fragmentView so the countdown timer created in onResume can reach its views.
        fragmentView = inflater.inflate(R.layout.tve_bf_login, container, false);
        return fragmentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The parent fragment must be a TVEAuthFlowFragment, or this cast throws
        // ClassCastException.
        AdobeWebViewClient client = new AdobeWebViewClient(((TVEAuthFlowFragment) getParentFragment()).getController());
        loginWebView.setWebViewClient(client);
        Log.d(LOG_TAG, "Loading: " + url);
        // WebView.restoreState returns null when nothing was restored, so the URL is loaded on a
        // first start or a failed restore. After a successful restore the page is not reloaded,
        // and the client's progress bar is turned off.
        if (savedInstanceState == null || loginWebView.restoreState(savedInstanceState) == null) {
            loginWebView.loadUrl(url);
        } else {
            client.disableProgressBar();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(LOG_TAG, "MvpdLoginFragment onResume");
        // A new timer is built on every resume, and only while free preview is active.
        if (controller.isFPWorkingNow()) {
            timer = new FreePreviewCountdownTimer(fragmentView, controller);
            timer.start();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.d(LOG_TAG, "MvpdLoginFragment onPause");
        if (timer != null) {
            timer.cancel();
            // Clearing the reference lets the next resume build a fresh timer, and a second pause
            // does nothing.
            timer = null;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (loginWebView != null) {
            loginWebView.saveState(outState);
        }
        super.onSaveInstanceState(outState);
    }
}
