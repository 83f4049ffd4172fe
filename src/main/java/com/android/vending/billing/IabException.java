/*
 * Checked exception for a billing failure; each constructor ends in the (IabResult, Exception)
 * one, which makes the result's message the exception message.
 */
package com.android.vending.billing;

/**
 * A billing failure, carrying the IabResult that describes it.
 */
public class IabException extends Exception {

    private final IabResult mResult;

    public IabException(IabResult r) {
        this(r, null);
    }

    /**
     * Builds the IabResult first, so a null or blank message becomes just the response code's
     * description.
     */
    public IabException(int response, String message) {
        this(new IabResult(response, message));
    }

    public IabException(IabResult r, Exception cause) {
        super(r.getMessage(), cause);
        mResult = r;
    }

    public IabException(int response, String message, Exception cause) {
        this(new IabResult(response, message), cause);
    }

    public IabResult getResult() {
        return mResult;
    }
}
