/*
 * Runs a preload callback whenever the reported player state shows full buffering and a playhead
 * near the end of content of a known length.
 */
package com.quadafen.android.player;

import java.util.concurrent.TimeUnit;

public class PreloadController {
  private final Runnable preloadDelegate;
  private final long duration;

  public PreloadController(long duration, TimeUnit durationUnit, Runnable preloadDelegate) {
    // The duration is truncated to whole seconds, so 90500 milliseconds becomes 90.
    this.duration = durationUnit.toSeconds(duration);
    this.preloadDelegate = preloadDelegate;
  }

  public void setPlayerState(long playheadPosition, TimeUnit positionUnit, float percentBuffered) {
    // This fires on every qualifying call, not once; for example, with 300 seconds it fires from
    // 240 seconds on, because 80 percent (240) comes before 20 seconds from the end (280).
    if (percentBuffered >= 1.0f && (positionUnit.toSeconds(playheadPosition) >= duration - 20L || positionUnit.toSeconds(playheadPosition) >= duration * .8)) {
      preloadDelegate.run();
    }
  }

}
