/*
 * Runs one FreeWheel ad slot for a player binding, turning native slot events into a small state
 * machine and delegator callbacks. The constructor shows the target frame in place of its parent's
 * first child, registers it with the native context, binds every slot event, pushes a loading
 * state and may start playback at once. Play or pause requests that arrive while the slot is not
 * yet running are stored in afterPreparingState and applied at the next impression or
 * buffering-end event. close undoes the view swap, stops the slot, pops the loading state and
 * releases the event bindings and the updater registration. View and native slot calls run on the
 * main thread, and the caller waits for them to finish.
 */
package com.quadafen.android.freewheel.impl;

import android.view.View;
import android.view.ViewGroup;

import com.quadafen.android.player.LoadingManager;
import com.quadafen.android.player.model.PlayheadChangeType;
import com.quadafen.functional.Consumer2;
import com.quadafen.log.PLog;
import com.quadafen.mgmt.DelegateManager;
import com.quadafen.mgmt.Owned;
import com.quadafen.mgmt.SafeCloseable;
import com.quadafen.util.ErrorHandler;
import com.quadafen.util.PlayerException;
import com.quadafen.util.URIs;
import com.quadafen.util.Utils;

import java.net.URI;
import java.util.ArrayList;
import java.util.Map;

import tv.freewheel.ad.AdInstance;
import tv.freewheel.ad.interfaces.IAdInstance;
import tv.freewheel.ad.interfaces.IConstants;

class FWActiveSlot implements SafeCloseable {
    private final String TAG = Utils.generateTagFor(this);

    /**
     * Holds the updater registration made in the constructor, so closing it in close stops the
     * per-tick Advanced reports.
     */
    @Owned private final DelegateManager delegateManager = new DelegateManager();

    private final FreewheelModule module;
    private final FWAdSlot slot;
    private final FreewheelPlayerBinding playerBinding;
    private final FreewheelPlayerBinding.ViewBinding viewBinding;
    private final ErrorHandler errorHandler;
    private final FWAdContext context;
    @Owned private final IConstants constants;
    @Owned private final AdContextEventBinder binder;

    /**
     * isSafeToPause is true only where the native slot is already running, so pause and resume can
     * be sent directly; in the other states setPlayWhenReady only records the wish.
     */
    private enum State {
        NEW(false),
        PREPARING(false),
        PLAYING(true),
        STOPPED(true),
        ENDED(false);

        private final boolean isSafeToPause;
        State(boolean isSafeToPause) { this.isSafeToPause = isSafeToPause; }
    }

    private State currentState = State.NEW;
    // Used to keep track of whether a play/pause request was received while an ad was loading,
    // so we can respect playWhenReady once it is ready to actually pause.
    private State afterPreparingState = State.PLAYING;

    /**
     * Last playhead in milliseconds reported to the delegator; reports never move it backward.
     */
    private long lastPosition;
    /**
     * Set when an ad instance starts; together with aborted and abortedByError it decides whether
     * the slot-ended event reports the slot as completed.
     */
    private boolean firstFrameOfAdSeen;
    private boolean aborted;
    private boolean abortedByError;

