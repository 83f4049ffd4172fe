package com.quadafen.identityauth.event;

import com.quadafen.identityauth.Session;
import com.quadafen.identityauth.SessionState;

/**
 * Listen to the session state changes
 */
public interface SessionStateListener {

    void update(Session session, SessionState sessionState);
}
