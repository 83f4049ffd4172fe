/*
 * Base for screens that show a provider's login page. onCreate takes the controller from the
 * parent TVEAuthFlowFragment, and the page URL and MvpdExt from arguments built by prepareBundle.
 * onViewCreated finds the WebView and turns on JavaScript and script-opened windows. onDestroyView
 * stops any loading and drops the view references. No page is loaded in this class.
 */
package com.quadafen.android.tveauthcomponent.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.quadafen.android.tveauthcomponent.R;
import com.quadafen.android.tveauthcomponent.component.NewApiController;
import com.quadafen.android.tveauthcomponent.component.TVEAuthFlowFragment;
import com.quadafen.android.tveauthcomponent.model.MvpdExt;

/**
 * Base of the screens that show a provider's login page in a WebView. The page URL and the
 * selected provider come in the arguments.
 */
public abstract class LoginFragment extends Fragment {

    NewApiController controller;
    View fragmentView;
    WebView loginWebView;
    String url;
    MvpdExt mvpd;

    static Bundle prepareBundle(String url, MvpdExt selectedMvpd) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        // The provider travels as a Parcelable, which is read back with getParcelable in onCreate.
        bundle.putParcelable("mvpd", selectedMvpd);
        return bundle;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        controller = ((TVEAuthFlowFragment) getParentFragment()).getController();
        url = getArguments().getString("url");
        mvpd = getArguments().getParcelable("mvpd");
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loginWebView = (WebView) view.findViewById(R.id.tve_login_webview);
        WebSettings settings = loginWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
    }

    @Override
    public void onDestroyView() {
        // The view can be destroyed before onViewCreated assigned the WebView, hence the null
        // check. stopLoading halts a page still in progress once the screen is gone.
        if (loginWebView != null) {
            loginWebView.stopLoading();
            loginWebView = null;
        }
        fragmentView = null;
        super.onDestroyView();
    }
}
