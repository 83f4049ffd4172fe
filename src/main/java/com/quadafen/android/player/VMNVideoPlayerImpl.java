/*
 * Coordinates video playback by keeping a FIFO queue of prepared content items and handing the
 * next one to the content player whenever playback needs to move on. Events from the content
 * player, the core player and the error handler are turned into delegate callbacks, plugin hooks,
 * instrumentation milestones and loading-spinner tokens. Queue and playback changes run as tasks
 * submitted to the control thread, while view work is posted to the main-looper handler. An item
 * finishing completed, or a critical error, advances to the next queued item; a fatal error closes
 * the whole controller.
 */
package com.quadafen.android.player;

import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;

import com.quadafen.android.R;
import com.quadafen.android.concurrent.LooperExecutor;
import com.quadafen.android.concurrent.WeakHandler;
import com.quadafen.android.player.api.PreparedContentItem;
import com.quadafen.android.player.api.VMNPlayerDelegate;
import com.quadafen.android.player.api.VMNVideoPlayer;
import com.quadafen.android.player.instrumentation.InstrumentationSession;
import com.quadafen.android.player.instrumentation.InstrumentationSessionFinder;
import com.quadafen.android.player.model.PlayheadInterval;
import com.quadafen.android.player.model.PlayheadPosition;
import com.quadafen.android.player.model.VMNClip;
import com.quadafen.android.player.model.VMNContentItem;
import com.quadafen.android.player.model.VMNContentSession;
import com.quadafen.android.player.view.VideoSurfaceView;
import com.quadafen.concurrent.SignallingExecutor;
import com.quadafen.concurrent.SignallingReference;
import com.quadafen.functional.Consumer;
import com.quadafen.functional.Optional;
import com.quadafen.log.PLog;
import com.quadafen.mgmt.DelegateManager;
import com.quadafen.mgmt.Owned;
import com.quadafen.mgmt.RegisteringRepeater;
import com.quadafen.util.ErrorCode;
import com.quadafen.util.ErrorHandler;
import com.quadafen.util.PlayerException;
import com.quadafen.util.Utils;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public class VMNVideoPlayerImpl implements VMNVideoPlayer
{
    /**
     * Reported at most once per enqueued item, from beforeClip, the first time one of its clips is
     * about to play.
     */
    public static final InstrumentationSession.MilestoneType PlayedFirstFrameOfVideo =
            new InstrumentationSession.MilestoneType("PlayedFirstFrameOfVideo");
    /**
     * Reported in clipStarted together with the rendition URI, after which the instrumentation
     * session is closed.
     */
    public static final InstrumentationSession.MilestoneType ReceivedPlayRequest =
            new InstrumentationSession.MilestoneType("ReceivedPlayRequest");
    public static final InstrumentationSession.PropertyKey VideoRenditionUriKey =
            new InstrumentationSession.PropertyKey("VideoRenditionUriKey");

    private final String TAG = Utils.generateTagFor(this);

    @Owned
    private final CorePlayer corePlayer;
    private final WeakHandler handler;
    private final boolean autoplay;
    @Owned
    private final Consumer<LoadingManager.State> spinnerListener;
    @Owned
    final RegisteringRepeater<VMNPlayerDelegate> delegator;
    @Owned
    private final DelegateManager delegateManager = new DelegateManager();
    @Owned
    private Optional<ErrorSlatePresenter> slatePresenter = Optional.empty();
    /**
     * Holds one flag per item added by enqueue, so the ReceivedPlayRequest milestone fires for the
     * first clip only; weak keys let entries disappear once an item is no longer referenced
     * elsewhere.
     */
    @Owned
    final Map<VMNContentItem, AtomicBoolean> hasStartedFirstClipForItem = new WeakHashMap<>();
    @Owned
    private final ContentPlayer contentPlayer;
    @Owned
    private final LooperExecutor controlThread;

    @Owned
    final PlayerPluginManager pluginManager;

    /**
     * Read and changed only inside control-thread tasks (enqueue, advance, clear); items leave
     * from the front.
     */
    private final List<PreparedContentItem<?>> queue = new LinkedList<>();
    private final ErrorHandler errorHandler;

    private Optional<View> view = Optional.empty();

    /**
     * Holds the last error that reached the CRITICAL branch of the error-handler listener.
     */
    public final SignallingReference<PlayerException> exceptionReference = new SignallingReference<>(null);
    @Owned
    private final LoadingManager loadingManager;
    private ProgressBar loaderView;
    /**
     * True only after an item ended completed; reset when an item loads or a clip starts, and read
     * by enqueue to decide whether to start the new item at once.
     */
    boolean contentFullyWatched;

    public VMNVideoPlayerImpl(@Owned ContentPlayer contentPlayer,
                              @Owned CorePlayer<?> corePlayer,
                              @Owned LooperExecutor controlThread,
                              InstrumentationSessionFinder instrumentationSessionFinder,
                              ErrorHandler errorHandler,
                              Looper mainLooper,
                              Optional<SignallingExecutor> callbackExecutor,
                              Set<VMNPlayerPlugin<?>> plugins,
                              boolean autoplay,
                              LoadingManager loadingManager)
    {
        PLog.i(TAG, "Initializing player controller");

        this.contentPlayer = Utils.requireArgument("contentPlayer", contentPlayer);
        this.corePlayer = Utils.requireArgument("corePlayer", corePlayer);
        this.controlThread = Utils.requireArgument("controlThread", controlThread);
        this.errorHandler = Utils.requireArgument("errorHandler", errorHandler);
        Utils.requireArgument("mainLooper", mainLooper);
        this.handler = new WeakHandler(mainLooper);
        Utils.requireArgument("callbackExecutor", callbackExecutor);
        this.autoplay = autoplay;
        this.loadingManager = loadingManager;
        // Runs on the main looper, because the loading manager may signal from any thread: shows
        // the progress bar for BUSY and hides it for every other state.
        this.spinnerListener = state -> {
            handler.post(()->{//Get the progress View
                // The panel is looked up again on each change so that a view swapped in by setView
                // is used; with no view, the last found bar, if any, is still updated.
                if(view.isPresent())
                {
                    loaderView = (ProgressBar) view.get().findViewById(R.id.loading_panel);
                }
                if(loaderView != null)
                {
                    loaderView.setVisibility((state == LoadingManager.State.BUSY) ? View.VISIBLE : View.GONE); // Show the spinner only while busy
                }
            });
        };
        loadingManager.currentLoaderState.notify(spinnerListener);
        // Uses the callback executor when one is given; events are sent through delegator.get(),
        // the same repeater that registerDelegate and unregisterDelegate update.
        this.delegator = callbackExecutor.transform(e -> new RegisteringRepeater<>(VMNPlayerDelegate.class, e))
                                         .orElseGet(() -> new RegisteringRepeater<>(VMNPlayerDelegate.class));
        // Plugins are handed the same delegate target that this class uses for its own events.
        this.pluginManager =
                new PlayerPluginManager(this, controlThread, plugins, delegator.get(), errorHandler);

        // Registrations go through delegateManager so that close() can remove them all at once.
        delegateManager.register(contentPlayer, new ContentPlayer.DelegateBase() {
            @Override
            public void beforeContentItem(PreparedContentItem contentItem, PreparedContentItem.Data data) {
                pluginManager.beforeContent(contentItem, data);
            }

            @Override
            public void contentItemLoaded(VMNContentItem contentItem, PlayheadPosition position) {
                contentFullyWatched = false;
                delegator.get().didLoadContentItem(contentItem);
            }

            @Override
            public void contentItemStarted(VMNContentItem contentItem, PlayheadPosition position) {
                delegator.get().didStartContentItem(contentItem);
            }

            @Override
            public void clipLoaded(VMNContentItem contentItem, VMNClip clip) {
                delegator.get().didLoadClip(contentItem, clip);
            }

            @Override
            public void beforeClip(VMNContentItem contentItem, VMNClip clip, PlayheadPosition position) {
                // Items not added through enqueue have no flag, so Optional.from yields empty and
                // no milestone is sent; compareAndSet makes a second clip of the same item skip
                // it.
                Optional.from(hasStartedFirstClipForItem, contentItem).with(hasHitFirstClip -> {
                    if (hasHitFirstClip.compareAndSet(false, true)) {
                        instrumentationSessionFinder.sessionFor(contentItem).with(session ->
                                session.milestoneReached(ReceivedPlayRequest));
                    }
                });

                pluginManager.beforeClip(contentItem, clip);
            }

            @Override
            public void clipStarted(VMNContentItem contentItem, VMNClip clip, PlayheadPosition position) {

                instrumentationSessionFinder.sessionFor(contentItem).with(session -> {
                    session.propertySet(VideoRenditionUriKey, clip.getRendition().getSource().toString());
                    session.milestoneReached(PlayedFirstFrameOfVideo);
                    session.close();
                });
                // The "clipStartedToken" pushed here is popped in clipEnded, so each clip holds
                // the spinner state ACTIVE while it plays.
                loadingManager.push(LoadingManager.State.ACTIVE,"clipStartedToken");
                contentFullyWatched = false;
                delegator.get().didStartClip(contentItem, clip);
            }

            @Override
            public void clipUnloaded(VMNContentItem contentItem, VMNClip clip) {
                delegator.get().didUnloadClip(contentItem, clip);
            }

            @Override
            public void positionChanged(VMNContentItem contentItem, PlayheadInterval interval) {
                // Stalled and Unstalled push and pop "stalledToken" so the spinner is BUSY for the
                // length of a stall; Seeked sends willSeek and then didSeek back to back, after
                // the position has already changed.
                switch (interval.getType()) {
                    case Started:
                        delegator.get().didPlay(interval.getTo());
                        break;
                    case Stopped:
                        delegator.get().didStop(interval.getTo());
                        break;
                    case Stalled:
                        loadingManager.push(LoadingManager.State.BUSY,"stalledToken");
                        delegator.get().didStall(interval.getTo());
                        break;
                    case Unstalled:
                        loadingManager.pop("stalledToken");
                        delegator.get().didEndStall(interval.getTo());
                        break;
                    case Seeked:
                        delegator.get().willSeek(interval);
                        delegator.get().didSeek(interval);
                        break;
                    case Advanced:
                        delegator.get().didProgress(interval);
                        break;
                }
            }

            @Override
            public void clipEnded(VMNContentItem contentItem, VMNClip clip, boolean completed) {
                loadingManager.pop("clipStartedToken");
                // The clip counts as finished when the absolute playhead is at or past the clip's
                // end position, e.g. end 30 s and playhead 29.5 s gives false; a clip with no end
                // position is reported as finished.
                final PlayheadPosition.Absolute position = contentPlayer.getPosition().asAbsolute(contentItem);
                delegator.get().didEndClip(contentItem, clip, contentItem.getClipEndPosition(clip)
                                                                         .transform(e -> position.compareTo(e) >=
                                                                                         0)
                                                                         .orElse(true));
            }

            @Override
            public void contentItemEnded(VMNContentItem contentItem, boolean completed) {
                // Pops the "enqueueLoadingToken" pushed by enqueue; only an item that ended
                // completed moves on to the next queued item, an incomplete one does not.
                delegator.get().didEndContentItem(contentItem, completed);
                loadingManager.pop("enqueueLoadingToken");
                contentFullyWatched = completed;
                if (completed) {
                    advance();
                }
            }

            @Override
            public void contentItemUnloaded(VMNContentItem contentItem) {
                delegator.get().didUnloadContentItem(contentItem);
            }
        });

        delegateManager.register(corePlayer, new CorePlayer.DelegateBase() {
            @Override
            public void temporalTagCrossed(long position, String tag, byte[] data) {
                // The tag is reported with the content player's current playhead.
                delegator.get().didSeeTemporalTag(contentPlayer.getPosition(), tag, data);
            }

            @Override
            public void error(PlayerException error) {
                // Routed through the shared error handler so core-player errors reach the
                // level-based listener registered below.
                errorHandler.fail(error);
            }
        });

        // CRITICAL errors pause playback, are stored in exceptionReference and skip to the next
        // queued item; FATAL errors close the controller; every error, of any level, is then
        // passed on to the delegates.
        delegateManager.register(errorHandler, error -> {
            if (error.getLevel() == PlayerException.Level.CRITICAL) {
                setPlayWhenReady(false);
                exceptionReference.set(error);
                advance();
            }

            if (error.getLevel() == PlayerException.Level.FATAL) {
                close();
            }

            delegator.get().didEncounterError(error);
        });
    }

    /**
     * All work, including the argument check, runs inside the control-thread task, so a null item
     * fails there and not on the calling thread.
     */
    public void enqueue(PreparedContentItem<?> preparedItem) {
        controlThread.submit(() -> {
            PLog.i(TAG, "Enqueuing " + Utils.requireArgument("preparedItem", preparedItem));

            queue.add(preparedItem);

            // The first-clip flag is created only once the item's data becomes available, since
            // the content item comes from that data.
            preparedItem.getData().notify(data -> {
                final VMNContentItem item = data.get().getContentItem();
                hasStartedFirstClipForItem.put(item, new AtomicBoolean(false));
            });
            //If there's nothing in the player or it was fully watched, tell the spinner we're busy
            if(!contentPlayer.getContent().isPresent() || contentFullyWatched)
            {
                // Starts the item at once only when nothing is loaded or the last item ended
                // completed; otherwise it waits in the queue until the current item completes or
                // advance is called.
                loadingManager.push(LoadingManager.State.BUSY,"enqueueLoadingToken");
                advance();
            }
        });
    }

    @Override
    public Optional<VMNContentItem> getCurrentContentItem() {
        return contentPlayer.getContent();
    }

    /**
     * Builds a snapshot on the calling thread from the current item and position; plugins may add
     * to the builder before it is built, and with no loaded content the result is empty.
     */
    public Optional<VMNContentSession> getPlaybackState() {
        final Optional<VMNContentItem> contentItem = contentPlayer.getContent();
        return contentItem.isPresent() ?
               contentItem.transform(content -> {
                   final VMNContentSession.Builder builder = new VMNContentSession.Builder(content)
                           .position(getPosition());

                   pluginManager.beforeSavedSession(content, builder);

                   return Optional.of(builder.build());
               }).get() :
               Optional.empty();
    }

    public boolean willAutoplay() {
        return autoplay;
    }

    /**
     * Plugins are told of the interruption right away on the calling thread, before the queued
     * task runs; with an empty queue the task does nothing.
     */
    public void advance() {
        pluginManager.interrupted();
        controlThread.submit(() -> {
            try {
                if (!queue.isEmpty()) {
                    // Without autoplay the play-when-ready flag is left as it is, so the next item
                    // may load paused.
                    if (autoplay) {
                        setPlayWhenReady(true);
                    }
                    PreparedContentItem<?> next = queue.remove(0);
                    pluginManager.beforeSessionStart(next.getSession());
                    PLog.i(TAG, String.format("Advancing to next queued item (%s)", next));
                    // A previous error slate is hidden before the next item is shown.
                    if (slatePresenter.isPresent()) {
                        slatePresenter.get().hideErrorSlate();
                    }
                    contentPlayer.setContent(Optional.of(next));
                }
            } catch (RuntimeException e) {
                // Runtime failures while switching items are reported through the error handler as
                // GENERAL_ERROR instead of escaping the task.
                errorHandler.fail(PlayerException.make(ErrorCode.GENERAL_ERROR, e));
            }
        });
    }

    /**
     * Drops every pending item, unloads the current content and releases the enqueue spinner
     * token, all on the control thread.
     */
    public void clear() {
        pluginManager.interrupted();
        controlThread.submit(() -> {
            PLog.i(TAG, "Stopping playback and clearing pending sessions");

            queue.clear();
            if (slatePresenter.isPresent()) {
                slatePresenter.get().hideErrorSlate();
            }
            contentPlayer.setContent(Optional.empty());
            loadingManager.pop("enqueueLoadingToken");
        });
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        controlThread.submit(() -> {
            // Plugins are notified only on a real change, so repeating the current value does not
            // reach beforePlayWhenReady.
            if (contentPlayer.willPlayWhenReady() != playWhenReady) {
                PLog.d(TAG, "Updating playWhenReady to " + playWhenReady);

                pluginManager.beforePlayWhenReady(playWhenReady);
                contentPlayer.setPlayWhenReady(playWhenReady);
            }
        });
    }

    @Override
    public boolean willPlayWhenReady() {
        return contentPlayer.willPlayWhenReady();
    }

    @Override
    public void setPosition(PlayheadPosition position) {
        controlThread.submit(() -> {
            // A seek to the current position is skipped; a failing seek is raised as CRITICAL,
            // which pauses playback and advances through the error-handler listener.
            if (!contentPlayer.getPosition().equals(position)) {
                PLog.d(TAG, "Updating position to " + position);

                pluginManager.beforeSeek(position);
                try {
                    contentPlayer.setPosition(position);
                } catch (RuntimeException e) {
                    errorHandler.fail(PlayerException.make(CorePlayer.PLAYBACK_ERROR, e)
                                                     .setLevel(PlayerException.Level.CRITICAL));
                }
            }
        });
    }

    @Override
    public PlayheadPosition getPosition() {
        return contentPlayer.getPosition();
    }

    public Optional<VMNPlayerPlugin.PlayerPluginBinding<?>> bindingFor(VMNPlayerPlugin<?> plugin) {
        return pluginManager.getInstance(plugin);
    }

    /**
     * The view field changes at once on the calling thread, while the slate presenter, video
     * surface and plugin view are updated on the main looper; an empty view clears the surface but
     * keeps any earlier slate presenter.
     */
    public void setView(Optional<View> view) {
        PLog.i(TAG, "Controller bound to view " + view);
        this.view = view;

        handler.post(() -> {
            if (view.isPresent()) {
                slatePresenter = Optional.of(new ErrorSlatePresenter(view.get(), this, handler));
            }

            // The surface is the VideoSurfaceView found by id inside the bound view, or null when
            // there is no view.
            corePlayer.setVideoSurface(view.transform(v -> (VideoSurfaceView) v.findViewById(R.id.video_player))
                    .orElse(null));

            pluginManager.setView(view);
        });
    }

    public Optional<View> getView() {
        return view;
    }

    public ContentPlayer getContentPlayer() {
        return contentPlayer;
    }

    public CorePlayer<?> getCorePlayer() {
        return corePlayer;
    }

    public LoadingManager getLoadingManager() {
        return loadingManager;
    }

    @Override
    public void registerDelegate(VMNPlayerDelegate delegate) {
        delegator.registerDelegate(delegate);
    }

    @Override
    public void unregisterDelegate(VMNPlayerDelegate delegate) {
        delegator.unregisterDelegate(delegate);
    }

    /**
     * Plugins are interrupted on the calling thread; disposal then runs as one control-thread
     * task, closing the control thread itself last.
     */
    @Override
    public void close() {
        pluginManager.interrupted();

        controlThread.submit(() -> {
            PLog.i(TAG, "Player controller disposed");

            corePlayer.close();
            contentPlayer.close();
            pluginManager.close();
            delegator.close();
            delegateManager.close();
            controlThread.close();
        });
    }
}
