/*
 * Wraps a TVEPass check-status listener that may be null, so callers can fire both callbacks
 * without checking it first. Each callback forwards to the wrapped listener when one was given,
 * and otherwise only writes a debug log line; the error callback also logs the error's message.
 */
package com.quadafen.android.tveauthcomponent.utils.nullobject;

import android.util.Log;

import com.quadafen.android.tveauthcomponent.component.TVEPass;
import com.quadafen.android.tveauthcomponent.error.TVEException;

public class NullPassCheckStatusListener implements TVEPass.PassCheckStatusListener{
    public static final String TAG = NullPassCheckStatusListener.class.getSimpleName();
    /**
     * Set once in the constructor and may be null; the null check happens on every callback rather
     * than at construction.
     */
    private TVEPass.PassCheckStatusListener mListener;

    public NullPassCheckStatusListener(TVEPass.PassCheckStatusListener listener) {
        mListener = listener;
    }

    @Override
    public void onCheckStatusSuccess() {
        if (mListener != null) {
            mListener.onCheckStatusSuccess();
        } else {
            Log.d(TAG, "onCheckStatusSuccess: listener is null.");
        }
    }

    @Override
    public void onCheckStatusError(TVEException error) {
        if (mListener != null) {
            mListener.onCheckStatusError(error);
        } else {
            Log.d(TAG, "onCheckStatusError: Listener is null.\n" + error.getMessage());
        }
    }
}
