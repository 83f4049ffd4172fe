/*
 * Gives plugins a default base that stores the application context and reports no dependencies. It
 * also provides a binding class with empty hooks, so subclasses override only the ones they need.
 * interfaceFor looks up this plugin's binding on a given player.
 */
package com.quadafen.android.player;

import android.content.Context;
import android.view.View;

import com.quadafen.android.player.api.PreparedContentItem;
import com.quadafen.android.player.api.VMNVideoPlayer;
import com.quadafen.android.player.model.PlayheadPosition;
import com.quadafen.android.player.model.VMNClip;
import com.quadafen.android.player.model.VMNContentItem;
import com.quadafen.android.player.model.VMNContentSession;
import com.quadafen.functional.Optional;

import java.util.Collections;
import java.util.Set;

public abstract class VMNPlayerPluginBase<T> implements VMNPlayerPlugin<T> {

  /**
   * Leaves close() unimplemented, so each concrete binding must still define how it releases what
   * it holds.
   */
  public static abstract class PlayerPluginBindingBase<T> implements PlayerPluginBinding<T> {
    @Override public void interrupted() {

    }

    @Override public void beforeSessionStart(VMNContentSession builder) {

    }

    @Override public void beforeContent(PreparedContentItem<?> preparedContentItem, PreparedContentItem.Data<?> data) {

    }

    @Override public void beforeClip(VMNContentItem contentItem, VMNClip clip) {

    }

    @Override public void beforePlayWhenReady(boolean nextValue) {

    }

    @Override public void beforeSeek(PlayheadPosition target) {

    }

    @Override public void beforeSavedSession(VMNContentItem contentItem, VMNContentSession.Builder builder) {

    }

    @Override public void messageReceived(String name, Object object) {

    }

    @Override public void setView(Optional<? extends View> maybeView) {

    }

  }

  protected final Context appContext;

  protected VMNPlayerPluginBase(Context appContext) {
    this.appContext = appContext;
  }

  @SuppressWarnings("unchecked")
  public Optional<T> interfaceFor(VMNVideoPlayer player) {
    // The player must be a VMNVideoPlayerImpl, or the cast throws ClassCastException. The cast to
    // Optional<T> is erased at runtime, so a binding of the wrong type fails only where its value
    // is used.
    return (Optional<T>)((VMNVideoPlayerImpl)player).bindingFor(VMNPlayerPluginBase.this);
  }

  public Set<Class<? extends VMNPlayerPlugin<?>>> getDependencies(){
    // An empty set means the plugin needs no other plugin; subclasses override this to list their
    // requirements.
    return Collections.emptySet();
  }

}
