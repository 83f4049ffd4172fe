package com.quadafen.socialmedia.event;

import com.quadafen.socialmedia.Session;
import com.quadafen.socialmedia.exception.AuthException;

/**
 * Interactive interface for any {@link com.quadafen.socialmedia.Session} authorizer.
 */
public interface AuthCallback {
	
	/**
	 * Called when new authorization attempt succeeds.
	 * @param session current social platform session
	 */
	void onSuccess(Session session);
	
	/**
	 * Called when new authorization attempt fails.
	 * @param session current social platform session
	 * @param exception tells why authorization attempt failed
	 */
	void onFail(Session session, AuthException exception);
}
