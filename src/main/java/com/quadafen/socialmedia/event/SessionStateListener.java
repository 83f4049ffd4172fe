package com.quadafen.socialmedia.event;

import com.quadafen.socialmedia.Session;
import com.quadafen.socialmedia.SessionState;

/**
 * Interactive interface for listening on session state changing
 */
public interface SessionStateListener {
	
	/**
	 * Receives the session together with the state it has changed to.
	 */
	void update(Session session, SessionState sessionState);
	
}
