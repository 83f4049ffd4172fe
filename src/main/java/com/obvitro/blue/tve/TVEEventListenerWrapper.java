/*
 * Every callback, from initialization and login through errors, messages and button clicks,
 * returns at once, so nothing happens for an event the subclass leaves alone.
 */
package com.obvitro.blue.tve;

import android.support.v4.app.Fragment;

import com.quadafen.android.tveauthcomponent.error.TVEException;
import com.quadafen.android.tveauthcomponent.error.TVEMessage;
import com.quadafen.android.tveauthcomponent.model.TVESubscriber;

/**
 * A {@link TVEEventListener} that ignores every event, so a subclass overrides only the events it
 * handles.
 */
public class TVEEventListenerWrapper implements TVEEventListener {

    @Override
    public void initializationCompleted(TVESubscriber subscriber) {
    }

    @Override
    public void checkStatusCompleted(TVESubscriber subscriber) {
    }

    /**
     * The prepared login fragment is neither shown nor kept here; a subclass that wants the login
     * form must override this.
     */
    @Override
    public void loginFormPrepared(Fragment fragment) {
    }

    @Override
    public void loginCompleted(TVESubscriber subscriber) {
    }

    @Override
    public void logoutCompleted() {
    }

    /**
     * Errors are dropped unless a subclass overrides this.
     */
    @Override
    public void errorHappened(TVEException error) {
    }

    @Override
    public void onUserIdChanged(String userId) {
    }

    @Override
    public void onDisplayMessage(TVEMessage tveMessage) {
    }

    @Override
    public void learnMoreButtonClicked() {
    }

    @Override
    public void watchNowButtonClicked() {
    }

    @Override
    public void closeButtonClicked() {
    }

    /**
     * Free preview expiry is likewise ignored by default.
     */
    @Override
    public void freePreviewHasJustExpired() {
    }
}
