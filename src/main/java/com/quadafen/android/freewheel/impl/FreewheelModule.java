/*
 * Builds and caches the FreeWheel ad objects for a player: an ad configuration parsed from each
 * content item's player-config JSON, one ad manager per item, and one ad context per manager and
 * clip. Each layer is memoized by a Deduplicator, so repeated requests for the same key share one
 * result. obtainAdContext drives the chain: it first obtains the manager, and building the manager
 * chooses an ad policy. Managers and contexts are registered with the parent's per-second updater,
 * and close delegates to a ReflectiveCloser built over this instance.
 */
package com.quadafen.android.freewheel.impl;

import android.util.Pair;

import com.quadafen.android.player.AndroidPlayerContext;
import com.quadafen.android.player.api.PreparedContentItem;
import com.quadafen.android.player.freewheel.AdConfig;
import com.quadafen.android.player.instrumentation.InstrumentationSession;
import com.quadafen.android.player.model.VMNClip;
import com.quadafen.android.player.model.VMNContentItem;
import com.quadafen.android.util.JSONUtil;
import com.quadafen.concurrent.SignallingFuture;
import com.quadafen.concurrent.Updater;
import com.quadafen.functional.Optional;
import com.quadafen.mgmt.Deduplicator;
import com.quadafen.mgmt.Owned;
import com.quadafen.mgmt.ReflectiveCloser;
import com.quadafen.mgmt.SafeCloseable;
import com.quadafen.util.ErrorHandler;

import org.json.JSONObject;

import tv.freewheel.ad.AdManager;
import tv.freewheel.ad.interfaces.IAdManager;

public class FreewheelModule implements SafeCloseable {

  /**
   * Seconds passed to each FWAdContext as its timeout when it is constructed.
   */
  private static final int FREEWHEEL_TIMEOUT_SECS = 15;

  @Owned
  private final ReflectiveCloser closer = new ReflectiveCloser(this);

  @Owned
  private final Deduplicator<VMNContentItem, Optional<AdConfig>> adConfigs = new Deduplicator<>();

  @Owned
  private final Deduplicator<VMNContentItem, FWAdManager> adManagers = new Deduplicator<>();

  /**
   * Keyed by manager and clip, so the same clip gets a separate context under each manager; only
   * this deduplicator runs on the parent's background executor.
   */
  @Owned
  private final Deduplicator<Pair<FWAdManager, VMNClip>, FWAdContext> adContexts;

  private final Updater updater;

  final AndroidPlayerContext parent;
  final boolean handleClickthroughs;

  public FreewheelModule(AndroidPlayerContext parent, boolean handleClickthroughs) {
    this.parent = parent;
    this.handleClickthroughs = handleClickthroughs;
    adContexts = new Deduplicator<>(parent.getBackgroundExecutor());
    updater = parent.getPerSecondUpdater();
    // Registering both deduplicators makes the per-second updater reach the cached managers and
    // contexts.
    updater.registerDelegate(adManagers);
    updater.registerDelegate(adContexts);
  }

  Updater getUpdater() {
    return updater;
  }

  ErrorHandler getErrorHandler() {
    return parent.getErrorHandler();
  }

  IAdManager obtainNativeAdManager() {
    return AdManager.getInstance(parent.getAppContext());
  }

  Optional<AdConfig> obtainAdConfig(VMNContentItem item) {
    // The JSON is parsed at most once per item, and later calls return the stored result through
    // get().
    return adConfigs.deduplicate(item, () -> {
      final JSONObject playerConfig = JSONUtil.fromString(item.getPlayerConfig());
      // A missing or false freewheelEnabled flag yields an empty config, meaning no FreeWheel ads
      // for this item.
      if (!playerConfig.optBoolean("freewheelEnabled", false)) {
        return Optional.empty();
      }

      return Optional.of(new AdConfig() {
        @Override
        public String getGroup() {
          return playerConfig.optString("group", "");
        }

        @Override
        public int getNetworkId() {
          return playerConfig.optInt("freewheelNetworkID", 82_125);
        }

        @Override
        public FWAdManager.AdUserSystem getUserSystem() {
          // Recomputed on each call from the item's app name and the current group and network id.
          return FWAdManager.AdUserSystem.forParams(item.getAppName(), getGroup(), getNetworkId());
        }

        @Override
        public String getSiteSection() {
          return playerConfig.optString("freewheelSiteSection", "");
        }

        @Override
        public boolean useRatingBasedPlanning() {
          return playerConfig.optBoolean("enableRatingBasedPlanning", false);
        }

        @Override
        public boolean useSharedMgid() {
          return playerConfig.optBoolean("freewheelSharedMGIDEnabled", false);
        }

        @Override
        public boolean isCoppaCompliant() {
          return item.isCOPPACompliant();
        }

        @Override
        public String getAdvertisingId() {
          // The advertising id is supplied only when rating-based planning is on and the item is
          // not COPPA compliant; with planning on and COPPA true, the result is an empty string.
          return useRatingBasedPlanning() && !isCoppaCompliant() ? parent.getAdvertisingId() : "";
        }

        @Override
        public long getTimeSinceLastAd() {
          return playerConfig.optLong("timeSinceLastAd", 0L);
        }
      });
    }).get();
  }

  private AdPolicy obtainAdPolicy(VMNContentItem item, AdConfig config) {
    // The playlist policy applies only to non-segmented content whose clip count is not one. A
    // non-segmented item with 3 clips gets PlaylistAdPolicy, a non-segmented item with 1 clip gets
    // SegmentedAdPolicy, and segmented content gets SegmentedAdPolicy at any count.
    return !item.getContentType().segmented && item.getClips().size() != 1 ?
        new PlaylistAdPolicy(this, item, config) :
        new SegmentedAdPolicy(this, item, config);
  }

  SignallingFuture<FWAdManager> obtainAdManager(AdConfig adConfig, VMNContentItem item) {
    return adManagers.deduplicate(item, () -> new FWAdManager(this, item, obtainAdPolicy(item, adConfig), adConfig));
  }

  SignallingFuture<FWAdContext> obtainAdContext(AdConfig adConfig, PreparedContentItem<?> preparedItem,
                                                VMNClip clip, String lastAssetId) {
    // Requires the prepared item's data to be present, since get() is called on it directly.
    final VMNContentItem item = preparedItem.getData().get().getContentItem();
    final SignallingFuture<FWAdManager> manager = obtainAdManager(adConfig, item);
    // Waits on the manager future so the finished manager can form part of the cache key.
    return adContexts.deduplicate(new Pair<>(manager.get(), clip), () -> {
      final Optional<InstrumentationSession> instrumentationSession =
          parent.getInstrumentationSessionFinder().sessionFor(preparedItem);
      instrumentationSession.with(s -> s.milestoneReached(InstrumentationSession.AdConfigRequested));
      FWAdContext context;
      try {
         context = new FWAdContext(this, manager.get(), clip, FREEWHEEL_TIMEOUT_SECS, lastAssetId);
      } catch (Throwable t) {
        instrumentationSession.with(s -> s.milestoneReached(InstrumentationSession.AdConfigReceived));
        throw t;
      }
      instrumentationSession.with(s -> s.milestoneReached(InstrumentationSession.AdConfigReceived));
      return context;
    });
  }

  @Override
  public void close() {
    closer.close();
  }
}
