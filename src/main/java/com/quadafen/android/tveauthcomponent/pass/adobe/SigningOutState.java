package com.quadafen.android.tveauthcomponent.pass.adobe;

import android.webkit.WebView;

import com.quadafen.android.tveauthcomponent.component.NewApiController;

import java.util.concurrent.TimeUnit;

/**
 * Logout. The SDK either confirms at once (signed-out status) or gives the provider's logout page,
 * which is loaded in a hidden WebView that reports the outcome.
 */
class SigningOutState extends State {
    SigningOutState(NewApiController controller, TVEAdobePass pass) {
        super(controller, pass);
    }

    @Override
    public void setAuthenticationStatus(int status, String errorCode) {
        pass.setState(pass.getReadyState());
        pass.getPassLogoutListener().onLogoutSuccess();
    }

    @Override
    public void navigateToUrl(String url) {
        pass.setState(pass.getReadyState());
        WebView webView = controller.getLogoutWebView();
        webView.setWebViewClient(pass.new LogoutWebViewClient(30, TimeUnit.SECONDS));
        webView.loadUrl(url);
    }
}