    FWActiveSlot(FreewheelModule module, FWAdSlot slot, FreewheelPlayerBinding playerBinding) {
        this.module = module;
        this.slot = slot;
        this.playerBinding = playerBinding;

        // Without a current view binding there is nowhere to render, so construction fails with a
        // nonfatal error.
        viewBinding = playerBinding.currentViewBinding
            .orElseThrow(() -> PlayerException.make(FreewheelPlugin.FREEWHEEL_ERROR)
                .addMessage("Freewheel slot binding requires view to render into")
                .setLevel(PlayerException.Level.NONFATAL));

        // Hides the parent's first child and shows the ad frame; close reverses both steps.
        mainThreadBlocking(() -> {
            ((ViewGroup) viewBinding.targetFrame.getParent())
                .getChildAt(0)
                .setVisibility(View.GONE);
            viewBinding.targetFrame.setVisibility(View.VISIBLE);
        });

        errorHandler = module.getErrorHandler();
        context = slot.getContext();
        constants = context.getBaseConstants();

        context.getNativeContext().registerVideoDisplayBase(viewBinding.targetFrame);

        binder = new AdContextEventBinder(context.getNativeContext(), errorHandler);

        // Overlay slots only get shown and hidden notices; linear slots move to PREPARING, so play
        // requests are deferred until the first impression.
        binder.bind(constants.EVENT_SLOT_STARTED(), slot.nativeSlot(), data -> {
            PLog.i(TAG, "Starting ad slot for customId=" + slot.getCustomId());
            if (slot.isOverlay()) {
                playerBinding.getDelegator().overlayShown(slot);
            } else {
                currentState = State.PREPARING;
                playerBinding.getDelegator().slotStarted(slot);
                maybeEmitPlayheadChanged(PlayheadChangeType.Started);
            }
        });

        binder.bind(constants.EVENT_SLOT_ENDED(), slot.nativeSlot(), data -> {
            PLog.i(TAG, "Ending ad slot for customId=" + slot.getCustomId());
            if (slot.isOverlay()) {
                playerBinding.getDelegator().overlayHidden(slot);
            } else {
                // Only send the playhead "stopped" event if the slot hasn't already ended
                if (currentState != State.ENDED) {
                    maybeEmitPlayheadChanged(PlayheadChangeType.Stopped);
                }

                boolean completed = false;
                // Since && binds tighter than ||, completed is possible when nothing aborted, or
                // when an error aborted after an instance started; either way the slot must
                // contain ad instances. An error before any impression gives aborted true and
                // firstFrameOfAdSeen false, so completed is false.
                if (!aborted || firstFrameOfAdSeen && abortedByError) {
                    completed = !slot.nativeSlot().getAdInstances().isEmpty();
                }
                playerBinding.getDelegator().slotEnded(slot, completed);
            }

            // Marking ENDED first makes later updater ticks and interrupt calls treat the slot as
            // finished.
            currentState = State.ENDED;
            close();
        });

        binder.bind(constants.EVENT_AD_IMPRESSION(), slot.nativeSlot(), data -> {
            mainThreadBlocking(() -> {
                // Applies any deferred wish. If a pause was requested while preparing, the slot is
                // paused, startAdInstance and its instanceStarted notice are skipped, and the
                // state stays PREPARING.
                if (afterPreparingState == State.PLAYING) {
                    currentState = State.PLAYING;
                    startAdInstance(data);
                } else {
                    slot.nativeSlot().pause();
                }
                // Reset so later impressions and buffering ends default to playing unless asked
                // otherwise.
                afterPreparingState = State.PLAYING;
            });
        });

        binder.bind(constants.EVENT_AD_IMPRESSION_END(), slot.nativeSlot(), data -> {
            // Between instances the slot counts as preparing, so requests made in that gap wait
            // for the next impression.
            currentState = State.PREPARING;
            endAdInstance(data);
        });

        binder.bind(constants.EVENT_AD_RESUME(), slot.nativeSlot(), data -> {
            currentState = State.PLAYING;
            maybeEmitPlayheadChanged(PlayheadChangeType.Started);
        });

        binder.bind(constants.EVENT_AD_PAUSE(), slot.nativeSlot(), data -> {
            currentState = State.STOPPED;
            maybeEmitPlayheadChanged(PlayheadChangeType.Stopped);
        });

        binder.bind(constants.EVENT_AD_BUFFERING_START(), slot.nativeSlot(), data -> {
            currentState = State.PREPARING;
            // This BUSY entry is popped by the buffering-end handler, which uses the same key.
            playerBinding.player.getLoadingManager().push(LoadingManager.State.BUSY, "adSlotStalled");
            maybeEmitPlayheadChanged(PlayheadChangeType.Stalled);
        });

        binder.bind(constants.EVENT_AD_BUFFERING_END(), slot.nativeSlot(), data -> {
            mainThreadBlocking(() -> {
                playerBinding.player.getLoadingManager().pop("adSlotStalled");
                if (afterPreparingState == State.PLAYING) {
                    currentState = State.PLAYING;
                    maybeEmitPlayheadChanged(PlayheadChangeType.Unstalled);
                } else {
                    slot.nativeSlot().pause();
                }
                afterPreparingState = State.PLAYING;
            });
        });

        binder.bind(constants.EVENT_ERROR(), slot.nativeSlot(), data -> {
            // Errors only set flags; the slot-ended event still finishes the slot and reads them.
            aborted = true;
            abortedByError = true;
        });

        // On each updater tick, reports Advanced only while an instance is playing.
        delegateManager.register(module.getUpdater(), () -> {
            if (isAdvancing()) {
                maybeEmitPlayheadChanged(PlayheadChangeType.Advanced);
            }
        });

        // Popped in close under the same key.
        playerBinding.player.getLoadingManager().push(LoadingManager.State.ACTIVE, "adSlotLoaded");

        if (playerBinding.willPlayWhenReady()) {
            setPlayWhenReady(true);
        }
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        mainThreadBlocking(() -> {
            // The first call on a new slot starts it with play(); because NEW is not safe to
            // pause, the wish is also stored. For example, setPlayWhenReady(false) on a new slot
            // calls play(), then sets afterPreparingState to STOPPED, so the slot pauses at its
            // first impression.
            if (currentState == State.NEW) {
                slot.nativeSlot().play();
            }

            if (currentState.isSafeToPause) {
                // Sends resume or pause only when it would change the running state, so repeated
                // calls do nothing.
                if (playWhenReady && !isAdvancing()) {
                    slot.nativeSlot().resume();
                } else if (!playWhenReady && isAdvancing()) {
                    slot.nativeSlot().pause();
                }
            } else {
                // Currently preparing, delay decision until the ad impression or buffering end event
                afterPreparingState = playWhenReady ? State.PLAYING : State.STOPPED;
            }
        });
    }

