/*
 * Wraps a TVEPass login listener that may be null, so login results can be reported without a null
 * check. Both callbacks forward to the wrapped listener when present; when it is absent, they only
 * write a debug log line, and the error path adds the exception message.
 */
package com.quadafen.android.tveauthcomponent.utils.nullobject;

import android.util.Log;

import com.quadafen.android.tveauthcomponent.component.TVEPass;
import com.quadafen.android.tveauthcomponent.error.LoginException;

public class NullPassLoginListener implements TVEPass.PassLoginListener{
    public static final String TAG = NullPassLoginListener.class.getSimpleName();
    /**
     * Assigned once from the constructor argument; a null value is accepted and handled on each
     * callback.
     */
    private TVEPass.PassLoginListener mListener;

    public NullPassLoginListener(TVEPass.PassLoginListener listener) {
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
