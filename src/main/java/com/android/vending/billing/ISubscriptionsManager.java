/*
 * Declares what a subscription component offers its host: an availability check, a status check,
 * subscribing from an activity, price and token lookups, and forwarding activity results. Outcomes
 * are reported through the two nested callback interfaces.
 */
package com.android.vending.billing;

import android.app.Activity;
import android.content.Intent;

import com.quadafen.android.tveauthcomponent.error.LoginException;

public interface ISubscriptionsManager {

    void setListener(ISubscriptionListener listener);

    ISubscriptionListener getListener();

    void checkServiceAvailability(IServiceCheckListener listener);

    void checkStatus(boolean showProgress);

    void subscribe(Activity activity);

    String getSubscriptionPrice();

    String getToken();

    boolean handleActivityResult(int requestCode, int resultCode, Intent data);

    interface ISubscriptionListener {

        void onActionCompleted(int resultCode);

        void onError(LoginException reason);
    }

    interface IServiceCheckListener {

        void onServiceAvailable();

        void onServiceUnavailable();
    }
}
