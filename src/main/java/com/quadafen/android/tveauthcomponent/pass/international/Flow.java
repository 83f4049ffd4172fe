package com.quadafen.android.tveauthcomponent.pass.international;

/**
 * Pass flows.
 * <p/>
 */
public enum Flow {
    /** Check if user is authenticated **/
    FLOW_CHECK_AUTH_N(0),
    /** Check if user is authenticated and authorized **/
    FLOW_CHECK_AUTH_NZ(1),
    /** Get user's authorization **/
    FLOW_GET_AUTH_Z(2);

    /**
     * Numbers run 0 to 2 and match the declaration order of the constants.
     */
    int mNumber;

    Flow(int num) {
        this.mNumber = num;
    }
}
