/*
 * Callbacks for TVE component events; NickTVEDelegate forwards each delegate callback to the
 * matching method here on every subscribed implementation.
 */
package com.obvitro.blue.tve;

import android.support.v4.app.Fragment;

import com.quadafen.android.tveauthcomponent.error.TVEException;
import com.quadafen.android.tveauthcomponent.error.TVEMessage;
import com.quadafen.android.tveauthcomponent.model.TVESubscriber;

public interface TVEEventListener {
    void initializationCompleted(TVESubscriber subscriber);

    void checkStatusCompleted(TVESubscriber subscriber);

    void loginFormPrepared(Fragment fragment);

    void loginCompleted(TVESubscriber subscriber);

    void logoutCompleted();

    void errorHappened(TVEException error);

    /**
     * Receives the component's onUserIdChange calls.
     */
    void onUserIdChanged(String userId);

    void onDisplayMessage(TVEMessage tveMessage);

    void learnMoreButtonClicked();

    void watchNowButtonClicked();

    void closeButtonClicked();

    void freePreviewHasJustExpired();
}
