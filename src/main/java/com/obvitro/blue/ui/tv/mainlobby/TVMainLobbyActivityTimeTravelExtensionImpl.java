/*
 * No-op time travel extension. It accepts the activity, launcher and time travel module but keeps
 * none of them, and its onCreate and onDestroy hooks do nothing. The activity can therefore call
 * both hooks without any effect.
 */
package com.obvitro.blue.ui.tv.mainlobby;

import com.obvitro.blue.ui.tv.mainlobby.activities.TVMainLobbyActivity;
import com.obvitro.olmec.rest.timetravel.NickApiTimeTravelModule;

/**
 * An empty implementation of {@link TVMainLobbyActivityTimeTravelExtension}.
 */
public class TVMainLobbyActivityTimeTravelExtensionImpl implements TVMainLobbyActivityTimeTravelExtension {
  public TVMainLobbyActivityTimeTravelExtensionImpl(TVMainLobbyActivity activity,
                                                    TVMainLobbyActivity.Launcher launcher,
                                                    NickApiTimeTravelModule module) {}

  @Override
  public void onCreate() {}

  @Override
  public void onDestroy() {}
}
