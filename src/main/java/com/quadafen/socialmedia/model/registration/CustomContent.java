/*
 * Reads a brand name and a privacy-policy URL from a config JSON object; a field stays null when
 * its key is missing, and the URL is also set to null unless it is an http or https address.
 */
package com.quadafen.socialmedia.model.registration;

import android.webkit.URLUtil;

import com.quadafen.socialmedia.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Expects JSONObjects from config to build up properly for this object to construct
 *
 */
public class CustomContent {

	private String brandName;
	private String privacyPolicyUrl;
	
	public CustomContent(JSONObject contentJSON) {
		// Separate try blocks let privacyPolicyURL still load when brandName is absent, since
		// getString throws on a missing key.
		try {
			brandName = contentJSON.getString("brandName");
		} catch(JSONException e) {
			Logger.i("CustomContent", "brandName not found");
		}
		
		try {
			privacyPolicyUrl = contentJSON.getString("privacyPolicyURL");
			if(!(URLUtil.isHttpUrl(privacyPolicyUrl)) && !(URLUtil.isHttpsUrl(privacyPolicyUrl))) {
				Logger.w("CustomContent", "** Invalid URL set as Privacy Policy, please check your registration custom content file in /assets **");
				privacyPolicyUrl = null;
			}
		} catch(JSONException e) {
			Logger.i("CustomContent", "privacyPolicyURL not found");
		}
	}
	
	public String getBrandName() { return brandName; }
	public String getPrivacyPolicyUrl() { return privacyPolicyUrl; }
}
