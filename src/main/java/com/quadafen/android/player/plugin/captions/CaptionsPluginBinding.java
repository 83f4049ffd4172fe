/*
 * Connects caption display to one video player. It listens to player and content-player lifecycle
 * events, to in-band subtitle cues from the ExoPlayer-backed core player, and to a shared caption
 * on/off signal, and from these decides whether captions are available and shown. When a clip
 * starts with caption URIs, and captions are on at that point or switched on later, a TTML or
 * WebVTT sidecar document is downloaded and parsed on a background executor and wrapped in a
 * CaptionDocumentStreamer. The first in-band cue of a clip closes that streamer and switches to
 * in-band cues instead. Availability and activity changes fan out through a repeater to registered
 * delegates and as plugin messages, while setView attaches the inflated caption layout under a
 * captions_root child and, without native system captions, wires up a style view and popup
 * presenter.
 */
package com.quadafen.android.player.plugin.captions;

import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewManager;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.google.android.exoplayer.text.Cue;
import com.quadafen.android.concurrent.WeakHandler;
import com.quadafen.android.player.ContentPlayer;
import com.quadafen.android.player.PlayerPluginManager;
import com.quadafen.android.player.VMNPlayerPluginBase;
import com.quadafen.android.player.VMNPlayerDelegateBase;
import com.quadafen.android.player.VMNVideoPlayerImpl;
import com.quadafen.android.player.api.VMNPlayerDelegate;
import com.quadafen.android.player.api.VMNVideoPlayer;
import com.quadafen.android.player.captions.R;
import com.quadafen.android.player.content.FormFactor.FormFactors;
import com.quadafen.android.player.exo.ExoCorePlayer;
import com.quadafen.android.player.model.PlayheadPosition;
import com.quadafen.android.player.model.VMNClip;
import com.quadafen.android.player.model.VMNClip.CaptionType;
import com.quadafen.android.player.model.VMNContentItem;
import com.quadafen.android.player.plugin.captions.model.CaptionDocument;
import com.quadafen.android.player.plugin.captions.model.RootRectangle;
import com.quadafen.android.player.plugin.captions.nonnative.CaptionPopupPresenter;
import com.quadafen.android.player.plugin.captions.nonnative.CaptionStyleView;
import com.quadafen.concurrent.SignallingExecutor;
import com.quadafen.concurrent.SignallingFuture;
import com.quadafen.concurrent.SignallingReference;
import com.quadafen.functional.Consumer;
import com.quadafen.functional.Optional;
import com.quadafen.log.PLog;
import com.quadafen.mgmt.DelegateManager;
import com.quadafen.mgmt.Delegator;
import com.quadafen.mgmt.Owned;
import com.quadafen.mgmt.RegisteringRepeater;
import com.quadafen.util.PlayerException;
import com.quadafen.util.PlayerException.Level;
import com.quadafen.util.Utils;

import java.io.IOException;
import java.net.URI;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.xmlpull.v1.XmlPullParserException;

import static com.quadafen.android.player.content.FormFactor.parseFormFactorString;
import static com.quadafen.android.player.plugin.captions.CaptionsPlugin.CAPTION_LOAD_ERROR;
import static com.quadafen.android.player.plugin.captions.CaptionsPlugin.CAPTION_VIEW_ERROR;
import static com.quadafen.android.util.AndroidUtil.findOptionalChild;
import static com.quadafen.android.util.JSONUtil.fromString;
import static com.quadafen.functional.Optional.empty;
import static com.quadafen.functional.Optional.from;
import static com.quadafen.functional.Optional.of;
import static com.quadafen.functional.Optional.ofNullable;
import static com.quadafen.util.PlayerException.make;
import static java.util.Collections.emptyList;

/**
 * Plugin binding that is also a Delegator, so outside listeners subscribe to caption availability,
 * activity and failure events through registerDelegate.
 */
