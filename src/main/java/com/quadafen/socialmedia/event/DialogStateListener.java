package com.quadafen.socialmedia.event;

/**
 * Listener for the state of the authorization dialog; onClose() is called when the dialog is closed.
 */
public interface DialogStateListener {
		
	/**
	 * Tells when authorization dialog is closed
	 */
	void onClose();

	/**
	 * Tells us that the dialog is showing
	 */
	void onShowing();
}
