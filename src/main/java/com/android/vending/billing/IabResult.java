package com.android.vending.billing;

/**
 * Outcome of a billing operation: a response code (0 is success, see
 * GooglePlayManager.getResponseDescription) and a message that carries the code's description.
 */
public class IabResult {

    private final int mResponse;
    private final String mMessage;

    public IabResult(int response, String message) {
        mResponse = response;
        if (message == null || message.trim().length() == 0) {
            mMessage = GooglePlayManager.getResponseDescription(response);
        } else {
            mMessage = message + " (response: " + GooglePlayManager.getResponseDescription(response) + ")";
        }
    }

    public String getMessage() {
        return mMessage;
    }

    public boolean isSuccess() {
        return mResponse == 0;
    }

    @Override
    public String toString() {
        return "IabResult: " + mMessage;
    }
}
