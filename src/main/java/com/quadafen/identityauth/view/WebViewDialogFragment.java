/*
 * Loads the URL passed through newInstance's arguments into a new WebView, which is the whole view
 * of this dialog fragment.
 */
package com.quadafen.identityauth.view;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows one web page, such as a policy linked from the registration form. Links open inside it.
 */
public class WebViewDialogFragment extends DialogFragment {

    public static final String TAG = WebViewDialogFragment.class.getSimpleName();

    public static WebViewDialogFragment newInstance(String url) {
        Bundle args = new Bundle();
        args.putString("url", url);
        WebViewDialogFragment frag = new WebViewDialogFragment();
        frag.setArguments(args);
        return frag;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        WebView webView = new WebView(inflater.getContext());
        // A plain WebViewClient keeps link navigation inside this WebView; with no client set,
        // tapping a link hands the URL to a separate browser app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getArguments().getString("url"));
        return webView;
    }
}
