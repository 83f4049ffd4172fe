/*
 * Binds the media controls UI to a video player and keeps the control state the UI reads. A
 * delegate registered in the constructor turns user actions (play/pause, 30-second rewind,
 * scrubber, captions, fullscreen) into player calls, and a player delegate swaps the form-factor
 * configuration on each load and unload. setView creates a PlayerViewBinding, which builds the
 * presenter, hooks it to the updater and feeds it player events. ViewAdapterImpl answers
 * control-state questions from the player and from the fields the binding shares: segment
 * boundaries, caption flags, ad flag and configuration. A stack of view adapters lets another
 * adapter temporarily replace the default one published through currentViewAdapter.
 */
package com.quadafen.android.player.controls;

import android.view.View;

import com.quadafen.android.player.PlayerPluginManager;
import com.quadafen.android.player.VMNPlayerDelegateBase;
import com.quadafen.android.player.VMNPlayerPluginBase;
import com.quadafen.android.player.api.VMNVideoPlayer;
import com.quadafen.android.player.content.FormFactor;
import com.quadafen.android.player.model.PlayheadInterval;
import com.quadafen.android.player.model.PlayheadPosition;
import com.quadafen.android.player.model.VMNClip;
import com.quadafen.android.player.model.VMNContentItem;
import com.quadafen.android.util.JSONUtil;
import com.quadafen.concurrent.SignallingReference;
import com.quadafen.concurrent.Updater;
import com.quadafen.functional.Optional;
import com.quadafen.log.PLog;
import com.quadafen.mgmt.DelegateManager;
import com.quadafen.mgmt.Delegator;
import com.quadafen.mgmt.Owned;
import com.quadafen.mgmt.RegisteringRepeater;
import com.quadafen.mgmt.SafeCloseable;
import com.quadafen.util.Utils;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Stack;
import java.util.concurrent.TimeUnit;

public class MediaControlsPlayerBinding extends VMNPlayerPluginBase.PlayerPluginBindingBase<MediaControlsPlayerBinding> implements Delegator<MediaControlsPlayerBinding.Delegate> {
    /**
     * Mirrors the top of adapters after every push or pop; it starts as null and is set to
     * mediaControlsAdapter at the end of the constructor.
     */
    public final SignallingReference<ViewAdapter> currentViewAdapter;
    private final String TAG = Utils.generateTagFor(this);
    private final MediaControlsPlugin plugin;
    private final Updater updater;
    private final VMNVideoPlayer videoPlayer;

    @Owned
    private final ViewAdapterImpl mediaControlsAdapter;
    @Owned
    private final RegisteringRepeater<Delegate> delegator = new RegisteringRepeater<>(Delegate.class);

    /**
     * Start times in seconds of every clip after the first in a segmented item, and empty
     * otherwise; only PlayerViewBinding writes it, on content load, so it is not updated while no
     * view is bound.
     */
    @Owned
    private int[] segmentBoundaries = new int[0];
    @Owned
    private final DelegateManager delegateManager = new DelegateManager();

    @Owned
    private Optional<MediaControlsPresenter> optPresenter = Optional.empty();
    @Owned
    private Optional<PlayerViewBinding> viewBinding = Optional.empty();

    /**
     * DEFAULT_CONFIG until an item loads, then derived from that item's form factor, then reset to
     * DEFAULT_CONFIG on unload.
     */
    @Owned
    private Config currentConfiguration = DEFAULT_CONFIG;
    /**
     * Captions count as available only while captionsAvailable is true and captionsBroken is
     * false; a later "available" message clears the broken flag.
     */
    private boolean captionsAvailable;
    private boolean captionsBroken;
    /**
     * Set and cleared by PlayerViewBinding's ad callbacks, so it changes only while a view is
     * bound; it blocks play/pause during ads.
     */
    private boolean inAdSlot;
    private boolean fullscreen;

    /**
     * The bottom entry is always the mediaControlsAdapter pushed by the constructor.
     */
    private Stack<ViewAdapter> adapters = new Stack<>();



