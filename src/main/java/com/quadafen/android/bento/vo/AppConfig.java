/*
 * Carries application settings, mostly feature flags, analytics identifiers and the player name,
 * read from a JSON object by mapping its keys to fields with Gson.
 */
package com.quadafen.android.bento.vo;

import com.google.gson.Gson;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import org.json.JSONObject;

public class AppConfig
{
	public String playerName;
	public String version;
	public long timestamp;

	public boolean audienceManagerEnabled;
	public boolean nielsenEnabled;
	public boolean megabaconEnabled;
	public boolean comScoreEnabled;
	public boolean omnitureEnabled;
	public boolean tveEnabled;
	/**
	 * Initialized fields keep these values when the JSON lacks the key; uninitialized ones stay
	 * false, zero or null.
	 */
	public String doubleClickKeyValues = "";

	public boolean loggingEnabled = false;
	public String deviceType = "";
    public boolean isCoppaCompliant = false;
	public boolean omnitureTimeSpentTrackingEnabled = false;
	public boolean useLegacyAdCall;

	public boolean disableDisplayAds;
	public boolean useExtBrowserForAdvertiserSites;
	public boolean useDefaultAdLabel = false;

	public String megabaconTopic;
	public String nielsenApplicationID;
	public String nielsenSFcode;
	public String comScorePrimaryID;
	public String comScorePublisherSecret;
	public long TTL = 3;

    /**
     * The JSON object is turned back into a string so Gson can map its keys to fields by name;
     * keys with no matching field are ignored.
     */
    public static AppConfig fromJSONObject(JSONObject json)
    {
        Gson gson = new Gson();
        String jsonString = JSONObjectInstrumentation.toString(json);

        return GsonInstrumentation.fromJson(gson, jsonString, AppConfig.class);
    }
}
