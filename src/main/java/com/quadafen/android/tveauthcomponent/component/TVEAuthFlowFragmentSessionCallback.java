/*
 * A Facebook session status callback that holds a TVEAuthFlowFragment; its call method takes no
 * action for any session, state or exception.
 */
package com.quadafen.android.tveauthcomponent.component;

import com.facebook.Session;
import com.facebook.SessionState;

class TVEAuthFlowFragmentSessionCallback implements Session.StatusCallback {
    final TVEAuthFlowFragment fragment;

    TVEAuthFlowFragmentSessionCallback(TVEAuthFlowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Session session, SessionState state, Exception exception) {
    }
}
