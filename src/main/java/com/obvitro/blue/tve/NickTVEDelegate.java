/*
 * Fans out every callback from the TVE authentication component to a set of TVEEventListener
 * objects. The component receives this delegate at initialization, and each callback loops over
 * the shared CopyOnWriteArraySet, passing the same arguments on unchanged. Listeners are added and
 * removed through subscribeListener and unsubscribeListener. Because the set copies on write, a
 * listener may subscribe or unsubscribe from inside a callback without disturbing the loop in
 * progress, which walks the snapshot taken when it began.
 */
package com.obvitro.blue.tve;

import android.support.v4.app.Fragment;

import com.quadafen.android.tveauthcomponent.component.TVEComponentDelegate;
import com.quadafen.android.tveauthcomponent.error.TVEException;
import com.quadafen.android.tveauthcomponent.error.TVEMessage;
import com.quadafen.android.tveauthcomponent.model.TVESubscriber;

import java.util.concurrent.CopyOnWriteArraySet;

public class NickTVEDelegate implements TVEComponentDelegate {

    /**
     * The set is supplied by the caller, so anything else holding the same instance sees the same
     * subscribers.
     */
    private final CopyOnWriteArraySet<TVEEventListener> subscribedListeners;

    public NickTVEDelegate(CopyOnWriteArraySet<TVEEventListener> subscribedListeners) {
        this.subscribedListeners = subscribedListeners;
    }

    @Override
    public void initializationCompleted(TVESubscriber subscriber) {
        for (TVEEventListener listener : subscribedListeners) {
            listener.initializationCompleted(subscriber);
        }
    }

    @Override
    public void checkStatusCompleted(TVESubscriber subscriber) {
        for (TVEEventListener listener : subscribedListeners)
            listener.checkStatusCompleted(subscriber);
    }


    @Override
    public void loginFormPrepared(Fragment fragment) {
        for (TVEEventListener listener : subscribedListeners)
            listener.loginFormPrepared(fragment);
    }

    @Override
    public void loginCompleted(TVESubscriber subscriber) {
        for (TVEEventListener listener : subscribedListeners)
            listener.loginCompleted(subscriber);
    }

    @Override
    public void logoutCompleted() {
        for (TVEEventListener listener : subscribedListeners)
            listener.logoutCompleted();
    }

    @Override
    public void errorHappened(TVEException error) {
        for (TVEEventListener listener : subscribedListeners)
            listener.errorHappened(error);
    }

    @Override
    public void onUserIdChange(String userId) {
        // The component's onUserIdChange maps to the listener's onUserIdChanged, which differs
        // only in name.
        for (TVEEventListener listener : subscribedListeners)
            listener.onUserIdChanged(userId);
    }

    @Override
    public void learnMoreButtonClicked() {
        for (TVEEventListener listener : subscribedListeners)
            listener.learnMoreButtonClicked();
    }

    @Override
    public void watchNowButtonClicked() {
        for (TVEEventListener listener : subscribedListeners)
            listener.watchNowButtonClicked();
    }

    @Override
    public void closeButtonClicked() {
        for (TVEEventListener listener : subscribedListeners)
            listener.closeButtonClicked();
    }

    @Override
    public void freePreviewHasJustExpired() {
        for (TVEEventListener listener : subscribedListeners)
            listener.freePreviewHasJustExpired();
    }

    @Override
    public void onDisplayMessage(TVEMessage message) {
        for (TVEEventListener listener: subscribedListeners) {
            listener.onDisplayMessage(message);
        }
    }

    /**
     * Adding a listener that is already present has no effect, so each listener gets each event at
     * most once.
     */
    public void subscribeListener(TVEEventListener tveEventListener) {
        subscribedListeners.add(tveEventListener);
    }

    /**
     * Removing a listener that is not present does nothing.
     */
    public void unsubscribeListener(TVEEventListener tveEventListener) {
        subscribedListeners.remove(tveEventListener);
    }

}
