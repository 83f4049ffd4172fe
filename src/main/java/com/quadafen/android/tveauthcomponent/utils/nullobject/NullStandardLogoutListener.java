/*
 * Wraps a StandardManager logout listener that may be null, so logout results can be delivered
 * without a null check at each call site. Each callback forwards when a listener exists. Otherwise
 * it writes a debug log line, and the error path adds the message of the exception.
 */
package com.quadafen.android.tveauthcomponent.utils.nullobject;

import android.util.Log;

import com.quadafen.android.tveauthcomponent.error.TVEException;
import com.quadafen.android.tveauthcomponent.pass.international.StandardManager;

public class NullStandardLogoutListener implements StandardManager.StandardLogoutListener{
    public static final String TAG = NullStandardLogoutListener.class.getSimpleName();
    /**
     * Stored once from the constructor; a null value is allowed and checked on each callback.
     */
    private StandardManager.StandardLogoutListener mListener;

    public NullStandardLogoutListener(StandardManager.StandardLogoutListener listener) {
        mListener = listener;
    }

    @Override
    public void onLogoutSuccess() {
        if (mListener != null) {
            mListener.onLogoutSuccess();
        } else {
            Log.d(TAG, "onLogoutSuccess: listener is null");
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
