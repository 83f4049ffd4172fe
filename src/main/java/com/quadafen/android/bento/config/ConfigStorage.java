package com.quadafen.android.bento.config;

import android.content.Context;

import com.quadafen.android.bento.facade.Facade;
import com.quadafen.android.bento.logging.Logger;
import com.quadafen.android.bento.util.SharedPrefEditor;

import java.io.FileOutputStream;
import java.io.OutputStreamWriter;

/**
 * Takes in a config object and stores it in sharedPreferences.
 * Handles AppIds differently from ADB configs. AppIds are stored in sharedPrefs, while ADB configs are stored in
 * their own files.
 */

public class ConfigStorage
{
	/**
	 * The appId itself is the preference key, so one config is kept per appId.
	 */
	public String getConfigWithAppId( String appId )
	{
		SharedPrefEditor sharedPrefEditor = Facade.getInstance().getSharedPref();
		if(Logger.debugMode())
		{
			Logger.debug( "ConfigStorage", "getConfigWithAppId appId: " + appId );
		}
		return sharedPrefEditor.getString( appId );
	}

	public void saveConfigWithAppId( String appId, String json )
	{
		if(Logger.debugMode())
        {
            Logger.debug( "ConfigStorage", "saveConfigWithAppId jsonString: " + json );
        }
		SharedPrefEditor sharedPrefEditor = Facade.getInstance().getSharedPref();
		sharedPrefEditor.setValue( appId, json );
	}

	public void saveADBConfigWithAppId( String appId, String json )
	{
		if(Logger.debugMode())
        {
            Logger.debug( "ConfigStorage", "saveADBConfigWithAppId jsonString: " + json );
        }

		try
		{
			// Writes the staging file, not the active one. ADBMobileConfigOverride copies
			// "temp-<appId>.json" to "<appId>.json" on its next run. MODE_PRIVATE replaces earlier
			// contents.
			FileOutputStream fOS = Facade.getInstance().getContext().openFileOutput("temp-" + appId + ".json", Context.MODE_PRIVATE);
			OutputStreamWriter oSW = new OutputStreamWriter(fOS);
			try
			{
				oSW.write(json);
			}
			finally
			{
				// Closing the writer also closes the file stream.
				oSW.close();
			}
		}
		catch (Exception e)
		{
			Facade.getInstance().handleException(e);
			// A partly written staging file must not replace the active config.
			Facade.getInstance().getContext().deleteFile("temp-" + appId + ".json");
		}
	}
}
