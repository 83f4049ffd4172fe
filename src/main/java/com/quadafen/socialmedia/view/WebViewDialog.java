package com.quadafen.socialmedia.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.quadafen.socialmedia.R;

/**
 * Dialog used to display URLs in a consistent manner through the SDK.
 * Note: When the user clicks on the back button, if there is a back
 * page load in the WebView history the dialog will go back to go to that
 * page instead of dismissing the Dialog.
 */
public class WebViewDialog extends Dialog {

    private WebView         webView;
    private ProgressBar     progressBar;
    private String          url;


    /**
     * The URL is checked at construction so an unusable dialog cannot reach show(). A null or
     * empty URL throws IllegalArgumentException.
     */
    public WebViewDialog(Context context, String url) {
        super(context, android.R.style.Theme_Holo_Light_Dialog_NoActionBar);
        if(url == null || url.isEmpty()){
            throw new IllegalArgumentException("Cannot start WebViewDialog with null or empty URL");
        }
        this.url = url;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_webview);
        webView = (WebView)findViewById(R.id.web_view_widget);
        progressBar = (ProgressBar) findViewById(R.id.web_view_progress_bar);

        //  Configure the WebView
        WebSettings settings = webView.getSettings();
        // JavaScript is on for every page loaded here, which is why the SetJavaScriptEnabled lint
        // warning is suppressed.
        settings.setJavaScriptEnabled(true);
        // Zooms out to fit the page's content width on first load.
        settings.setLoadWithOverviewMode(true);
        settings.setBuiltInZoomControls(true);
        // Pinch zoom stays available without the on-screen zoom buttons.
        settings.setDisplayZoomControls(false);
        // Setting a WebViewClient keeps link navigation inside this WebView instead of handing
        // links to another app.
        webView.setWebViewClient( new SimpleWebViewClient() );
        webView.setWebChromeClient( new SimpleWebChromeClient() );

        // Request page load from webview
        webView.loadUrl(url);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean keyHandled;

        // Back first walks the WebView history and only falls through to the dialog's own
        // handling, which closes it, when there is no page to return to.
        if ( (keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack() ) {
            webView.goBack();
            keyHandled = true;

        } else {
            keyHandled = super.onKeyDown(keyCode, event);
        }

        return keyHandled;
    }

    private void hideProgressBar() {
        progressBar.setVisibility(View.GONE);
        // onPageFinished fires on every page load, so this runs repeatedly; once hidden, the
        // progress bar never reappears.
        webView.setVisibility(View.VISIBLE);
    }

    private void updateProgressBar(int progress) {
        // WebChromeClient reports progress from 0 to 100.
        progressBar.setProgress(progress);
    }


    private final class SimpleWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            //  Return false so that the WebView loads the URL itself
            return false;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            hideProgressBar();
        }
    }

    private final class SimpleWebChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int progress) {
            updateProgressBar(progress);
        }
    }

}
