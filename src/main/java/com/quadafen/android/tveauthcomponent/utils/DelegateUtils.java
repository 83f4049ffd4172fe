/*
 * Each snd method wraps its payload (a subscriber, bundle, exception or message) in a
 * DelegateHandlerData and hands it with a fixed code to the one private send. Every call therefore
 * only queues work on the handler's thread and returns at once.
 */
package com.quadafen.android.tveauthcomponent.utils;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.quadafen.android.tveauthcomponent.error.TVEException;
import com.quadafen.android.tveauthcomponent.error.TVEMessage;
import com.quadafen.android.tveauthcomponent.model.DelegateHandlerData;
import com.quadafen.android.tveauthcomponent.model.TVESubscriber;

/**
 * Posts delegate events to the DelegateHandler, which delivers them on the main thread. The
 * message codes are the ones DelegateHandler switches on.
 */
public class DelegateUtils {
    private final Handler handler;

    public DelegateUtils(Handler handler) {
        this.handler = handler;
    }

    public void sndInitializationCompleted(TVESubscriber subscriber) {
        // Codes and payload types must stay in step with the handler's switch. Changing a number
        // here without changing the handler sends the event to another branch or loses it.
        send(1, new DelegateHandlerData.Builder().setTveSubscriber(subscriber).build());
    }

    public void sndCheckStatusCompleted(TVESubscriber subscriber) {
        send(2, new DelegateHandlerData.Builder().setTveSubscriber(subscriber).build());
    }

    public void sndLoginFormPrepared(Bundle bundle) {
        send(3, new DelegateHandlerData.Builder().setBundle(bundle).build());
    }

    public void sndLoginCompleted(TVESubscriber subscriber) {
        send(4, new DelegateHandlerData.Builder().setTveSubscriber(subscriber).build());
    }

    public void sndLogoutCompleted() {
        // Events without data send a null object, so the receiver must not read data for these
        // codes.
        send(5, null);
    }

    public void sndErrorHappened(TVEException exception) {
        send(6, new DelegateHandlerData.Builder().setTveException(exception).build());
    }

    public void sndWatchNowButtonClicked() {
        send(8, null);
    }

    public void sndFreePreviewHasJustExpired() {
        send(16, null);
    }

    public void sndUserIdChanged(String userId) {
        Bundle bundle = new Bundle();
        // "user_id" is the key the receiver has to read the new id from.
        bundle.putString("user_id", userId);
        send(17, new DelegateHandlerData.Builder().setBundle(bundle).build());
    }

    public void sndDisplayMessage(TVEMessage message) {
        send(18, new DelegateHandlerData.Builder().setTveMessage(message).build());
    }

    private void send(int what, DelegateHandlerData data) {
        // obtainMessage takes a Message from the pool, sets the code and object and targets this
        // handler, and sendMessage then queues it behind earlier events.
        handler.sendMessage(handler.obtainMessage(what, data));
    }
}
