/*
 * Decides whether the cached app config for an id can be reused, or fetches a new one and delivers
 * the result through Facade.onAppConfigLoaded. The cached JSON from ConfigStorage is parsed and
 * its age is measured from its saved "timestamp". It is reused unless it is missing, older than
 * its TTL in hours, or written for a different app short version. Downloaded JSON is stamped,
 * stored and delivered. A separate call downloads the Adobe configuration only into its staging
 * file. The callbacks use the configStorage field that the request method has just set.
 */
package com.quadafen.android.bento.config;

import android.util.Log;

import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;
import com.quadafen.android.bento.constants.AriaVars;
import com.quadafen.android.bento.facade.Facade;
import com.quadafen.android.bento.logging.Logger;
import com.quadafen.android.bento.util.JSONUtil;
import com.quadafen.android.bento.util.StringUtil;
import com.quadafen.android.bento.vo.AppConfig;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Requests appIDs and ADB configurations; saves appIDs in shared preferences and ADB configs as local files.
 * Makes sure to only get updated configs.
 */

public class ConfigManager
{
	private AppConfig appConfig;
	private long currentTimeMillis;
	private long elapsedTimeMillis;
	private boolean hasMadeAsyncCall;
	private ConfigStorage configStorage;

	public void requestConfigWithAppId(String appId)
	{
		// A fresh storage object is created for each request, and the asynchronous callbacks read
		// this field later.
		configStorage = new ConfigStorage();
		String jsonString = configStorage.getConfigWithAppId( appId );

		if( jsonString != null )
		{
			try
			{
				JSONObject json = JSONObjectInstrumentation.init(jsonString);
				appConfig = AppConfig.fromJSONObject( json );
				currentTimeMillis = System.currentTimeMillis();
				// A config saved at 10:00 and read at 12:30 gives an elapsedTimeMillis of
				// 9,000,000.
				elapsedTimeMillis = currentTimeMillis - appConfig.timestamp;
			}
			catch( JSONException e )
			{
				// A parse failure leaves appConfig unchanged, which is null on a new instance, so
				// the expiry test below starts a download.
				Facade.getInstance().handleException( e );
			}
		}

		if (isConfigNullOrExpired())
		{
			fetchConfigFromAria( appId );
			// Once set, this flag is never cleared.
			hasMadeAsyncCall = true;
		}
		else
		{
			Facade.getInstance().onAppConfigLoaded(appConfig);
		}
	}

	// TTL is given in hours
	private boolean isConfigNullOrExpired()
	{
		// With a TTL of 24 the limit is 86,400,000 ms, so an age of 9,000,000 ms counts as fresh.
		// A version that differs, ignoring case, still forces a download.
		return appConfig == null || elapsedTimeMillis > (appConfig.TTL * 3600000L) || !(Facade.getInstance().getShortVersion().equalsIgnoreCase(appConfig.version));
	}

	private void fetchConfigFromAria( final String appId )
	{
		// For appId "abc" the URL is CONFIG_URL + "abc" + "&v=" + the short version.
		String url = AriaVars.CONFIG_URL + appId + AriaVars.VERSION_KEY + Facade.getInstance().getShortVersion();
		JSONUtil.fetchJSONObjectFromURL(url, new JSONUtil.IOnPostExecuteListener()
		{
			@Override
			public void onJSONLoaded( JSONObject json )
			{
				try
				{
					// The timestamp is added before saving so the next request can compute the
					// age. If adding it fails, the JSON is still saved and delivered.
					json.put( "timestamp", System.currentTimeMillis() );
				}
				catch( JSONException e )
				{
					Facade.getInstance().handleException( e );
				}
				configStorage.saveConfigWithAppId( appId, JSONObjectInstrumentation.toString(json));
				Facade.getInstance().onAppConfigLoaded( AppConfig.fromJSONObject( json ) );
			}

			@Override
			public void onEmptyJSONLoaded()
			{
				try
				{
					// An empty download falls back to the stored copy, even one judged expired
					// above.
					String jsonString = configStorage.getConfigWithAppId( appId );

					if( StringUtil.isDefined( jsonString ) )
					{
						JSONObject json = JSONObjectInstrumentation.init(jsonString);
						appConfig = AppConfig.fromJSONObject( json );
						Facade.getInstance().onAppConfigLoaded( appConfig );
					}
					else
					{
						// In this case onAppConfigLoaded is not called.
						Log.e( "ConfigManager", "Unable to load config from local storage or remotely." );
					}
				}
				catch( JSONException e )
				{
					Facade.getInstance().handleException( e );
				}
			}
		} );

        if (Logger.debugMode())
        {
            Logger.debug( "ConfigManager", "fetchedConfigFromAria " + url );
        }

	}

	public void requestADBConfigWithAppId( final String appId )
	{
		configStorage = new ConfigStorage();
		String url = AriaVars.ADB_CONFIG_URL + appId + AriaVars.VERSION_KEY + Facade.getInstance().getShortVersion();
		JSONUtil.fetchJSONObjectFromURL( url, new JSONUtil.IOnPostExecuteListener()
		{
			@Override
			public void onJSONLoaded( JSONObject json )
			{
				// Null or empty results leave the existing staging file untouched.
				if( json != null )
				{
					configStorage.saveADBConfigWithAppId( appId, JSONObjectInstrumentation.toString(json) );
				}
			}

			@Override
			public void onEmptyJSONLoaded()
			{
			}
		} );

        if (Logger.debugMode())
        {
            Logger.debug( "ConfigManager", "requestADBConfigWithAppId " + url );
        }
	}

	/**
	 * Becomes true after any request in which this instance started a config download.
	 */
	public boolean getHasMadeAsyncCall()
	{
		return hasMadeAsyncCall;
	}
}
