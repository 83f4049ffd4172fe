package com.obvitro.blue.ui.tv.mainlobby;

/**
 * {@link TVMainLobbyActivityTimeTravelExtension} defines time travel lifecycle hooks for
 * {@link com.obvitro.blue.ui.tv.mainlobby.activities.TVMainLobbyActivity}.
 */
public interface TVMainLobbyActivityTimeTravelExtension {
  /**
   * Hooks follow the activity's create and destroy; pair any setup here with teardown in
   * onDestroy.
   */
  void onCreate();
  void onDestroy();
}
