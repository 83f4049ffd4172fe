/*
 * Supplies app configuration values: a fixed initial TV lobby row count, content collection
 * patterns and types for the lobby, hubs and related tray, and a support body text. The pattern
 * and type lists are built from BuildConfig constants fixed at build time. The support text is
 * looked up by resource name at run time. The constructor only hands the context, device info and
 * shared-pref manager to the base class.
 */
package com.obvitro.blue.config;

import android.content.Context;

import com.obvitro.blue.BuildConfig;
import com.obvitro.olmec.common.support.NickSharedPrefManager;
import com.obvitro.olmec.device.NickDeviceInfo;

import java.util.Arrays;
import java.util.List;

public class NickAppConfig extends NickBaseAppConfig {

  public NickAppConfig(Context appContext,
                       NickDeviceInfo deviceInfo,
                       NickSharedPrefManager nickSharedPrefManager) {
    super(appContext, deviceInfo, nickSharedPrefManager);
  }

  @Override
  public int getTVLobbyInitialNumRowsRequiredToLoad() {
    return 2;
  }

  @Override
  public List<String> getLobbyEpisodeContentCollectionPattern() {
    // Arrays.asList returns a fixed-size list backed by its input, so calling add or remove on any
    // list returned here throws UnsupportedOperationException.
    return Arrays.asList(BuildConfig.LOBBY_EPISODE_CONTENT_COLLECTION_PATTERN);
  }

  @Override
  public List<String> getLobbyNewContentCollectionPattern() {
    return Arrays.asList(BuildConfig.LOBBY_NEW_CONTENT_COLLECTION_PATTERN);
  }

  @Override
  public List<String> getHubsEpisodeContentCollectionPattern() {
    return Arrays.asList(BuildConfig.HUBS_EPISODE_CONTENT_COLLECTION_PATTERN);
  }

  @Override
  public String getDefaultSupportBody() {
    // The id comes from a by-name lookup, so if no "tv_support_body" string exists the id is 0 and
    // getString throws Resources.NotFoundException.
    return appContext.getString(getStringByName(appContext));
  }

  @Override
  public List<String> getLobbyEpisodeContentCollectionTypes() {
    return Arrays.asList(BuildConfig.LOBBY_EPISODE_CONTENT_COLLECTION_TYPE);
  }

  @Override
  public List<String> getLobbyNewContentCollectionTypes() {
    return Arrays.asList(BuildConfig.LOBBY_NEW_CONTENT_COLLECTION_TYPE);
  }

  @Override
  public List<String> getHubsEpisodeContentCollectionTypes() {
    return Arrays.asList(BuildConfig.HUBS_EPISODE_CONTENT_COLLECTION_TYPE);
  }

  @Override
  public List<String> getHubsNewContentCollectionTypes() {
    return Arrays.asList(BuildConfig.HUBS_NEW_CONTENT_COLLECTION_TYPE);
  }

  @Override
  public List<String> getRelatedTrayContentCollectionTypes() {
    return Arrays.asList(BuildConfig.RELATED_TRAY_CONTENT_COLLECTION_TYPE);
  }

  /**
   * Resolves the id at run time within the app's own package instead of through a compiled R
   * constant, and yields 0 when no such string resource exists.
   */
  private int getStringByName(Context context) {
    return context.getResources().getIdentifier("tv_support_body", "string", context.getPackageName());
  }

}
