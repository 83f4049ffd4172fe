/*
 * Loads a provider's authorization URL in the inherited login WebView. The WebView uses an
 * OauthWebViewClient set to the AuthZ flow and built with the controller of the parent
 * TVEAuthFlowFragment. After recreation with saved state it restores the WebView's state instead
 * of reloading the page, and turns off the client's progress bar.
 */
package com.quadafen.android.tveauthcomponent.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;

import com.quadafen.android.tveauthcomponent.R;
import com.quadafen.android.tveauthcomponent.component.TVEAuthFlowFragment;
import com.quadafen.android.tveauthcomponent.model.MvpdExt;
import com.quadafen.android.tveauthcomponent.pass.international.Flow;
import com.quadafen.android.tveauthcomponent.pass.international.OauthWebViewClient;

public class InternationalLoginFragment extends LoginFragment {

    private static final String LOG_TAG = InternationalLoginFragment.class.getSimpleName();

    /**
     * The URL and provider go into the arguments bundle built by prepareBundle.
     */
    public static Fragment newInstance(String authURL, MvpdExt selectedMvpd) {
        InternationalLoginFragment fragment = new InternationalLoginFragment();
        Bundle args = prepareBundle(authURL, selectedMvpd);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d(LOG_TAG, "MvpdLoginFragment onCreateView");

        fragmentView = inflater.inflate(R.layout.tve_bf_login, container, false);

        return fragmentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The parent fragment must be a TVEAuthFlowFragment, otherwise the cast throws.
        final OauthWebViewClient webViewClient = new OauthWebViewClient(((TVEAuthFlowFragment) getParentFragment()).getController());
        webViewClient.setFlow(Flow.FLOW_GET_AUTH_Z);
        loginWebView.setWebViewClient(webViewClient);

        WebSettings settings = loginWebView.getSettings();
        // The page is laid out at its own viewport width and zoomed out to fit the screen.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);


        Log.d(LOG_TAG, "Loading: " + url);

        // restoreState returns null when nothing can be restored; in that case, or on a first
        // creation, the URL is loaded fresh.
        if (savedInstanceState != null && loginWebView.restoreState(savedInstanceState) != null) {
            webViewClient.disableProgressBar();
        } else {
            loginWebView.loadUrl(url);
        }
    }

    @Override
    public void onDestroy() {
        Log.d(LOG_TAG, "MvpdLoginFragment onDestroy");

        super.onDestroy();
    }

}
