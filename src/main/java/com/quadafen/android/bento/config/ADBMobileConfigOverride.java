/*
 * Installs the Adobe Mobile SDK configuration for an app id and then requests a newer one for the
 * next run. The copy downloaded earlier, staged by ConfigStorage as "temp-<appId>.json", is copied
 * to "<appId>.json". That file is passed to Config.overrideConfigStream and parsed into an
 * AdobeMobileConfig stored on Facade. If the local file cannot be opened or read, the bundled
 * asset is used instead. The new download only lands in the staging file, so the current session
 * keeps the previous configuration.
 */
package com.quadafen.android.bento.config;

import android.content.Context;

import com.adobe.mobile.Config;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;
import com.quadafen.android.bento.constants.AriaVars;
import com.quadafen.android.bento.facade.Facade;
import com.quadafen.android.bento.logging.Logger;
import com.quadafen.android.bento.util.StringUtil;
import com.quadafen.android.bento.vo.AdobeMobileConfig;

import java.io.Closeable;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.channels.FileChannel;

import org.json.JSONException;

public class ADBMobileConfigOverride
{
	Context context;
	String NAME = ADBMobileConfigOverride.class.getName();
	private ConfigManager configManager = new ConfigManager();

	public ADBMobileConfigOverride( Context appContext )
	{
		context = appContext;
	}

	public void overrideWithAppId( String appId )
	{
        // When StringUtil.isDefined rejects the id, neither the install nor the download happens.
        if(StringUtil.isDefined(appId))
		{
			// For appId "abc" the active file is "abc.json" and the staging file is
			// "temp-abc.json".
			installLocalConfig(appId + ".json");
			retrieveRemoteConfig( appId );
		}
	}

	// Promotes the last downloaded config to the active local file; falls back to assets on failure.
	private void installLocalConfig( String localFileName )
	{
		try
		{
			copyADBConfigFile("temp-" + localFileName, localFileName);
			FileInputStream fIs = context.openFileInput(localFileName);
			Config.overrideConfigStream(fIs);

			// A second stream is opened on the same file because the first one was handed to
			// Config, and parsing needs the bytes from the start.
			makeAdobeMobileConfig(context.openFileInput(localFileName));

            if (Logger.debugMode()) {
                Logger.debug(NAME, "Adobe config retrieved successfully from local storage");
            }
		}
		catch(Exception e)
		{
			Facade.getInstance().handleException( e );
			// Copy errors are handled inside copyADBConfigFile and do not reach this block. This
			// fallback runs when opening or reading "<appId>.json" throws, for example when no
			// file has ever been staged.
			retrieveConfigFromAssets(localFileName);
		}
	}

	private void makeAdobeMobileConfig(InputStream fIs)
	{
		String jsonString = "";

		try
		{
			// The buffer is sized from available() and filled by a single read. On an IOException,
			// jsonString stays empty and still goes on to the parse step below.
			int size = fIs.available();
			byte[] buffer = new byte[size];
			fIs.read(buffer);
			jsonString = new String(buffer, "UTF-8");
		}
		catch( IOException e )
		{
			Facade.getInstance().handleException( e );
		}
		finally
		{
			closeQuietly(fIs);
		}

		try
		{
			AdobeMobileConfig adobeMobileConfig = AdobeMobileConfig.fromJSONObject(JSONObjectInstrumentation.init(jsonString));
			Facade.getInstance().setAdobeMobileConfig(adobeMobileConfig);
		}
		catch( JSONException e )
		{
			Facade.getInstance().handleException( e );
		}
	}

	private void retrieveConfigFromAssets(String localFilePathName)
	{
        if (Logger.debugMode()) {
            Logger.debug(NAME, "Local Adobe config file path was empty, retrieving config from assets");
        }
		// For appId "abc" this is "BentoResources/abc.json".
		String path = AriaVars.ADB_CONFIG_FILE_DIRECTORY + "/" + localFilePathName;
		try
		{
			InputStream fIs = context.getAssets().open(path);
			Config.overrideConfigStream(fIs);
			makeAdobeMobileConfig(context.getAssets().open(path));

		}
		catch(IOException e)
		{
			Facade.getInstance().handleException( e );
		}
	}

	public void retrieveRemoteConfig(String appId)
	{
		configManager.requestADBConfigWithAppId(appId);
	}

	private void copyADBConfigFile( String from, String to )
	{
		FileInputStream fIs = null;
		FileOutputStream fOs = null;
		// The data is written to "<to>.part" and then renamed, so the active name only ever
		// receives a complete copy. A missing source or a failed rename is reported to Facade, and
		// the previous active file stays in place.
		String part = to + ".part";
		try
		{
			fIs = context.openFileInput(from);
			fOs = context.openFileOutput(part, Context.MODE_PRIVATE);
			FileChannel src = fIs.getChannel();
			FileChannel dst = fOs.getChannel();
			src.transferTo( 0, src.size(), dst );
			// The stream is closed before the rename so all bytes are written under the final
			// name. The later close in finally is then a repeat close.
			fOs.close();
			if( !context.getFileStreamPath(part).renameTo(context.getFileStreamPath(to)) )
			{
				throw new IOException("Rename failed: " + part);
			}
		}
		catch( IOException e )
		{
			Facade.getInstance().handleException( e );
		}
		finally
		{
			closeQuietly(fIs);
			closeQuietly(fOs);
		}
	}

	/**
	 * Failures are passed to Facade instead of being thrown, so the finally blocks that call this
	 * cannot throw themselves.
	 */
	private void closeQuietly( Closeable c )
	{
		if( c == null ) return;
		try
		{
			c.close();
		}
		catch( IOException e )
		{
			Facade.getInstance().handleException( e );
		}
	}
}