    public MediaControlsPlayerBinding(final VMNVideoPlayer videoPlayer,
                                      final MediaControlsPlugin plugin,
                                      final Updater updater,
                                      PlayerPluginManager playerPluginManager
    ) {
        this.mediaControlsAdapter = new ViewAdapterImpl();
        this.plugin = plugin;
        this.updater = updater;

        this.videoPlayer = Utils.requireArgument("controller", videoPlayer);
        // Registered against this binding as Delegator, so the calls the presenter makes on
        // delegator.get() also reach these handlers alongside any outside delegates.
        delegateManager.register(this, new DelegateBase() {

            @Override
            public void playPauseClicked() {
                // Play/pause is ignored during an ad slot; otherwise it requests the inverse of
                // the current play-when-ready state.
                if(!inAdSlot) {
                    final boolean playWhenReady = !videoPlayer.willPlayWhenReady();
                    PLog.d(TAG, "User set playWhenReady to " + playWhenReady);
                    videoPlayer.setPlayWhenReady(playWhenReady);
                }
            }

            @Override
            public void rewindThirtyClicked() {
                PLog.d(TAG, "User pressed back 30");
                final Optional<VMNContentItem> contentItem = videoPlayer.getCurrentContentItem();
                if (contentItem.isPresent()) {
                    // The current position is converted to absolute time before stepping back,
                    // e.g. 95 s becomes 65 s, while 20 s gives -10 s, which the next line clamps
                    // to ZERO.
                    final PlayheadPosition.Absolute position =
                            videoPlayer.getPosition()
                                    .asAbsolute(contentItem.get())
                                    .add(-30, TimeUnit.SECONDS);
                    videoPlayer.setPosition(position.getPosition(TimeUnit.MILLISECONDS) < 0 ? PlayheadPosition.ZERO : position);
                }
            }

            @Override
            public void scrubberSet(final int newPosition) {
                PLog.d(TAG, "User moved scrubber to " + newPosition);
                final Optional<VMNContentItem> contentItem = videoPlayer.getCurrentContentItem();
                if (contentItem.isPresent()) {
                    // For segmented items the scrubber value is absolute seconds across the whole
                    // item; otherwise it is an offset in the current clip, whose index comes from
                    // the playhead, e.g. 40 while in clip 2 seeks to 40 s into clip 2.
                    final PlayheadPosition newActualPosition = contentItem.get().getContentType().segmented
                                                               ? PlayheadPosition
                                                                       .absolutePosition(newPosition, TimeUnit.SECONDS)
                                                               : PlayheadPosition
                                                                       .indexedPosition(videoPlayer.getPosition()
                                                                               .asIndexed(contentItem.get()).getIndex(), newPosition, TimeUnit.SECONDS);
                    videoPlayer.setPosition(newActualPosition);
                }
            }

            @Override
            public void captionsClicked() {

                // Captions are not handled here; the request goes out as a plugin message for
                // whichever plugin shows caption options.
                playerPluginManager.sendMessage(MediaControlsPlayerBinding.this, "showCaptionOptions");
            }
            @Override
            public void fullScreenClicked() {
                // The click is forwarded to all delegates as fullscreenToggled; this binding's own
                // fullscreenToggled flips the fullscreen flag.
                delegator.get().fullscreenToggled();
            }

            @Override
            public void fullscreenToggled() {
                fullscreen = !fullscreen;
            }
        });

        delegateManager.register(videoPlayer, new VMNPlayerDelegateBase() {

            @Override
            public void didLoadContentItem(final VMNContentItem contentItem) {
                // A missing "formFactorID" key in the item's player config reaches the parser as
                // an empty string.
                final JSONObject jsonPlayerConfig = JSONUtil.fromString(contentItem.getPlayerConfig());
                final FormFactor.FormFactors formFactor = FormFactor.parseFormFactorString(
                        jsonPlayerConfig.optString("formFactorID", ""));

                // The anonymous Config captures this item's form factor, so the chrome and
                // fullscreen answers stay fixed until the next load or unload.
                currentConfiguration = new Config() {
                    @Override
                    public boolean isPlayerChromed() {
                        return !formFactor.isChromeless();
                    }

                    @Override
                    public boolean hasFullscreen() {
                        return formFactor.isFullscreenEnabled();
                    }
                };
            }

            @Override
            public void didUnloadContentItem(final VMNContentItem contentItem) {
                currentConfiguration = DEFAULT_CONFIG;
            }
        });

        // Created after the delegate registrations and filled immediately with the default
        // adapter, so a non-null adapter is current once construction ends.
        currentViewAdapter = new SignallingReference<>(null);
        pushViewAdapter(mediaControlsAdapter);
    }

