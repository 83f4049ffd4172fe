/*
 * Wraps a TVEPass logout listener that may be null, so logout results can be reported
 * unconditionally. When a listener was supplied, each callback forwards to it. Otherwise a debug
 * log line is written, and the error callback includes the error's message.
 */
package com.quadafen.android.tveauthcomponent.utils.nullobject;

import android.util.Log;

import com.quadafen.android.tveauthcomponent.component.TVEPass;
import com.quadafen.android.tveauthcomponent.error.TVEException;

public class NullPassLogoutListener implements TVEPass.PassLogoutListener{
    public static final String TAG = NullPassLogoutListener.class.getSimpleName();
    /**
     * Assigned once from the constructor; null is allowed and is re-checked on every callback.
     */
    private TVEPass.PassLogoutListener mListener;

    public NullPassLogoutListener(TVEPass.PassLogoutListener listener) {
        mListener = listener;
    }

    @Override
    public void onLogoutSuccess() {
        if (mListener != null) {
            mListener.onLogoutSuccess();
        } else {
            Log.d(TAG, "onLogoutSuccess: listener is null.");
        }
    }

    @Override
    public void onLogoutError(TVEException error) {
        if (mListener != null) {
            mListener.onLogoutError(error);
        } else {
            Log.d(TAG, "onLogoutError: listener is null.\n" + error.getMessage());
        }
    }
}
