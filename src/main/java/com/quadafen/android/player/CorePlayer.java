/*
 * Defines what a low-level player must do to play a prepared rendition on a video surface and
 * report what happens through Delegate callbacks. Callers attach a surface, set a rendition,
 * toggle play-when-ready and read or move the position in any time unit. The player answers with
 * playhead changes, temporal tag crossings, rendition load, start, end and unload events, and
 * errors.
 */
package com.quadafen.android.player;

import com.quadafen.android.R;
import com.quadafen.android.player.api.PreparedRendition;
import com.quadafen.android.player.model.PlayheadChangeType;
import com.quadafen.android.player.model.VMNRendition;
import com.quadafen.android.player.view.VideoSurfaceView;
import com.quadafen.functional.Optional;
import com.quadafen.mgmt.Delegator;
import com.quadafen.util.ErrorCode;
import com.quadafen.util.PlayerException;

import java.util.concurrent.TimeUnit;

public interface CorePlayer<T extends PreparedRendition> extends Delegator<CorePlayer.Delegate> {
  /**
   * Each error code pairs an identifier, a fallback message and a string resource;
   * ErrorSlatePresenter shows the resource of whichever code a PlayerException carries.
   */
  ErrorCode PLAYBACK_ERROR = new ErrorCode("PLAYBACK_ERROR", "Could not play", R.string.playback_error);
  ErrorCode RENDER_ERROR = new ErrorCode("RENDER_ERROR", "Could not render to surface", R.string.render_error);

  void setVideoSurface(VideoSurfaceView videoSurface);

  void setRendition(Optional<T> rendition);

  boolean willPlayWhenReady();

  void setPlayWhenReady(boolean playReady);

  int getBufferedPercentage();

  long getPosition(TimeUnit unit);

  void setPosition(long position, TimeUnit unit);

  interface Delegate {

    /**
     * Both positions are expressed in the given unit, so a receiver must convert with unit before
     * comparing them against its own stored times.
     */
    void playheadChanged(PlayheadChangeType type, VMNRendition rendition, long previousPosition, long nextPosition, TimeUnit unit);

    void temporalTagCrossed(long position, String tagName, byte[] value);

    void renditionLoaded(VMNRendition rendition);

    void renditionStarted(VMNRendition rendition, long startPosition, TimeUnit unit);

    void renditionEnded(VMNRendition rendition, boolean complete);

    void renditionUnloaded(VMNRendition rendition);

    void error(PlayerException e);
  }

  /**
   * Gives every Delegate callback an empty body, so a listener can extend it and override only the
   * events it needs while ignoring the rest.
   */
  class DelegateBase implements Delegate {

    @Override public void playheadChanged(PlayheadChangeType type, VMNRendition rendition, long previousPosition, long nextPosition, TimeUnit unit) {

    }

    @Override public void temporalTagCrossed(long position, String tagName, byte[] value) {

    }

    @Override public void renditionLoaded(VMNRendition rendition) {

    }

    @Override public void renditionStarted(VMNRendition rendition, long startPosition, TimeUnit unit) {

    }

    @Override public void renditionEnded(VMNRendition rendition, boolean complete) {

    }

    @Override public void renditionUnloaded(VMNRendition rendition) {

    }

    @Override public void error(PlayerException e) {

    }
  }
}
