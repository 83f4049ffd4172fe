/*
 * Binds FreeWheel ad playback to one prepared content item: it gets an ad manager for the item's
 * ad config, asks that manager's ad policy for a future ad context per clip, and hands each
 * resolved context's preroll slots to the player binding's delegator. maybePlayAdFor runs a series
 * of skip checks, then plays the clip's slot and blocks the calling thread until the slot ends. A
 * delegate registered in the constructor releases that wait by clearing the shared activeSlot
 * reference when the matching slot ends. Listeners for a single playback live only for that call,
 * and close delegates to a ReflectiveCloser built over this object.
 */
package com.quadafen.android.freewheel.impl;

import com.quadafen.android.freewheel.FreewheelPluginController;
import com.quadafen.android.player.LoadingManager;
import com.quadafen.android.player.api.PreparedContentItem;
import com.quadafen.android.player.api.VMNPlayerDelegate;
import com.quadafen.android.player.controls.MediaControlsPlugin;
import com.quadafen.android.player.freewheel.AdConfig;
import com.quadafen.android.player.instrumentation.InstrumentationSession;
import com.quadafen.android.player.model.PlayheadChangeType;
import com.quadafen.android.player.model.VMNClip;
import com.quadafen.android.player.model.VMNContentItem;
import com.quadafen.concurrent.BlockingReference;
import com.quadafen.concurrent.BlockingReferenceImpl;
import com.quadafen.concurrent.SignallingFuture;
import com.quadafen.functional.Consumer;
import com.quadafen.functional.Optional;
import com.quadafen.log.PLog;
import com.quadafen.mgmt.DelegateManager;
import com.quadafen.mgmt.Owned;
import com.quadafen.mgmt.ReflectiveCloser;
import com.quadafen.mgmt.SafeCloseable;
import com.quadafen.util.PlayerException;
import com.quadafen.util.Utils;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import tv.freewheel.ad.AdInstance;
import tv.freewheel.ad.interfaces.IAdInstance;

class AdContentBinding implements SafeCloseable {

    private final FreewheelModule module;
    private final PreparedContentItem<?> preparedItem;

    private final String TAG = Utils.generateTagFor(this);
    @Owned
    private final ReflectiveCloser closer = new ReflectiveCloser(this);

    @Owned
    private final DelegateManager delegateManager = new DelegateManager();

    /**
     * Holds the slot now playing, or empty. Being a blocking reference lets maybePlayAdFor wait
     * for it to return to empty while another thread clears it.
     */
    @Owned
    final BlockingReference<Optional<FWActiveSlot>> activeSlot = new BlockingReferenceImpl<>(Optional.empty());

    final Optional<InstrumentationSession> instrumentationSession;

    final FreewheelPlayerBinding freewheelPlayerBinding;

    final FreewheelPlugin plugin;
    final VMNContentItem item;
    final VMNPlayerDelegate playerDelegateRepeater;

    final AdConfig adConfig;

    @Owned
    private final SignallingFuture<FWAdManager> adManager;

    AdContentBinding(final FreewheelModule module, final PreparedContentItem<?> item, final VMNClip firstClip,
                     final AdConfig config, FreewheelPlayerBinding freewheelPlayerBinding, VMNPlayerDelegate playerDelegateRepeater) {
        this.adConfig = config;
        PLog.i(TAG, "Building ad configuration for " + item);
        this.module = module;
        this.preparedItem = item;
        this.freewheelPlayerBinding = freewheelPlayerBinding;
        this.playerDelegateRepeater = playerDelegateRepeater;
        this.instrumentationSession = module.parent.getInstrumentationSessionFinder().sessionFor(item);
        this.plugin = freewheelPlayerBinding.getPlugin();
        this.item = item.getData().get().getContentItem();
        // adManager must be assigned before the next line, because getFutureAdContext reads it,
        // along with preparedItem and plugin, which are set above.
        this.adManager = module.obtainAdManager(config, this.item);
        maybeUpdateAdContext(getFutureAdContext(firstClip));

        // Registered for the binding's whole lifetime, unlike the per-call delegates in
        // maybePlayAdFor.
        delegateManager.register(freewheelPlayerBinding, new FreewheelPluginController.DelegateBase() {
            @Override
            public void slotEnded(final FWAdSlot slot, final boolean completed) {
                // Clearing activeSlot only for the matching slot is what releases the waitFor in
                // maybePlayAdFor. Another slot ending leaves the wait and the active slot in place.
                activeSlot.get().with(s -> {
                    if (s.getSlot() == slot) {
                        activeSlot.set(Optional.empty());
                        s.close();
                    }
                });
            }
        });

    }