    /**
     * The pushed adapter becomes current immediately and hides the one beneath it until it is
     * popped.
     */
    public void pushViewAdapter(final ViewAdapter service) {
        adapters.push(service);
        currentViewAdapter.set(service);
    }

    /**
     * Pops only when the given adapter is the current one; otherwise the stack is unchanged. With
     * [default, A, B], popping A leaves B current. Popping the base adapter empties the stack, and
     * peek on an empty Stack throws EmptyStackException.
     */
    public void popViewAdapter(final ViewAdapter service) {
        if (currentViewAdapter.get() == service) {
            adapters.pop();
        }

        currentViewAdapter.set(adapters.peek());
    }

    @Override
    public void registerDelegate(final Delegate delegate) {
        delegator.registerDelegate(delegate);
    }

    @Override
    public void unregisterDelegate(final Delegate delegate) {
        delegator.unregisterDelegate(delegate);
    }

    public boolean isInFullscreen() {
        return fullscreen;
    }

    public Optional<MediaControlsPresenter> getPresenter() {
        return optPresenter;
    }

    /**
     * A present view builds a new PlayerViewBinding and presenter; an empty one closes the
     * existing binding, whose close clears both viewBinding and optPresenter.
     */
    @Override
    public void setView(final Optional<? extends View> view) {
        view.with(v -> viewBinding = Optional.of(new PlayerViewBinding(v, updater)))
                .orElseDo(() -> viewBinding.with(pv -> pv.close()));
    }

    /**
     * Caption availability and failure change the flags that areCaptionsAvailable reads, and the
     * presenter is refreshed if one exists; activity changes are stored on the plugin.
     */
    @Override
    public void messageReceived(final String message, final Object object) {
        if ("captionAvailabilityChanged".equals(message) && object instanceof Boolean) {
            if ((Boolean) object) {
                captionsBroken = false;
                captionsAvailable = true;
            } else {
                captionsAvailable = false;
            }
            getPresenter().with(p -> p.updateContent());
        } else if ("captionActivityChanged".equals(message) && object instanceof Boolean) {
            plugin.setCaptionsActive((Boolean) object);
        } else if ("captionsFailed".equals(message)) {
            captionsBroken = true;
            getPresenter().with(p -> p.updateContent());
        }
    }

    @Override
    public void close() {
    }

    /**
     * Anything to do with the player is controlled by the MediaControlsPlayerBinding
     */
    class ViewAdapterImpl implements ViewAdapter {

        private ViewAdapterImpl() {
        }

        @Override
        public int[] getSegmentBoundaries() {
            return segmentBoundaries;
        }

        @Override
        public boolean isLive() {
            // All three answers read the current content item; with no item loaded, isLive and
            // isDvr give false and isSeekable gives true.
            return videoPlayer.getCurrentContentItem().transform(VMNContentItem::isLive).orElse(false);
        }

        @Override
        public boolean isDvr() {
            return videoPlayer.getCurrentContentItem().transform(VMNContentItem::isDVR).orElse(false);
        }

        @Override
        public boolean isSeekable() {
            return !videoPlayer.getCurrentContentItem().transform(VMNContentItem::isLive).orElse(false);
        }