    public boolean isAdvancing() {
        return currentState == State.PLAYING;
    }

    public boolean hasEnded() {
        return currentState == State.ENDED;
    }

    public FWAdSlot getSlot() { return slot; }

    public FreewheelPlayerBinding getPlayerBinding() {
        return playerBinding;
    }

    public long getCurrentPosition() {
        // The native playhead is in seconds; scaling and casting truncate it, so 1.2345 s becomes
        // 1234 ms.
        return (long) (slot.nativeSlot().getPlayheadTime() * 1000);
    }

    /**
     * Ignored once ended. An interrupt without completion marks the slot as aborted, which
     * endAdInstance and the slot-ended handler read.
     */
    public void interrupt(boolean completed) {
        if (currentState != State.ENDED) {
            aborted = !completed;
            maybeEmitPlayheadChanged(PlayheadChangeType.Stopped);
            close();
        }
    }

    @Override
    public void close() {
        // Set before the main-thread work, so isAdvancing is already false while teardown runs.
        currentState = State.ENDED;
        mainThreadBlocking(() -> {
            slot.nativeSlot().stop();
            viewBinding.targetFrame.setVisibility(View.GONE);

            ((ViewGroup) viewBinding.targetFrame.getParent())
                .getChildAt(0)
                .setVisibility(View.VISIBLE);
        });

        playerBinding.player.getLoadingManager().pop("adSlotLoaded");

        delegateManager.close();
        binder.close();
    }

    private void mainThreadBlocking(Runnable r) {
         // Waits on the returned future, so the runnable's effects are in place when this returns.
         module.parent.getMainThreadExecutor().submit(r).get();
    }

    // A URL that does not parse counts as non-empty, so the try block below handles it.
    private static boolean isCrParameterEmpty(String uri) {
        try {
            return URIs.parseUriParameter(URI.create(uri), "cr").isEmpty();
        } catch (RuntimeException e) {
            return false;
        }
    }

