/*
 * Wraps a StandardManager login listener that may be null, so login results can be delivered
 * without a null check at each call site. Each callback forwards to the wrapped listener when one
 * exists. Otherwise it only writes a debug log line, and the error line includes the exception
 * message.
 */
package com.quadafen.android.tveauthcomponent.utils.nullobject;

import android.util.Log;

import com.quadafen.android.tveauthcomponent.error.LoginException;
import com.quadafen.android.tveauthcomponent.pass.international.StandardManager;

public class NullStandardLoginListener implements StandardManager.StandardLoginListener {
    public static final String TAG = NullStandardLoginListener.class.getSimpleName();
    /**
     * Stored once from the constructor; a null value is allowed and checked on each callback.
     */
    private StandardManager.StandardLoginListener mListener;

    public NullStandardLoginListener(StandardManager.StandardLoginListener listener) {
        mListener = listener;
    }

    @Override
    public void onLoginSuccess() {
        if (mListener != null) {
            mListener.onLoginSuccess();
        } else {
            Log.d(TAG, "onLoginSuccess: listener is null.");
        }
    }

    @Override
    public void onLoginError(LoginException error) {
        if (mListener != null) {
            mListener.onLoginError(error);
        } else {
            Log.d(TAG, "onLoginError: listener is null.\n" + error.getMessage());
        }
    }
}