    public Optional<FWActiveSlot> getActiveSlot() {
        return activeSlot.get();
    }

    /**
     * Blocks the caller for the length of the ad slot. The context update runs before any skip
     * check, so preroll slots are still published for clips whose ad is skipped.
     */
    public void maybePlayAdFor(final VMNClip clip) {
        PLog.d(TAG, "Considering ads for " + clip);
        final SignallingFuture<FWAdContext> future = getFutureAdContext(clip);
        maybeUpdateAdContext(future);

        // A clip's mgid is recorded only when its slot ends with completed set, so an interrupted
        // slot is offered again on the next call.
        if (freewheelPlayerBinding.getWatchedAds().contains(clip.getMgid())) {
            PLog.i(TAG, "Ad slot already watched");
            return;
        }

        if (plugin.adHolidayCounter.isOnHoliday()) {
            PLog.i(TAG, "On ad holiday, skipping ad playback.");
            return;
        }

        // Only clip 0 of the item counts as the preroll here; later clips are not affected by
        // willSkipPreroll.
        if (plugin.willSkipPreroll() && item.getClip(0).equals(clip)) {
            PLog.i(TAG, "SkipPreroll is enabled, skipping ad playback for preroll");
            return;
        }

        instrumentationSession.with(session -> session.milestoneReached(InstrumentationSession.AdPlayRequested));

        // Scoped to this call and closed in the finally block, so these listeners stop getting
        // events from later slots once this playback returns.
        final DelegateManager localDelegateManager = new DelegateManager();
        try {
            // Waits for the context. Any RuntimeException from here onward, including from the
            // slot wait, is reported as a nonfatal FreeWheel error.
            final FWAdContext context = future.get();
            localDelegateManager.register(freewheelPlayerBinding, new FreewheelPluginController.DelegateBase() {

                // Makes AdPodStarted fire once per call, even when the pod plays several ad
                // instances.
                AtomicBoolean hasStartedPlaying = new AtomicBoolean(false);

                @Override
                public void slotStarted(final FWAdSlot slot) {
                    // Tagged push, balanced by the pop with the same tag in slotEnded.
                    freewheelPlayerBinding.player.getLoadingManager().push(LoadingManager.State.ACTIVE, "adSlotActive");
                    playerDelegateRepeater.didBeginAds(item, slot.getCustomId());
                }

                @Override
                public void slotEnded(final FWAdSlot slot, boolean completed) {
                    instrumentationSession.with(session -> session.milestoneReached(InstrumentationSession.AdPodEnded));
                    if (completed) {
                        freewheelPlayerBinding.addWatchedAd(clip.getMgid());
                        // A completed slot both marks the clip watched and starts an ad holiday,
                        // whose length adConfig gives in milliseconds.
                        plugin.adHolidayCounter.startAdHoliday(adConfig.getTimeSinceLastAd(), TimeUnit.MILLISECONDS);
                    }

                    playerDelegateRepeater.didEndAds(item, slot.getCustomId(), completed);
                    freewheelPlayerBinding.player.getLoadingManager().pop("adSlotActive");
                }

                @Override
                public void instanceStarted(FWAdSlot slot, IAdInstance instance) {
                    if (hasStartedPlaying.compareAndSet(false, true)) {
                        instrumentationSession.with(session -> session.milestoneReached(InstrumentationSession.AdPodStarted));
                    }
                    // The creative id reported to the delegate is the AdInstance creative's id
                    // turned into a string.
                    playerDelegateRepeater.didBeginAdInstance(item, slot.getCustomId(), String.valueOf(((AdInstance) instance).creative.creativeId));
                }

                @Override
                public void instanceEnded(FWAdSlot slot, IAdInstance instance, boolean completed) {
                    playerDelegateRepeater.didEndAdInstance(item, slot.getCustomId(), String.valueOf(((AdInstance) instance).creative.creativeId), completed);

                }

                @Override
                public void playheadChanged(FWAdSlot slot, PlayheadChangeType change, long oldTime, long newTime) {
                    // Stalled and Unstalled push and pop a BUSY state under their own tag. The
                    // switch below ignores them, and it also ignores any change type without a
                    // case.
                    if (change == PlayheadChangeType.Stalled) {
                        freewheelPlayerBinding.player.getLoadingManager().push(LoadingManager.State.BUSY, "adSlotStalled");
                    } else if (change == PlayheadChangeType.Unstalled) {
                        freewheelPlayerBinding.player.getLoadingManager().pop("adSlotStalled");
                    }

                    switch (change) {
                        case Advanced:
                            playerDelegateRepeater.didProgressAd(oldTime, newTime);
                            break;
                        case Started:
                            playerDelegateRepeater.didPlayAd(newTime);
                            break;
                        case Stopped:
                            playerDelegateRepeater.didStopAd(newTime);
                            break;
                    }
                }
            });
            // If the context has no slot for this clip, nothing plays and the call returns without
            // waiting.
            context.findSlotFor(clip).with(slot -> {
                PLog.i(TAG, "Playing ad slot for " + clip);
                if (freewheelPlayerBinding.player.willAutoplay()) {
                    freewheelPlayerBinding.setPlayWhenReady(true);
                }
                final FWActiveSlot playingSlot = new FWActiveSlot(module, slot, freewheelPlayerBinding);
                // A slot that has already ended is never made active, so waitFor is never entered
                // for a slot whose end event has already passed.
                if (!playingSlot.hasEnded()) {
                    activeSlot.set(Optional.of(playingSlot));
                    try {
                        // Resolves to empty when MediaControlsPlugin or its interface for this
                        // player is missing. Errors while building AdControlsBinding go to the
                        // logging handler.
                        final Optional<AdControlsBinding> controlBinding = module.parent.findPlugin(MediaControlsPlugin.class)
                            .follow(p -> p.interfaceFor(freewheelPlayerBinding.player))
                            .tryFollow(playerBinding -> Optional.of(new AdControlsBinding(module, playerBinding, playingSlot)),
                                e -> PLog.e(TAG, "Failed to initialize ad controls", e));
                        try {
                            // Block until the active slot has been cleared
                            activeSlot.waitFor(Optional.empty());
                        } finally {
                            // The controls binding is closed whether the wait returns or throws.
                            controlBinding.with(c -> c.close());
                        }
                    } finally {
                        // Resets the reference and closes the slot even if the wait threw, so a
                        // later call never sees a stale active slot.
                        activeSlot.set(Optional.empty());
                        playingSlot.close();
                    }
                }
            });
        } catch (RuntimeException e) {
            plugin.errorHandler.fail(PlayerException.make(FreewheelPlugin.FREEWHEEL_ERROR, e).setLevel(PlayerException.Level.NONFATAL));
        } finally {
            localDelegateManager.close();
        }
    }

