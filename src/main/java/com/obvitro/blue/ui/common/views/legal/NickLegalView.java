/*
 * Shows HTML legal text in a WebView inside a two-child ViewSwitcher, showing child 0 while
 * loading and child 1 otherwise. Callers pass an HTML string and resource ids; the view prepends a
 * style block built from those resources, loads the result and sets the text zoom. The WebView
 * client reports page start, error and finish to the EventListener, which decides when setLoading
 * flips. Link navigation and long presses are swallowed. setEventListener must be called before
 * any content loads, because the client calls the listener without a null check.
 */
package com.obvitro.blue.ui.common.views.legal;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.ViewSwitcher;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nick.android.nick.tv.R;

public class NickLegalView extends ViewSwitcher {

    private EventListener eventListener;

    @BindView(R.id.legal_progress_bar)
    protected ProgressBar progressBar;
    @BindView(R.id.legal_web_view)
    protected WebView webView;

    public NickLegalView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(getContext(), R.layout.legal_view, this);
        ButterKnife.bind(this);
        setupWebView();

       TypedArray a = context.obtainStyledAttributes(attrs, com.obvitro.blue.R.styleable.NickLegalView);

        // styleable indices: 0 = progress bar width, 1 = progress bar height, 2 = progress bar tint
        progressBar.getLayoutParams().width = a.getLayoutDimension(0, ViewGroup.LayoutParams.WRAP_CONTENT);
        progressBar.getLayoutParams().height = a.getLayoutDimension(1, ViewGroup.LayoutParams.WRAP_CONTENT);

        // The tint is applied only when the attribute is set; mutate gives this bar its own
        // drawable state, so the color filter does not reach other bars that share it.
        if (a.hasValue(2)) {
            progressBar.getIndeterminateDrawable()
                    .mutate()
                    .setColorFilter(a.getColor(2, 0), PorterDuff.Mode.SRC_IN);
        }
        // recycle returns the TypedArray to the shared pool, so it must come after the last read.
        a.recycle();
    }

    /**
     * Instances created in code skip the attribute step, so the progress bar keeps its layout size
     * and an untinted drawable.
     */
    public NickLegalView(Context context) {
        super(context);
        inflate(getContext(), R.layout.legal_view, this);
        ButterKnife.bind(this);
        setupWebView();
    }

    public void loadWebViewContentFromString(String htmlString, int webViewMarginsLeftRightDimenResId, int webViewMarginsTopBottomDimenResId, int textSizeDimenResId,
                                           int webViewTextZoomDimenResId, int webViewTextColorResId, int webViewBackgroundColorResId) {
        clearWebView();
        htmlString = formatHtmlString(htmlString, webViewMarginsLeftRightDimenResId, webViewMarginsTopBottomDimenResId, textSizeDimenResId,
                webViewTextColorResId, webViewBackgroundColorResId);
        webView.loadDataWithBaseURL(null, htmlString, "text/html", "utf-8", null);
        // Text zoom is a percentage where 100 is normal size; it is read with getInteger, so the
        // id must name an integer resource.
        webView.getSettings().setTextZoom(getResources().getInteger(webViewTextZoomDimenResId));
    }

    public void setLoading(boolean loading) {
        int integer = loading ? 0 : 1;

        // Skipping the call when the wanted child is already shown avoids restarting the
        // switcher's animations, for example when onPageLoading follows setLoading(true).
        if ((integer != getDisplayedChild())) {
            setDisplayedChild(integer);
        }
    }
    
    public WebView getWebView() {
        return webView;
    }

    public void setEventListener(EventListener eventListener) {
        this.eventListener = eventListener;
    }

    private void setupWebView() {
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                eventListener.onPageLoading();
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // An error hides the loading child in the same way a finished page does.
                eventListener.onPageLoadError();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                eventListener.onPageLoadSuccess();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true cancels every link navigation inside the WebView and opens
                // nothing else, so the legal page stays in place.
                return true;
            }
        });

        // Consuming long presses stops the WebView from starting text selection or its context
        // menu.
        webView.setOnLongClickListener((event) -> true);
    }

    private void clearWebView() {
        webView.clearView();
    }

    private String formatHtmlString(String htmlString, int webViewMarginsLeftRightDimenResId, int webViewMarginsTopBottomDimenResId,
                                    int textSizeDimenResId, int webViewTextColorResId, int webViewBackgroundColorResId) {
        Resources webViewResources = getResources();
        // The margin lists the top/bottom value first, then left/right; both are unitless
        // integers, and only the font size gets px. Each color loses its alpha byte: 0xFF333333
        // becomes "ff333333", and substring(2) leaves "333333". This assumes an eight-digit hex
        // string, which holds for an alpha of 0x10 or more, such as opaque colors.
        htmlString = "<style>body {margin: " + webViewResources.getInteger(webViewMarginsTopBottomDimenResId) + " " + webViewResources.getInteger(webViewMarginsLeftRightDimenResId)
                + ";word-wrap: break-word;color: #" + Integer.toHexString(webViewResources.getColor(webViewTextColorResId)).substring(2)
                + ";background-color: #" + Integer.toHexString(webViewResources.getColor(webViewBackgroundColorResId)).substring(2)
                + ";font-size: " + webViewResources.getInteger(textSizeDimenResId)
                + "px;}</style>" + htmlString;
        return htmlString;
    }

    /**
     * These callbacks fire from the WebView client on page start, load error and page finish;
     * NickLegalManager uses them to call setLoading.
     */
    public interface EventListener {
        void onPageLoading();

        void onPageLoadError();

        void onPageLoadSuccess();
    }
}