        @Override
        public boolean isInAd() {
            return false;
        }

        @Override
        public boolean isChromedPlayer() {
            return currentConfiguration.isPlayerChromed();
        }

        @Override
        public boolean areCaptionsAvailable() {
            // Both flags are set only from plugin messages in messageReceived.
            return captionsAvailable && !captionsBroken;
        }

        @Override
        public boolean areCaptionsSupported() {
            return true;
        }

        @Override
        public boolean hasFullscreen() {
            return currentConfiguration.hasFullscreen();
        }

        @Override
        public int getCurrentPosition() {

            // Segmented items report absolute seconds across the whole item, others the offset in
            // the current clip; with no item this gives 0, and the long value is cast down to int.
            final VMNContentItem contentItem = videoPlayer.getCurrentContentItem().orElse(null);
            return contentItem == null ? 0 : (int) (contentItem.getContentType().segmented
                    ? videoPlayer.getPosition().asAbsolute(contentItem).getPosition(TimeUnit.SECONDS)
                    : videoPlayer.getPosition().asIndexed(contentItem).getOffset(TimeUnit.SECONDS));
        }

        @Override
        public int getEndPosition() {
            // Segmented items use the item's end position in absolute seconds, others the end of
            // the clip holding the playhead as an offset in that clip, e.g. a 600 s clip reports
            // 600. It is 0 when no item is loaded or no end position exists.
            return videoPlayer.getCurrentContentItem()
                    .follow(contentItem -> contentItem.getContentType().segmented
                            ? contentItem.getEndPosition()
                            .transform(position -> position.asAbsolute(contentItem)
                                    .getPosition(TimeUnit.SECONDS))
                            : contentItem.getClipEndPosition(contentItem.getClipContaining(
                                    videoPlayer.getPosition()))
                                    .transform(position -> position.asIndexed(contentItem)
                                            .getOffset(TimeUnit.SECONDS)))
                    .orElse(0L)
                    .intValue();
        }

        @Override
        public boolean areCaptionsActive() {
            return plugin.areCaptionsActive();
        }

        @Override
        public boolean willPlayWhenReady() {
            return videoPlayer.willPlayWhenReady();
        }
    }

    class PlayerViewBinding implements SafeCloseable {

        @Owned
        private final DelegateManager delegateManager = new DelegateManager();
        @Owned
        private final MediaControlsPresenter presenter;