public class CaptionsPluginBinding extends VMNPlayerPluginBase.PlayerPluginBindingBase<CaptionsPluginBinding>
        implements Delegator<CaptionsPlugin.Delegate> {
    /**
     * Fans each CaptionsPlugin.Delegate call out to every registered delegate; delegator below is
     * its proxy, so one call reaches all of them, including the internal delegate registered in
     * the constructor.
     */
    @Owned private final RegisteringRepeater<CaptionsPlugin.Delegate> repeater =
            new RegisteringRepeater<>(CaptionsPlugin.Delegate.class);
    /**
     * Holds this binding's registrations on itself, the content player and the video player so
     * close can release them together.
     */
    @Owned private final DelegateManager delegateManager = new DelegateManager();
    @Owned final CaptionsPlugin.Delegate delegator = repeater.get();
    /**
     * Cue updates and style view setup are posted here so view work runs on the main thread even
     * when the caller is not.
     */
    @Owned final WeakHandler handler = new WeakHandler(Looper.getMainLooper());
    /**
     * The view last passed to setView; maybePopulateRenderer creates a renderer only while this is
     * present.
     */
    private Optional<ViewGroup> parentView = Optional.empty();
    private Optional<FrameLayout> popupDialogContainer = Optional.empty();
    Optional<CaptionStyleView> styleConfigView = Optional.empty();
    @Owned Optional<ClipCaptionRenderer> clipCaptionRenderer = Optional.empty();
    @Owned Optional<CaptionPopupPresenter> popupPresenter = Optional.empty();
    @Owned Optional<CaptionDocumentStreamer> currentCaptionDocumentStreamer = Optional.empty();
    /**
     * Set on clip start and cleared on clip unload; together with contentItem it decides whether a
     * late-finishing streamer load is still kept.
     */
    @Owned Optional<VMNClip> clip = Optional.empty();
    @Owned Optional<VMNContentItem> contentItem = Optional.empty();
    /**
     * Changed only through setCaptionsAvailable so delegates hear real transitions only.
     */
    private boolean captionsAvailable;
    /**
     * True only while playback is paused by togglePlayWhenReady, so a later toggle resumes only a
     * pause this binding caused.
     */
    boolean didCaptionPopupTogglePause;
    /**
     * Set by the first cue of a clip and cleared on clip unload; atomic because buildStreamerFor
     * reads it on a background thread to drop a sidecar streamer that in-band captions have
     * replaced.
     */
    final AtomicBoolean receivedInBandCaption = new AtomicBoolean(false);
    /**
     * Limits sidecar preparation to one attempt per clip; reset in didStartClip so each new clip
     * can load its own document.
     */
    final AtomicBoolean attemptMadeForSideCarPreparation = new AtomicBoolean(false);
    private final String TAG = Utils.generateTagFor(this);
    private final CaptionsModule module;
    private final CaptionStateProvider captionStateProvider;
    private final VMNVideoPlayer videoPlayer;
    private final PlayerPluginManager pluginManager;
    /**
     * Owned by this binding and closed last in close.
     */
    @Owned final SignallingExecutor backgroundExecutor;

    // Main content view elements.
    final RootRectangle rootRectangle;
    /**
     * Inflated caption layout; its having a parent is how updateStreamerReference tells whether
     * captions are attached to a view.
     */
    private final View baseView;
    private final CaptionsPlugin captionsPlugin;

    /**
     * Kept in a field so the same consumer instance is handed to the caption state signal.
     */
    private final Consumer<Boolean> setCaptionsActive = value -> setCaptionsActive(value);

    final ContentPlayer.Delegate contentDelegate = new ContentPlayer.DelegateBase() {
        @Override public void clipUnloaded(VMNContentItem contentItem, VMNClip clip) {
            setCaptionsAvailable(false);
            // The field is cleared at once so later callbacks no longer see the old streamer,
            // while stopping and closing it happen on the background executor.
            final Optional<CaptionDocumentStreamer> oldStreamer = currentCaptionDocumentStreamer;
            currentCaptionDocumentStreamer = Optional.empty();
            backgroundExecutor.submit(() -> {
                oldStreamer.with(s -> {
                    s.setCaptionUpdaterActive(false);
                    s.close();
                });
            });
            // Clearing the clip and the in-band flag lets the next clip choose between sidecar and
            // in-band captions again.
            CaptionsPluginBinding.this.clip = empty();
            receivedInBandCaption.set(false);
        }
    };

    final VMNPlayerDelegate playerDelegate = new VMNPlayerDelegateBase() {
        @Override public void didStartClip(VMNContentItem contentItem, VMNClip newClip) {
            // Reset first so the sidecar preparation below, or a later setCaptionsActive(true),
            // can run for this clip.
            attemptMadeForSideCarPreparation.set(false);
            CaptionsPluginBinding.this.delegator.captionActivityChanged(areCaptionsActive());
            // The clip must be stored before prepareSidecarCaptionsIfAvailable, which reads it.
            CaptionsPluginBinding.this.clip = of(newClip);
            currentCaptionDocumentStreamer = Optional.empty();
            // formFactorID comes from the content item's player config JSON, defaulting to "" when
            // missing; captions count as available only when that form factor enables them and the
            // clip lists at least one caption URI.
            FormFactors formFactors = parseFormFactorString(fromString(contentItem.getPlayerConfig()).optString("formFactorID", ""));
            if (!formFactors.areCaptionsEnabled() || newClip.getCaptions().isEmpty()) {
                setCaptionsAvailable(false);
            } else {
                setCaptionsAvailable(true);
                // Preloads the sidecar only when captions are already on; otherwise
                // setCaptionsActive(true) triggers it later.
                if (areCaptionsActive()) {
                    prepareSidecarCaptionsIfAvailable();
                }
            }
        }

        @Override public void didEndClip(VMNContentItem contentItem, VMNClip clip, boolean completed) {
            // Clears any caption still on screen when a clip ends.
            rootRectangle.setText(emptyList());
        }

        @Override public void didStall(PlayheadPosition stallPosition) {
            // Caption updates pause during a stall and resume when it ends, but only for an active
            // sidecar streamer.
            if (areCaptionsActive() && currentCaptionDocumentStreamer.isPresent()) {
                currentCaptionDocumentStreamer.get().setCaptionUpdaterActive(false);
            }
        }

        @Override public void didEndStall(PlayheadPosition stallPosition) {
            if (areCaptionsActive() && currentCaptionDocumentStreamer.isPresent()) {
                currentCaptionDocumentStreamer.get().setCaptionUpdaterActive(true);
            }
        }

        @Override public void didLoadContentItem(VMNContentItem contentItem) {
            CaptionsPluginBinding.this.contentItem = of(contentItem);
        }

        @Override public void didUnloadContentItem(VMNContentItem contentItem) {
            CaptionsPluginBinding.this.contentItem = empty();
            // Hides the popup and style view, and clears the pause flag so a later toggle does not
            // resume playback for the next item.
            popupPresenter.with(p -> p.getRootView().setVisibility(View.GONE));
            styleConfigView.with(v -> v.setVisibility(View.GONE));
            didCaptionPopupTogglePause = false;
        }
    };

    /**
     * Receives cue lists from the core player's subtitle signal and moves all handling onto the
     * main-thread handler.
     */
    final Consumer<List<Cue>> cueListener = new Consumer<List<Cue>>() {
        @Override public void accept(List<Cue> cues) {
            handler.post(() -> {
                // compareAndSet makes the switch happen once per clip: the first cue closes the
                // sidecar streamer in the background and marks captions available even if the clip
                // listed no caption URIs.
                if (receivedInBandCaption.compareAndSet(false, true)) {
                    backgroundExecutor.submit(CaptionsPluginBinding.this::closeStreamer);
                    setCaptionsAvailable(true);
                }

                // Cues are rendered only while captions are on; the renderer is created lazily
                // here if a parent view exists.
                if (areCaptionsActive()) {
                    maybePopulateRenderer();

                    clipCaptionRenderer.with(r -> {
                        r.setCaption(clipCaptionRenderer.get().transformCue(cues));
                    });
                }
            });
        }
    };

    public CaptionsPluginBinding(CaptionsPlugin captionsPlugin,
                                 CaptionsModule module,
                                 VMNVideoPlayer videoPlayer,
                                 PlayerPluginManager pluginManager,
                                 @Owned SignallingExecutor backgroundExecutor) {

        this.captionsPlugin = captionsPlugin;
        this.module = module;
        this.captionStateProvider = module.getCaptionStateProvider();
        this.videoPlayer = videoPlayer;
        this.pluginManager = pluginManager;
        this.backgroundExecutor = backgroundExecutor;

        // These casts require the VMNVideoPlayerImpl with an ExoCorePlayer core; any other player
        // type fails with ClassCastException.
        ExoCorePlayer corePlayer = ((ExoCorePlayer)((VMNVideoPlayerImpl) videoPlayer).getCorePlayer());
        corePlayer.subtitleCueSignal().notify(cueListener);

        // The temporary FrameLayout only supplies layout parameters; attachToRoot is false, so
        // baseView stays detached until setView adds it.
        baseView = LayoutInflater.from(captionsPlugin.playerContext.getAppContext()).inflate(
                R.layout.caption_layout, new FrameLayout(captionsPlugin.playerContext.getAppContext()), false);

        baseView.setVisibility(View.VISIBLE);
        rootRectangle = (RootRectangle) baseView.findViewById(R.id.root_rectangle);
        // Hidden until setCaptionsActive decides between VISIBLE and INVISIBLE.
        rootRectangle.setVisibility(View.GONE);

        // Subscribes to the shared caption on/off signal, so toggling captions anywhere drives
        // this binding's visibility and streamer updates.
        captionStateProvider.getCaptionStateSignal().notify(true, setCaptionsActive);

        // Internal delegate that forwards each event as a plugin message of the same name; a
        // failure also marks captions unavailable.
        delegateManager.register(this, new CaptionsPlugin.Delegate() {
            @Override public void captionAvailabilityChanged(boolean available) {
                pluginManager.sendMessage(CaptionsPluginBinding.this,
                        "captionAvailabilityChanged", available);
            }

            @Override public void captionActivityChanged(boolean captionsActive) {
                pluginManager.sendMessage(CaptionsPluginBinding.this, "captionActivityChanged", captionsActive);
            }

            @Override public void captionsFailed(PlayerException error) {
                pluginManager.sendMessage(CaptionsPluginBinding.this, "captionsFailed", error);
                setCaptionsAvailable(false);
            }
        });

        delegateManager.register(((VMNVideoPlayerImpl) videoPlayer).getContentPlayer(), contentDelegate);
        delegateManager.register(videoPlayer, playerDelegate);
    }

    /**
     * Only "showCaptionOptions" is handled: with native system captions it opens the device
     * settings, otherwise it toggles the in-app popup.
     */
    @Override public void messageReceived(String messageName, Object message) {
        if ("showCaptionOptions".equals(messageName)) {
            if (module.hasNativeSystemCaptions()) {
                openDeviceCaptioning();
            } else {
                togglePopupDisplay();
            }
        }
    }

    public boolean areCaptionsAvailable() {
        return this.captionsAvailable;
    }

    /**
     * Notifies only on a real change, so two calls with false in a row send a single event.
     */
    void setCaptionsAvailable(boolean available) {
        if (this.captionsAvailable != available) {
            this.captionsAvailable = available;
            delegator.captionAvailabilityChanged(available);
        }
    }

    /**
     * Read from the shared signal each time, not cached in this binding.
     */
    public boolean areCaptionsActive() {
        return this.captionStateProvider.getCaptionStateSignal().get();
    }

    /**
     * Initializes the caption style view and the popup dialog container.
     *
     * @param view container view for caption style view
     */
    private void initializeCaptionStyleViews(View view) {
        // The style view may be missing from the supplied layout, in which case this stays empty
        // and style calls do nothing.
        this.styleConfigView = ofNullable((CaptionStyleView) view.findViewById(R.id.caption_style_config));
        this.styleConfigView.with(styleView -> handler.post(() -> {
            styleView.initialize(module.getStyleManager(), this);
            styleView.setVisibility(View.GONE);
        }));

        this.popupDialogContainer = findOptionalChild(view, R.id.vmn_caption_dialog_container);

        this.popupDialogContainer.with(dialog -> {
            handler.post(() ->
                dialog.setVisibility(View.GONE));

            // A popup presenter exists only when the dialog container was found in the layout.
            popupPresenter = of(new CaptionPopupPresenter(CaptionsPluginBinding.this,
                    popupDialogContainer.get(),
                    module.getCaptionStateManager()));
        });
    }

    /**
     * Release style view resources.
     */
    private void releaseCaptionStyleViews() {
        // Drops the previous view's popup objects and closes the style view before setView binds a
        // new one.
        this.popupDialogContainer = Optional.empty();
        this.popupPresenter = Optional.empty();
        this.styleConfigView.with(view -> view.close());
        this.styleConfigView = Optional.empty();
    }

    @Override public void setView(Optional<? extends View> view) {
        // baseView is detached from its old parent first, because Android rejects adding a view
        // that already has a parent.
        ViewParent parent = baseView.getParent();
        if (parent != null) {
            ((ViewManager) parent).removeView(baseView);
        }

        this.parentView = (Optional<ViewGroup>) view;

        // Without native system captions, style views are rebuilt for every new view.
        if (!module.hasNativeSystemCaptions()) {
            releaseCaptionStyleViews();
        }

        view.with(v -> {
            ViewGroup captionsRoot = (ViewGroup) v.findViewById(R.id.captions_root);
            if (captionsRoot != null) {
                try {
                    captionsRoot.addView(baseView);
                    // Re-applies the current caption state to the newly attached layout.
                    setCaptionsActive(captionStateProvider.getCaptionStateSignal().get());
                    maybePopulateRenderer();

                    if (!module.hasNativeSystemCaptions()) {
                        initializeCaptionStyleViews(v);
                    }
                } catch (RuntimeException e) {
                    captionsPlugin.errorHandler.fail(make(CAPTION_VIEW_ERROR, e)
                            .setLevel(Level.NONFATAL)
                            .addMessage("Failed to complete process with ID R.id.caption_style_config " +
                                        "or R.id.vmn_caption_dialog_container."));
                }
            } else {
                // With no captions_root there is nowhere to render, so the renderer is dropped and
                // a nonfatal error is reported.
                clipCaptionRenderer = Optional.empty();
                captionsPlugin.errorHandler.fail(make(CAPTION_VIEW_ERROR)
                        .setLevel(Level.NONFATAL)
                        .addMessage("Must provide FrameLayout with ID R.id." +
                                "captions_root for captions to render into."));
            }
        }).orElseDo(() -> clipCaptionRenderer = Optional.empty());
    }

    /**
     * Runs at most once per clip; the flag is set before the clip is checked, so a call with no
     * clip still uses up the attempt.
     */
    final void prepareSidecarCaptionsIfAvailable() {
        if (attemptMadeForSideCarPreparation.compareAndSet(false, true)) {
            // Caption available and captions enabled, preload sidecar captions.
            clip.with(c -> {
                Map<CaptionType, URI> map = c.getCaptions();
                // TTML is preferred when the clip lists it; otherwise WEBVTT is used.
                CaptionType type = map.containsKey(CaptionType.TTML)
                        ? CaptionType.TTML : CaptionType.WEBVTT;

                // An empty URL is reported as a nonfatal load failure, which also marks captions
                // unavailable; a usable URL first creates the renderer and then builds the
                // streamer in the background.
                from(map, type)
                        .filter(url -> !url.toString().isEmpty(),
                                url -> delegator.captionsFailed(
                                        make(CAPTION_LOAD_ERROR).addMessage("Captions URL empty")
                                                    .setLevel(Level.NONFATAL)))
                        .with(url -> maybePopulateRenderer())
                        .with(url ->
                                futureApply(buildStreamerFor(url, type),
                                        this::updateStreamerReference,
                                        e -> delegator.captionsFailed(make(CAPTION_LOAD_ERROR, e)
                                                .setLevel(Level.NONFATAL))));
            });
        }
    }

    /**
     * Keeps a finished streamer only while a content item and clip are still loaded; an empty
     * result leaves the current field as it is.
     */
    final Void updateStreamerReference(Optional<CaptionDocumentStreamer> streamer) {
        if (contentItem.isPresent() && clip.isPresent()) {
            streamer.with(s -> {
                currentCaptionDocumentStreamer = streamer;

                if (!currentCaptionDocumentStreamer.isPresent()) {
                    throw new RuntimeException("Captions not present");
                }

                // Updates start only when captions are available and the caption layout is
                // attached to a view.
                if (areCaptionsAvailable() && baseView.getParent() != null) {
                    currentCaptionDocumentStreamer.get().setCaptionUpdaterActive(true);
                }
            });
        }

        return null;
    }

    /**
     * Waits for fut on a background task and passes its value to operation; any throwable, from
     * the future or from operation, goes to handler.
     */
    private <T> void futureApply(SignallingFuture<T> fut,
                         Consumer<T> operation,
                         Consumer<Throwable> handler) {
        backgroundExecutor.submit(() -> {
            try {
                operation.accept(fut.get());
            } catch (Throwable e) {
                handler.accept(e);
            }
        });
    }

    /**
     * Fetches the URL, parses it as UTF-8 with the parser for the caption type, and fails the
     * future on an empty document or a checked parse or IO error.
     */
    private SignallingFuture<Optional<CaptionDocumentStreamer>> buildStreamerFor(
            URI url, VMNClip.CaptionType type) {

        return backgroundExecutor.submit(() -> {
            try {
                CaptionDocument document = captionsPlugin.module.parserFor(type).parseStream(
                        captionsPlugin.httpService.get(url).asInputStream(), "UTF-8");

                if (document.getCaptions().isEmpty()) {
                    throw new RuntimeException("Empty captions");
                }

                PLog.i(TAG, "Caption loaded successfully.");

                // Returns empty when the content item was unloaded or in-band captions arrived
                // during the download, so no streamer is created for stale content.
                return contentItem.isPresent() && !receivedInBandCaption.get() ?
                        of(new CaptionDocumentStreamer(videoPlayer,
                            CaptionsPluginBinding.this,
                            captionsPlugin.errorHandler,
                            document,
                            captionsPlugin.playerContext.createMainThreadScheduler())) :
                        empty();

            } catch (XmlPullParserException | IOException e) {
                throw new RuntimeException(e);
            }
        });
    }

    /**
     * Creates the renderer lazily; if the module returns null it stays empty and the next call
     * tries again.
     */
    void maybePopulateRenderer() {
        if (parentView.isPresent() && !clipCaptionRenderer.isPresent()) {
            clipCaptionRenderer = ofNullable(captionsPlugin.module.getRenderer(rootRectangle));
        }
    }

    Optional<ClipCaptionRenderer> getRenderer() {
        return this.clipCaptionRenderer;
    }

    /**
     * Switching on uses the existing in-band path if cues have arrived, or else starts the
     * once-per-clip sidecar load; INVISIBLE rather than GONE keeps the caption area's layout space
     * when switching off.
     */
    public void setCaptionsActive(boolean value) {
        if (value) {
            if (receivedInBandCaption.get()) {
                maybePopulateRenderer();
            } else {
                prepareSidecarCaptionsIfAvailable();
            }

            rootRectangle.setVisibility(View.VISIBLE);
        } else {
            rootRectangle.setVisibility(View.INVISIBLE);
        }

        // Delegates are notified and any streamer is started or stopped on every call, even when
        // the value has not changed.
        delegator.captionActivityChanged(value);
        currentCaptionDocumentStreamer.with(s -> s.setCaptionUpdaterActive(value));
    }

    public void showStyleConfig() {
        styleConfigView.with(v -> {
            // Passes whether captions are currently on, so the sample text in the style view can
            // match the live state.
            v.setSampleText(areCaptionsActive());
            v.setVisibility(View.VISIBLE);
        });
    }

    public void hideStyleConfig() {
        // Refreshes the sidecar caption before hiding, then toggles playWhenReady, which resumes
        // playback only if this binding paused it.
        forceUpdateSideCarCaption();

        styleConfigView.with(v ->
                v.setVisibility(View.GONE));

        togglePlayWhenReady();
    }

    public void forceUpdateSideCarCaption() {
        currentCaptionDocumentStreamer.with(s -> s.update());
    }

    public RootRectangle getRootRectangle() {
        return this.rootRectangle;
    }

    /**
     * Hides the in-app popup before opening the device caption settings; a failure to open them is
     * reported as nonfatal.
     */
    private void openDeviceCaptioning() {
        // Hide popup before opening native dialog.
        popupPresenter.with(p ->
                p.getRootView().setVisibility(View.GONE));

        try {
            module.getAndroidCaptionManager().openDeviceCaptioning();
        } catch (RuntimeException e) {
            captionsPlugin.errorHandler.fail(make(CAPTION_VIEW_ERROR, e)
                    .setLevel(Level.NONFATAL)
                    .addMessage("Failed to open device caption setting."));
        }
    }

    /**
     * Toggles visibility state of popup dialog that gives user option to customize caption style
     * or launch device caption settings.
     */
    public void togglePopupDisplay() {
        // Toggles the popup and playback together; with no presenter, nothing happens.
        popupPresenter.with(p -> {
            p.togglePopupViewVisibility();
            togglePlayWhenReady();
        });
    }

    /**
     * Toggles player playWhenReady flag, resuming only if this binding paused it.
     */
    public void togglePlayWhenReady() {
        // For example, while playing the first call pauses and sets the flag; the next call finds
        // playback paused and sets playWhenReady to true, clearing the flag; if the user had
        // paused playback, the flag is false and playback stays paused.
        if (videoPlayer.willPlayWhenReady()) {
            videoPlayer.setPlayWhenReady(false);
            didCaptionPopupTogglePause = true;
        } else {
            videoPlayer.setPlayWhenReady(didCaptionPopupTogglePause);
            didCaptionPopupTogglePause = false;
        }
    }

    @Override public void registerDelegate(CaptionsPlugin.Delegate delegate) {
        repeater.registerDelegate(delegate);
    }

    @Override public void unregisterDelegate(CaptionsPlugin.Delegate delegate) {
        repeater.unregisterDelegate(delegate);
    }

    /**
     * Stops the streamer and releases delegates before closing the background executor.
     */
    @Override public void close() {
        closeStreamer();
        repeater.close();
        delegateManager.close();
        backgroundExecutor.close();
    }

    /**
     * Called from the background executor when in-band cues take over, and from close.
     */
    final void closeStreamer() {
        currentCaptionDocumentStreamer.with(s -> {
            s.setCaptionUpdaterActive(false);
            s.close();
        });
        currentCaptionDocumentStreamer = Optional.empty();
    }

    /**
     * Supplies the shared caption on/off signal that this binding reads and subscribes to.
     */
    public interface CaptionStateProvider {
        SignallingReference<Boolean> getCaptionStateSignal();
    }
}
