package com.quadafen.socialmedia.model.registration;

/**
 * The RequiredDataStatus enum represents the possible
 * statuses (status & message) returned from server registration checks.
 *
 */

public enum RequiredDataStatus {
	
	/**
	 * statusKey is the server value. status and message are the readable title and explanation for
	 * that outcome.
	 */
	NONE                ("None",               "Success",                            "No further actions required"),
	BANNED              ("UserIsBanned",       "Banned",                             "This account is banned and cannot be used for sign in"),
	EMAIL_NOT_VERIFIED  ("NotVerifiedEmail",   "Please Verify Your Email Address",   "You'll need to verify your email address before signing in");
	
	private final String statusKey;
	private final String status;
	private final String message;
	
	RequiredDataStatus(String statusKey, String status, String message) {
		this.statusKey = statusKey;
		this.status = status;
		this.message = message;
	}
	
	/**
	 * The statusKey is the value returned by the server from a required data check.
	 * Looks up the status matching the given key, ignoring case; returns null if none matches.
	 */
	public static RequiredDataStatus valueFromString(String statusKey) {
		// A null key also gives null rather than throwing.
		if(statusKey != null) {
			String insensitiveField = statusKey.toLowerCase();
			
			for(RequiredDataStatus status: RequiredDataStatus.values()) {
				if(status.getStatusKey().equalsIgnoreCase(insensitiveField)) {
					return status;
				}
			}
		}
		
		return null;
	}
	
	public String getStatusKey() { return statusKey; }
	public String getStatus() { return status; }
	public String getMessage() { return message; }
	
}
