package com.quadafen.android.bento.constants;

/**
 * Constants for the ConfigManager.
 */

public class AriaVars
{
	/**
	 * Full request: base + appId + VERSION_KEY + short version, for example "...&id=abc&v=2.1".
	 */
	public static String CONFIG_URL = "https://config.services.example/aria/app/config.js?os=android&id="; //need to append appID
	public static String ADB_CONFIG_URL = "https://config.services.example/aria/app/ADBMobileConfig.js?os=android&id="; //need to append appID
	public static String VERSION_KEY = "&v=";
	public static String APP_IDS_ASSET_LOCATION = "bento_config.json";
	public static String APP_ID_KEY = "AppIds";
	/**
	 * Asset folder holding the fallback configs named "<appId>.json".
	 */
	public static String ADB_CONFIG_FILE_DIRECTORY = "BentoResources";
}
