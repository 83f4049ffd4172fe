/*
 * A constructor takes the app API config, alongside the tracking-button hook that
 * NickLegalManager.setup calls with the legal view, tracking panel layout and opt-out fragment id,
 * and a hideTrackingButton call.
 */
package com.obvitro.blue.ui.common.views.tracking;

import android.view.View;

import com.obvitro.blue.config.NickAppApiConfig;
import com.obvitro.blue.ui.common.views.legal.NickLegalView;

public class DisplayTrackingButtonObserver {
    public DisplayTrackingButtonObserver(NickAppApiConfig nickApiConfig) { }

    public void setOnDisplayTrackingButtonListener(NickLegalView nickLegalView, View trackingPanelLayout,
                                                   int trackingOptOutFragmentId) { }

    public void hideTrackingButton() { }

}
