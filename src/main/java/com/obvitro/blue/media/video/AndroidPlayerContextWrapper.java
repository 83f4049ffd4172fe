/*
 * Builds one AndroidPlayerContext and attaches plugins to it, all inside the constructor. The
 * advertising id, buffer size, preroll skipping and beacon settings are read from NickAppConfig.
 * The media controls, captions and Freewheel plugins are kept for callers through getters. The
 * MegaBeacon plugin is bound only when enabled and is not kept. Video reporting is set up last, on
 * the same context the plugins were bound to.
 */
package com.obvitro.blue.media.video;

import com.obvitro.blue.application.NickApplication;
import com.obvitro.blue.config.NickAppConfig;
import com.obvitro.olmec.metrics.reporting.ReportDelegate;
import com.quadafen.android.auth.AuthBridge;
import com.quadafen.android.freewheel.impl.FreewheelPlugin;
import com.quadafen.android.player.AndroidPlayerContext;
import com.quadafen.android.player.controls.MediaControlsPlugin;
import com.quadafen.android.player.megabeacon.MegaBeaconPlugin;
import com.quadafen.android.player.plugin.captions.CaptionsPlugin;

public class AndroidPlayerContextWrapper {

  private final AndroidPlayerContext androidPlayerContext;

  private final MediaControlsPlugin mediaControlsPlugin;

  private final CaptionsPlugin captionsPlugin;

  private final FreewheelPlugin freewheelPlugin;

  public AndroidPlayerContextWrapper(
      NickApplication application,
      NickAppConfig nickAppConfig,
      AuthBridge authBridge,
      ReportDelegate reportDelegate) {
    // The advertising id and maximum buffer size (in megabytes, going by the getter name) are read
    // once here, so later config changes do not reach this context.
    androidPlayerContext = new AndroidPlayerContext(
        application,
        nickAppConfig.getVideoAdvertisingId(),
        authBridge,
        nickAppConfig.getVideoMaxBufferSizeMegs());
    mediaControlsPlugin = MediaControlsPlugin.bindPlugin(androidPlayerContext);
    captionsPlugin = CaptionsPlugin.bindPlugin(androidPlayerContext);
    // Ad clicks are left to the application to handle, and whether the preroll is skipped comes
    // from config.
    freewheelPlugin =
        FreewheelPlugin.bindPlugin(androidPlayerContext, FreewheelPlugin.HandleClicks.APPLICATION, nickAppConfig.isVideoSkipPreroll());

    // The plugin is bound only when this flag is set, and its return value is not stored, so no
    // getter exposes it.
    if (nickAppConfig.isMegaBeaconEnabled()) {
      MegaBeaconPlugin.bindPlugin(
          androidPlayerContext, nickAppConfig.getMegaBeaconTopic());
    }
    // Runs after every plugin bind, so the reporting setup receives a context with those plugins
    // already attached.
    reportDelegate.setupVideoReporting(androidPlayerContext);
  }

  public AndroidPlayerContext getAndroidPlayerContext() {
    return androidPlayerContext;
  }

  public MediaControlsPlugin getMediaControlsPlugin() {
    return mediaControlsPlugin;
  }

  public CaptionsPlugin getCaptionsPlugin() {
    return captionsPlugin;
  }

  public FreewheelPlugin getFreewheelPlugin() {
    return freewheelPlugin;
  }
}
