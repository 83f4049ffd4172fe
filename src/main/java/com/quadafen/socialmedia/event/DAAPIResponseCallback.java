package com.quadafen.socialmedia.event;

import com.quadafen.socialmedia.exception.DAAPIResponseException;

import org.json.JSONObject;

/**
 * Interactive interface for a backend call made to DAAPI
 */
public interface DAAPIResponseCallback {

	/**
	 * Called when DAAPI call succeeds.
	 * @param statusCode the HTTP status code received
	 * @param status the status string received
	 * @param message the message within the status
	 * @param response the response received from the server
	 */
	public void onSuccess(int statusCode, String status, String message, JSONObject response);
	
	/**
	 * Called when the DAAPI call reports a conflict.
	 * @param statusCode the HTTP status code received
	 * @param status the status string received
	 * @param message the message within the status
	 * @param response the response received from the server
	 */
	public void onConflict(int statusCode, String status, String message, JSONObject response);
	
	/**
	 * Called when DAAPI call fails
	 */
	public void onFail(DAAPIResponseException daapiResponseException);
	
}
