/*
 * Holds two settings sections, audience manager and analytics, each created with defaults and
 * optionally replaced by fromJSONObject, which parses each section present in the JSON with Gson.
 */
package com.quadafen.android.bento.vo;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.InstanceCreator;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.quadafen.android.bento.util.StringUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Type;

public class AdobeMobileConfig
{
	public class AnalyticsVO {
		/**
		 * Kept when the analytics JSON lacks this key or the section is absent.
		 */
		public int lifecycleTimeout = 300;
	}

	public class AudienceManagerVO {
		public String server = "";
	}

	private AudienceManagerVO audienceManager;
	private AnalyticsVO analytics;

	/**
	 * Both sections start non-null, so the getters return defaults even if no JSON is applied.
	 */
	public AdobeMobileConfig() {
	    audienceManager = new AudienceManagerVO();
	    analytics = new AnalyticsVO();
    }

    public AudienceManagerVO getAudienceManagerVO() {
		return audienceManager;
	}

	public AnalyticsVO getAnalyticsVO() {
		return analytics;
	}

	public static AdobeMobileConfig fromJSONObject(JSONObject json)
	{
		final AdobeMobileConfig config = new AdobeMobileConfig();

		String jsonStringAudMgr = null;
		String jsonStringAnalytics = null;
		try {
			// A missing or JSON-null key leaves the section string null, so that section keeps its
			// default.
			if(!json.isNull("audienceManager"))
				jsonStringAudMgr = json.getString("audienceManager");

			if(!json.isNull("analytics"))
				jsonStringAnalytics = json.getString("analytics");

		} catch (JSONException e) {
			// On a read error the config is still returned, with any unread section left at its
			// default.
			e.printStackTrace();
		}

		// Both sections are built through the config, so their field defaults apply and only the
		// keys present in the JSON replace them.
		Gson gson = new GsonBuilder().registerTypeAdapter(AudienceManagerVO.class, new InstanceCreator<AudienceManagerVO>() {
			@Override
			public AudienceManagerVO createInstance(Type type) {
				// Inner classes need an enclosing instance, so new sections are bound to config
				// here.
				return config.new AudienceManagerVO();
			}
		}).registerTypeAdapter(AnalyticsVO.class, new InstanceCreator<AnalyticsVO>() {
			@Override
			public AnalyticsVO createInstance(Type type) {
				return config.new AnalyticsVO();
			}
		}).create();

		if(StringUtil.isDefined(jsonStringAudMgr)) {
			config.audienceManager = GsonInstrumentation.fromJson(gson, jsonStringAudMgr, AudienceManagerVO.class);
		}

		if(StringUtil.isDefined(jsonStringAnalytics)) {
			config.analytics = GsonInstrumentation.fromJson(gson, jsonStringAnalytics, AnalyticsVO.class);
		}

		return config;
	}
}