    /**
     * The state is applied only once that clip's context future completes.
     */
    public void setVideoPlaybackState(VMNClip clip, final FWAdContext.VideoPlaybackState playbackState) {
        notifyFuture(getFutureAdContext(clip), fwAdContext -> fwAdContext.setVideoPlaybackState(playbackState));
    }

    /**
     * Does nothing when no slot is active.
     */
    public void interruptAd(final boolean ended) {
        activeSlot.get().with(slot -> slot.interrupt(ended));
    }

    @Override
    public void close() {
        closer.close();
    }

    /**
     * plugin.lastAssetId is read at each call, so contexts requested later may use a different
     * asset id.
     */
    private SignallingFuture<FWAdContext> getFutureAdContext(VMNClip clip) {
        return adManager.get().getAdPolicy().obtainContextFor(preparedItem, clip, plugin.lastAssetId);
    }

    private static <T> void notifyFuture(final SignallingFuture<T> future,
                                         final Consumer<T> action) {
        // Passes the completed future's value to the action once the future signals.
        future.notify(futureSupplier -> action.accept(futureSupplier.get()));
    }

    private void maybeUpdateAdContext(final SignallingFuture<FWAdContext> futureAdContext) {
        notifyFuture(futureAdContext, adContext ->  {
            // Runs every time a context resolves, both from the constructor and from each
            // maybePlayAdFor, so the delegator may receive the same preroll slots more than once.
            freewheelPlayerBinding.getDelegator().slotsLoaded(adContext.getPrerollSlots());
        });
    }
}
