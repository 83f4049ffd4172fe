/*
 * Adds TV network-error handling to the shared activity base. A connectivity change runs the base
 * handling and then a lost-connection check through the injected helper, and pausing dismisses any
 * network error dialog the helper is showing.
 */
package com.obvitro.blue.ui.tv.common.activities;

import com.obvitro.blue.ui.common.activities.NickBaseActivity;
import com.obvitro.blue.ui.common.activities.di.NickBaseActivityComponent;
import com.obvitro.blue.ui.common.mvp.NickModel;
import com.obvitro.blue.ui.common.mvp.NickView;
import com.obvitro.blue.ui.tv.error.fragments.TVNetworkErrorHelper;
import com.obvitro.olmec.http.ConnectivityChangeEvent;

public abstract class TVNickBaseActivity<M extends NickModel, V extends NickView, C extends NickBaseActivityComponent>
        extends NickBaseActivity<M, V, C> {

    /**
     * Set by the members injector; both overrides use it without a null check, so it must be
     * injected before events or onPause arrive.
     */
    protected TVNetworkErrorHelper tvNetworkErrorHelper;

    @Override
    public void onEventMainThread(ConnectivityChangeEvent event) {
        super.onEventMainThread(event);
        tvNetworkErrorHelper.checkNetworkLostConnection();
    }

    @Override
    protected void onPause() {
        super.onPause();
        tvNetworkErrorHelper.dismissNetworkErrorDialogIfShown();
    }
}
