/*
 * Wraps a StandardManager check-status listener that may be null, so that manager can report
 * status results without guarding each call. Both the success and error callbacks forward to the
 * wrapped listener when present. With no listener, they only log at debug level, and the error
 * case appends the message of the exception.
 */
package com.quadafen.android.tveauthcomponent.utils.nullobject;

import android.util.Log;

import com.quadafen.android.tveauthcomponent.error.TVEException;
import com.quadafen.android.tveauthcomponent.pass.international.StandardManager;

public class NullStandardCheckStatusListener implements StandardManager.StandardCheckStatusListener {
    public static final String TAG = NullStandardCheckStatusListener.class.getSimpleName();
    /**
     * Stored once from the constructor; null is allowed, and every callback checks it before
     * forwarding.
     */
    private StandardManager.StandardCheckStatusListener mListener;

    public NullStandardCheckStatusListener(StandardManager.StandardCheckStatusListener listener) {
        mListener = listener;
    }

    @Override
    public void onCheckStatusSuccess() {
        if (mListener != null) {
            mListener.onCheckStatusSuccess();
        } else {
            Log.d(TAG, "onCheckStatusSuccess: listener is null");
        }
    }

    @Override
    public void onCheckStatusError(TVEException error) {
        if (mListener != null) {
            mListener.onCheckStatusError(error);
        } else {
            Log.d(TAG, "onCheckStatusError: listener is null.\n" + error.getMessage());
        }
    }
}