    private void maybeEmitPlayheadChanged(PlayheadChangeType playheadChangeType) {
        if (!slot.isOverlay()) {
            // Taking the maximum keeps reports monotonic. If lastPosition is 5000 and a new
            // instance resets the playhead to 0, the report is 5000 to 5000.
            long newPosition = Math.max(lastPosition, getCurrentPosition());
            playerBinding.getDelegator().playheadChanged(slot, playheadChangeType, lastPosition, newPosition);
            lastPosition = newPosition;
        }
    }

    private void withInstance(Map<String, Object> data, Consumer2<AdInstance, Integer> f) {
        // A missing ad id defaults to 0. Each instance with a matching id gets the callback, so
        // one event can reach several instances.
        int adId = Utils.withDefault(data, constants.INFO_KEY_AD_ID(), 0);

        for (IAdInstance instance : slot.nativeSlot().getAdInstances()) {
            if (instance.getAdId() == adId) {
                f.accept((AdInstance)instance, adId);
            }
        }
    }

    private void startAdInstance(Map<String, Object> data) {
        withInstance(data, (instance, adId) -> {
            firstFrameOfAdSeen = true;
            PLog.d(TAG, "Starting ad impression for adId=" + adId);
            errorHandler.setContext("adImpressionId", adId);

            ArrayList<String> clickUris =
                instance.getEventCallbackURLs("defaultClick", "CLICK");
            // Only show the learn-more view when the first click URL carries a non-empty cr parameter
            if (!clickUris.isEmpty()
                && !isCrParameterEmpty(clickUris.get(0))) {
                try {
                    // URI.create throws on a malformed string; the catch below then hides the
                    // learn-more view.
                    URI clickUri = URI.create(clickUris.get(0));
                    if (clickUris.size() > 1) {
                        PLog.w(TAG, "Multiple ad clickthrough URLs, using one at random");
                    }

                    playerBinding.currentViewBinding
                        .follow(b -> b.learnMoreView)
                        .with(v -> {
                            // A click first stops advancing, then hands the clickthrough to the
                            // delegator.
                            v.setOnClickListener(view -> {
                                setPlayWhenReady(false);
                                playerBinding.getDelegator()
                                    .instanceClickthroughTriggered(slot, instance, clickUri);
                            });
                            v.setVisibility(View.VISIBLE);
                        });
                } catch (RuntimeException e) {
                    playerBinding.currentViewBinding
                        .follow(b -> b.learnMoreView)
                        .with(v -> v.setVisibility(View.GONE));

                    PlayerException.make(FreewheelPlugin.FREEWHEEL_ERROR, e)
                        .setLevel(PlayerException.Level.NONFATAL)
                        .addMessage("Ad instance uri is not parsable");
                }
            } else {
                playerBinding.currentViewBinding
                    .follow(b -> b.learnMoreView)
                    .with(v -> v.setVisibility(View.GONE));
            }

            // The start notice is sent whether or not a clickthrough link was set up.
            playerBinding.getDelegator().instanceStarted(slot, instance);
        });
    }

    private void endAdInstance(Map<String, Object> data) {
        withInstance(data, (instance, adId) -> {
            PLog.d(TAG, "Ending ad impression for adId=" + adId);
            errorHandler.setContext("adImpressionId", null);

            playerBinding.currentViewBinding
                .with(b -> b.learnMoreView
                    .with(v -> {
                        // A touch listener that returns false lets touches pass on to normal
                        // handling; the click listener is dropped so stale clickthroughs can't
                        // fire.
                        v.setOnTouchListener((view, motionEvent) -> false);
                        v.setOnClickListener(null);
                    })
                );

            // Reports completion for the instance as long as nothing aborted the slot.
            playerBinding.getDelegator().instanceEnded(slot, instance, !aborted);
        });
    }
}
