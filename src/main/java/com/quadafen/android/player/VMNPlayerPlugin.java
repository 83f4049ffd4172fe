/*
 * Defines a player extension. For each new player, playerCreated returns a binding that gets hooks
 * before session start, content, clips, play-when-ready changes, seeks and saved sessions, plus
 * view changes and named messages. getDependencies lists the other plugin classes this plugin
 * needs. Both the plugin and its bindings are closeable.
 */
package com.quadafen.android.player;

import android.view.View;

import com.quadafen.android.player.api.PreparedContentItem;
import com.quadafen.android.player.api.VMNPlayerDelegate;
import com.quadafen.android.player.model.PlayheadPosition;
import com.quadafen.android.player.model.VMNClip;
import com.quadafen.android.player.model.VMNContentItem;
import com.quadafen.android.player.model.VMNContentSession;
import com.quadafen.functional.Optional;
import com.quadafen.mgmt.SafeCloseable;

import java.util.Set;

public interface VMNPlayerPlugin<T> extends SafeCloseable {

  interface PlayerPluginBinding<T> extends SafeCloseable {

    void interrupted();

    void beforeSessionStart(VMNContentSession builder);

    void beforeContent(PreparedContentItem<?> preparedContentItem, PreparedContentItem.Data<?> data);

    void beforeClip(VMNContentItem contentItem, VMNClip clip);

    void beforePlayWhenReady(boolean nextValue);

    void beforeSeek(PlayheadPosition target);

    void beforeSavedSession(VMNContentItem contentItem, VMNContentSession.Builder builder);

    void setView(Optional<? extends View> maybeView);

    void messageReceived(String name, Object object);

  }

  Set<Class<? extends VMNPlayerPlugin<?>>> getDependencies();

  /**
   * The binding shares the plugin's type parameter T, which VMNPlayerPluginBase.interfaceFor
   * relies on when it casts a player's binding lookup to Optional<T>.
   */
  PlayerPluginBinding<T> playerCreated(VMNVideoPlayerImpl vmnPlayer, VMNPlayerDelegate vmnPlayerDelegate, PlayerPluginManager pluginManager);

}
