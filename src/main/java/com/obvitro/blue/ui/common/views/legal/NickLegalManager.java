/*
 * Drives a NickLegalView. setup stores the view, registers this object as its event listener and
 * hands the view to the tracking-button observer. showPage then sends a string to the view with
 * the legal margin, font-size and color resources. The view's page callbacks come back here to
 * show the loading child on start and hide it on finish or error. setup must run before any other
 * method, since each one uses legalView.
 */
package com.obvitro.blue.ui.common.views.legal;

import android.view.View;

import com.nick.android.nick.tv.R;
import com.obvitro.blue.ui.common.views.tracking.DisplayTrackingButtonObserver;

public class NickLegalManager implements NickLegalView.EventListener {


    protected NickLegalView legalView;
    protected DisplayTrackingButtonObserver displayTrackingButtonObserver;


    public void setup(NickLegalView legalView, DisplayTrackingButtonObserver displayTrackingButtonObserver,
                      View trackingPanelLayout, int trackingOptOutFragmentId) {
        this.legalView = legalView;
        // Without this registration the view's WebView client would call a null listener as soon
        // as a page starts loading.
        this.legalView.setEventListener(this);
        this.displayTrackingButtonObserver = displayTrackingButtonObserver;
        this.displayTrackingButtonObserver.setOnDisplayTrackingButtonListener(legalView, trackingPanelLayout, trackingOptOutFragmentId);
    }

    public void showPage(String pageAssetFileName, int webViewTextZoomId) {
          loadHtmlStr(pageAssetFileName, webViewTextZoomId);
    }

    public void showLoadingIndicator() {
        legalView.setLoading(true);
    }


    @Override
    public void onPageLoading() {
        legalView.setLoading(true);
    }

    @Override
    public void onPageLoadError() {
        legalView.setLoading(false);
    }

    @Override
    public void onPageLoadSuccess() {
        legalView.setLoading(false);
    }


    protected void loadHtmlStr(String pageAssetFileName, int webViewTextZoomId) {
        // pageAssetFileName is handed over as the HTML text itself and is not read as a file; only
        // the text zoom id comes from the caller.
        legalView.loadWebViewContentFromString(pageAssetFileName, R.integer.legal_horizontal_margin, R.integer.legal_vertical_margin,
                R.integer.legal_font_size, webViewTextZoomId, R.color.legal_text_color,
                R.color.legal_background_color);
    }

}