        PlayerViewBinding(final View view, final Updater updater) {
            PLog.i(TAG, "Creating media controls");
            // The presenter receives delegator.get(), so each user action it reports is repeated
            // to every registered delegate, including the binding's own handler.
            presenter = new MediaControlsPresenter(view, delegator.get(), MediaControlsPlayerBinding.this);
            presenter.setFollowingAdapter(true);
            // The presenter is the updater's delegate only while this binding is open; closing
            // delegateManager removes it along with the player listener.
            delegateManager.register(updater, presenter);
            delegateManager.register(videoPlayer, new VMNPlayerDelegateBase() {
                @Override
                public void didLoadContentItem(final VMNContentItem contentItem) {
                    // Each clip start after the first becomes a boundary, e.g. clips at 0, 300 and
                    // 620 s give {300, 620}; the first clip starts the bar and gives no boundary.
                    if (contentItem.getContentType().segmented) {
                        final ArrayList<PlayheadPosition.Absolute> segmentsArray = new ArrayList<>();
                        for (final PlayheadPosition.Absolute clipPosition : contentItem.clipsByPosition()
                                .keySet()) {
                            segmentsArray.add(clipPosition);
                        }
                        final int[] newBoundaries = new int[segmentsArray.size() - 1];
                        for (int i = 1; i < segmentsArray.size(); i++) {
                            newBoundaries[i - 1] = (int) segmentsArray.get(i)
                                    .asAbsolute(contentItem)
                                    .getPosition(TimeUnit.SECONDS);
                        }

                        segmentBoundaries = newBoundaries;
                    } else {
                        segmentBoundaries = new int[0];
                    }
                    // The shown position is set in absolute seconds for every item type before
                    // updateContent refreshes the controls.
                    final int playheadPos = (int) videoPlayer.getPosition()
                            .asAbsolute(contentItem)
                            .getPosition(TimeUnit.SECONDS);
                    presenter.setShownPosition(playheadPos);
                    presenter.updateContent();
                }

                @Override
                public void didUnloadContentItem(final VMNContentItem contentItem) {
                    // Integer.MIN_VALUE replaces the shown position on unload, before the view
                    // state is refreshed.
                    presenter.setShownPosition(Integer.MIN_VALUE);

                    presenter.updateViewState();
                }

                @Override
                public void didBeginAds(final VMNContentItem contentItem, final String slot) {
                    inAdSlot = true;
                }

                @Override
                public void didEndAds(final VMNContentItem contentItem, final String slot, final boolean wasCompleted) {
                    inAdSlot = false;
                }

                @Override
                public void didStartClip(final VMNContentItem contentItem, final VMNClip clip) {
                    // Following is turned on at clip start, play and seek, and turned off at clip
                    // end.
                    presenter.setFollowingAdapter(true);
                }

                @Override
                public void didEndClip(final VMNContentItem contentItem, final VMNClip clip, final boolean wasCompleted) {
                    presenter.setFollowingAdapter(false);
                }

                @Override
                public void didPlay(PlayheadPosition position) {
                    presenter.setFollowingAdapter(true);
                    presenter.updateViewState();
                }

                @Override
                public void didStop(PlayheadPosition position) {
                    presenter.updateViewState();
                }

                @Override
                public void didStall(PlayheadPosition position) {
                    presenter.updateViewState();
                }

                @Override
                public void didEndStall(PlayheadPosition position) {
                    presenter.updateViewState();
                }

                @Override
                public void didProgress(PlayheadInterval interval) {
                    presenter.updateViewState();
                }

                @Override
                public void didSeek(PlayheadInterval interval) {
                    presenter.setFollowingAdapter(true);
                    presenter.updateViewState();
                }
            });
            // Published last, after all registrations, so getPresenter returns a presenter that is
            // already wired.
            optPresenter = Optional.of(presenter);
        }

        /**
         * Listeners are unregistered before the presenter closes, so no updater or player callback
         * reaches a closed presenter; then both shared references are cleared.
         */
        @Override
        public void close() {
            delegateManager.close();
            presenter.close();
            optPresenter = Optional.empty();
            viewBinding = Optional.empty();
        }
    }

    /**
     * Every method is a no-op, so subclasses such as the constructor's handler override only the
     * actions they handle.
     */
    public static class DelegateBase implements Delegate {
        @Override
        public void playPauseClicked() {

        }

        @Override
        public void rewindThirtyClicked() {

        }

        @Override
        public void scrubberSet(final int newPosition) {

        }

        @Override
        public void fullScreenClicked() {

        }

        @Override
        public void captionsClicked() {

        }

        @Override
        public void fullscreenToggled() {

        }
    }

    /**
     * User actions from the controls; fullScreenClicked is the raw click, and fullscreenToggled is
     * what the binding repeats to all delegates in response.
     */
    public interface Delegate {

        void playPauseClicked();

        void rewindThirtyClicked();

        void scrubberSet(final int newPosition);

        void fullScreenClicked();

        void captionsClicked();

        void fullscreenToggled();
    }

    /**
     * Per-item chrome and fullscreen options, derived from the loaded item's form factor.
     */
    public interface Config {

        boolean isPlayerChromed();

        boolean hasFullscreen();
    }

    /**
     * Chromed with fullscreen; it is in effect before any item loads and after each unload.
     */
    private static final Config DEFAULT_CONFIG = new Config() {

        @Override
        public boolean isPlayerChromed() {
            return true;
        }

        @Override
        public boolean hasFullscreen() {
            return true;
        }
    };

}
