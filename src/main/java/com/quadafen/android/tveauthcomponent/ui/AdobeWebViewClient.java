package com.quadafen.android.tveauthcomponent.ui;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.adobe.adobepass.accessenabler.api.AccessEnabler;
import com.quadafen.android.tveauthcomponent.error.LoginException;
import com.quadafen.android.tveauthcomponent.error.TVEException;
import com.quadafen.android.tveauthcomponent.component.PassController;

/**
 * Watches the provider's login page. The sign-in service's redirect back to the app ends the page:
 * the pass then asks for the authentication token. A page that fails to load ends the login with
 * LOGIN_URL_ERROR. A progress dialog is shown while pages load, unless disabled.
 */
public class AdobeWebViewClient extends WebViewClient {
    private final PassController controller;
    private boolean isProgressNeeded = true;

    public AdobeWebViewClient(PassController controller) {
        if (controller == null) {
            throw new NullPointerException("controller == null");
        }
        this.controller = controller;
    }

    public void disableProgressBar() {
        isProgressNeeded = false;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.contains(AccessEnabler.ADOBEPASS_REDIRECT_URL)) {
            controller.getPass().getAuthenticationToken();
            return true;
        }
        return false;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        if (isProgressNeeded && controller.getActivity() != null) {
            controller.showProgress(controller.getActivity());
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        controller.hideProgress();
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        controller.hideProgress();
        TVEException e = new TVEException.Builder(TVEException.Code.GENERIC_ERROR,
                "onReceivedError code: " + errorCode + ";" + description)
                .setLocalizedMessage(controller.getWrongMessage()).build();
        controller.loginFlowError(new LoginException(LoginException.ErrorCode.LOGIN_URL_ERROR, e));
    }
}
