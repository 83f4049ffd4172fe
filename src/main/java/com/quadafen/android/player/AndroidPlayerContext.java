/*
 * Builds the Android player runtime and wires it together. One context lazily creates shared
 * services and caches them in fields: the preload controller, the buffer controller, the bandwidth
 * estimator, the player resources and the per-second updater. prepareSession sends content
 * sessions to the preload controller. PlayerBuilder fills in defaults and assembles an ExoPlayer
 * core, a content player and the public player around a new control thread. Every player built
 * receives the same plugin set, and playerInitialized is raised with each new player.
 */
package com.quadafen.android.player;

import android.app.Application;
import android.content.res.Resources;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.google.android.exoplayer.upstream.BandwidthMeter;
import com.google.android.exoplayer.upstream.DefaultBandwidthMeter;
import com.quadafen.android.auth.AuthBridge;
import com.quadafen.android.concurrent.LooperExecutor;
import com.quadafen.android.concurrent.LooperExecutorWrapper;
import com.quadafen.android.concurrent.SelfLooperExecutor;
import com.quadafen.android.concurrent.WeakHandler;
import com.quadafen.android.log.DefaultLogHandler;
import com.quadafen.android.net.Networking;
import com.quadafen.android.player.api.PreparedContentItem;
import com.quadafen.android.player.api.VMNPlayerContext;
import com.quadafen.android.player.api.VMNVideoPlayer;
import com.quadafen.android.player.exo.ExoBufferController;
import com.quadafen.android.player.exo.ExoCorePlayer;
import com.quadafen.android.player.exo.ExoModule;
import com.quadafen.android.player.exo.ExoPreparedRendition;
import com.quadafen.android.player.instrumentation.InstrumentationSession;
import com.quadafen.android.player.model.MGID;
import com.quadafen.android.player.model.VMNContentSession;
import com.quadafen.android.player.rendition.BufferController;
import com.quadafen.concurrent.BasicSignal;
import com.quadafen.concurrent.Scheduler;
import com.quadafen.concurrent.SchedulerUpdater;
import com.quadafen.concurrent.SettableSignallingFuture;
import com.quadafen.concurrent.SignallingExecutor;
import com.quadafen.concurrent.SignallingExecutors;
import com.quadafen.concurrent.Updater;
import com.quadafen.functional.Optional;
import com.quadafen.functional.Supplier;
import com.quadafen.log.PLog;
import com.quadafen.mgmt.Lazy;
import com.quadafen.mgmt.Owned;
import com.quadafen.net.ConnectionType;
import com.quadafen.util.ErrorCode;
import com.quadafen.util.ErrorHandler;
import com.quadafen.util.Functional;
import com.quadafen.util.PlayerException;
import com.quadafen.util.Utils;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

public class AndroidPlayerContext extends JavaPlayerContext implements VMNPlayerContext {

    static {
        //We're disabling keepalive for the affected OS versions
        if (Build.VERSION.SDK_INT <= 16) {
            PLog.w("AndroidPlayerContext.class","Android API 16 and below has a bug with SSL socket reuse.  Disabling keepalive for this platform");
            // Setting http.keepAlive to false stops HttpURLConnection from reusing pooled
            // connections. It applies to the whole process, because this block runs once when the
            // class is loaded.
            System.setProperty("http.keepAlive", "false");
        }

        // Installs a process-wide in-memory cookie store, so cookies from one HTTP response go out
        // on later requests that use the default handler. Any default handler set earlier is
        // replaced.
        CookieHandler.setDefault(new CookieManager());

        // Routes PLog output through the Android handler from class load onward, before any
        // instance exists.
        PLog.setLogHandler(new DefaultLogHandler());
    }

    private final String TAG = Utils.generateTagFor(this);
    /**
     * Raised once for each player that createVideoPlayer builds, so listeners hear about every
     * player from this context.
     */
    @Owned private final BasicSignal<VMNVideoPlayer> playerInitialized = new BasicSignal<>();
    /**
     * Shared by every player built here. Registering the same plugin twice keeps a single entry,
     * and the iteration order is not defined.
     */
    private final Set<VMNPlayerPlugin<?>> plugins = new HashSet<>(5);

    /**
     * Created on the first get(), which reads the catalog, background executor and buffer
     * controller at that moment. All prepareSession calls then share this one instance.
     */
    @Owned
    public final Lazy<ContentPreloadController<ExoPreparedRendition>> contentPreloadController =
            Functional.lazy(() -> new ContentPreloadController<>(getCatalog(), getBackgroundExecutor(), getBufferController()));
    /**
     * These three stay null until their getters first run, and are reused after that.
     */
    @Owned protected PlayerResources playerResources;
    @Owned protected Updater perSecondUpdater;
    @Owned protected BandwidthEstimator bandwidthEstimator;
    private final Application appContext;
    private final Supplier<ConnectionType> connectionTypeSupplier;
    /**
     * Filled by getExoBufferController and shared by the preload controller and every player.
     */
    private ExoBufferController bufferController;

    public AndroidPlayerContext(final Application appContext, final String advertisingId,
                                final AuthBridge authBridge, int bufferDepth) {
        super(authBridge, advertisingId, bufferDepth);

        this.appContext = appContext;
        // The connection type is read again on every get(), so the estimator's fallback follows
        // network changes.
        this.connectionTypeSupplier = () -> Networking.getCurrentConnectionType(appContext);
    }

    @Override
    public BasicSignal<VMNVideoPlayer> playerInitialized() {
        return playerInitialized;
    }

    public VMNContentSession.Builder buildSession(MGID mgid, String appName, boolean isCoppaCompliant) {
        return new VMNContentSession.Builder(mgid, appName, isCoppaCompliant);
    }

    /**
     * The instrumentation session needs the prepared item, while the item's background task needs
     * the session. So an unset future is passed in first and set right after prepare returns; the
     * task waits on it.
     */
    public PreparedContentItem<ExoPreparedRendition> prepareSession(final VMNContentSession session) {
        final SettableSignallingFuture<InstrumentationSession> instrumentationSessionFuture = new SettableSignallingFuture<>();
        PreparedContentItem<ExoPreparedRendition> res = contentPreloadController.get().prepare(session, instrumentationSessionFuture);
        instrumentationSessionFuture.set(getInstrumentationService().newSession(getUserSessionId(), res));
        return res;
    }

    public BandwidthEstimator getBandwidthEstimator() {
        BandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
        if (bandwidthEstimator == null) {
            // The estimator is built only on the first call, and it captures the meter created
            // during that call. count is the number of ended transfers and serves as the quality
            // figure.
            bandwidthEstimator = new BandwidthEstimator() {

                private int count;

                @Override
                public int getBandwithEstimateQuality() {
                    return count;
                }

                @Override
                public long getCurrentBandwidthEstimate() {
                    // Fall back to a fixed guess until a few transfers have been measured
                    if (bandwidthEstimator.getBandwithEstimateQuality() < 3) {
                        return connectionTypeSupplier.get() == ConnectionType.Wifi ? 2_000_000L : 400_000L;
                    }
                    return bandwidthMeter.getBitrateEstimate();
                }

                @Override
                public void recordConnectionEstablished() {
                    bandwidthMeter.onTransferStart();
                }

                @Override
                public void recordConnectionEnded() {
                    // Only ended transfers advance count, so a connection that is opened but never
                    // ended does not raise the quality.
                    count += 1;
                    bandwidthMeter.onTransferEnd();
                }

                @Override
                public void recordBytes(int data) {
                    bandwidthMeter.onBytesTransferred(data);
                }
            };
        }
        return bandwidthEstimator;
    }

    public Supplier<ConnectionType> getConnectionTypeSupplier() {
        return connectionTypeSupplier;
    }

    public PlayerBuilder buildPlayer() {
        return new PlayerBuilder();
    }

    /**
     * Any setting left unset stays null, and createVideoPlayer replaces it: the main looper for
     * responses, autoplay on, offscreen rendering off.
     */
    public class PlayerBuilder {
        private Boolean autoPlay;
        private Boolean offScreenRender;
        private Looper responseLooper;

        public PlayerBuilder autoPlay(Boolean v) {
            this.autoPlay = v;
            return this;
        }

        public PlayerBuilder offScreenRender(Boolean v) {
            this.offScreenRender = v;
            return this;
        }

        public PlayerBuilder responseLooper(Looper v) {
            this.responseLooper = v;
            return this;
        }

        public VMNVideoPlayerImpl build() {
            return createVideoPlayer(responseLooper, autoPlay, offScreenRender);
        }
    }

    /**
     * Builds a chain of core player, content player and public player that all share one new
     * control thread. Each player therefore gets its own thread, while the buffer controller is
     * shared across players. The public player runs on the main looper and delivers responses
     * through the chosen response looper.
     */
    private VMNVideoPlayerImpl createVideoPlayer(Looper responseLooper, Boolean autoPlay, Boolean offScreenRender) {
        Looper responseLooperWithDefault = Utils.withDefault(responseLooper, Looper.getMainLooper());
        Boolean autoPlayWithDefault = Utils.withDefault(autoPlay, Boolean.TRUE);
        Boolean offScreenRenderWithDefault = Utils.withDefault(offScreenRender, Boolean.FALSE);

        final ErrorHandler errorHandler = getErrorHandler();
        final LooperExecutor controlThread = createPlayerControlThread();
        ExoBufferController bufferController = getExoBufferController();
        ExoCorePlayer corePlayer = exoModule().exoCorePlayer(
                controlThread, offScreenRenderWithDefault
        );
        ContentPlayer contentPlayer = new ContentPlayerImpl(
                corePlayer, controlThread, bufferController,
                this, errorHandler
        );
        final VMNVideoPlayerImpl vmnPlayerController = new VMNVideoPlayerImpl(
                contentPlayer, corePlayer, controlThread,
                getInstrumentationSessionFinder(),
                errorHandler,
                Looper.getMainLooper(),
                Optional.of(new LooperExecutorWrapper(responseLooperWithDefault)),
                plugins, autoPlayWithDefault, new LoadingManager()
        );
        // Listeners are signalled before the new player is returned to the caller of build().
        playerInitialized.raise(vmnPlayerController);
        return vmnPlayerController;
    }

    public LooperExecutor createPlayerControlThread() {
        // Each call creates a new executor named controlThread. An uncaught exception on it is
        // reported to the error handler as a fatal GENERAL_ERROR that names the thread.
        return new SelfLooperExecutor(
                "controlThread", getCollectionMonitor(), (t, e) ->
                getErrorHandler().fail(
                    PlayerException.make(ErrorCode.GENERAL_ERROR, e)
                            .addMessage("On control thread " + t.getName())
                            .setLevel(PlayerException.Level.FATAL)
                )
        );
    }

    public void registerPlugin(VMNPlayerPlugin<?> plugin) {
        PLog.i(TAG, "Registering plugin " + plugin);
        plugins.add(plugin);
}

    @SuppressWarnings("unchecked")
    public <T extends VMNPlayerPlugin<?>> Optional<T> findPlugin(Class<T> clazz) {
        for (VMNPlayerPlugin<?> plugin : plugins) {
            if (plugin.getClass().equals(clazz)) {
                return Optional.of((T) plugin);
            }
        }
        return Optional.empty();
    }

    public Application getAppContext() {
        return appContext;
    }

    public Resources getResources() {
        return appContext.getResources();
    }

    @Override
    public Scheduler createMainThreadScheduler() {
        // Returns a new scheduler bound to the main looper on every call.
        return new WeakHandler(Looper.getMainLooper());
    }

    @Override
    public PlayerResources getPlayerResources() {
        // Created on the first call from the application resources, the advertising id and the
        // package name, then reused.
        if (playerResources == null) {
            playerResources = new AndroidPlayerResources(
                getResources(),
                getAdvertisingId(),
                getAppContext().getPackageName()
            );
        }
        return playerResources;
    }

    @Override
    public Updater getPerSecondUpdater() {
        if (perSecondUpdater == null) {
            // Ticks once per second on a scheduler bound to the main looper.
            perSecondUpdater = new SchedulerUpdater(
                createMainThreadScheduler(), 1L, TimeUnit.SECONDS
            );
        }
        // start() is invoked on every call, not only when the updater is created.
        perSecondUpdater.start();
        return perSecondUpdater;
    }

    public SignallingExecutor getMainThreadExecutor() {
        // Wraps a new executor on every call. A task submitted from the main thread runs inline
        // before execute returns; a task from any other thread is posted to the main looper's
        // queue.
        return SignallingExecutors.signallingExecutor(new Executor() {
            private final Handler handler = new Handler(Looper.getMainLooper());

            @Override
            public void execute(Runnable command) {
                // Run inline when already on the main thread, otherwise post to it
                if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
                    command.run();
                } else {
                    handler.post(command::run);
                }
            }
        });
    }

    public ExoModule exoModule() {
        // Returns a new ExoModule on every call, bound to this context.
        return new ExoModule(this, getAppContext());
    }

    public BufferController<ExoPreparedRendition> getBufferController() {
        return getExoBufferController();
    }

    public ExoBufferController getExoBufferController() {
        // Creation goes through the overridable provideBufferController, so a subclass can supply
        // its own controller. That controller is then cached here.
        if (bufferController == null) bufferController = provideBufferController();
        return bufferController;
    }

    protected ExoBufferController provideBufferController() {
        // Takes the buffer depth and user agent from the base context and attaches the shared
        // bandwidth estimator, creating the estimator now if it does not exist yet.
        final ExoBufferController b = new ExoBufferController.Builder(Looper.getMainLooper(), getAppContext())
                .frameAccurateSeeking(true)
                .bufferSize(getBufferDepth())
                .userAgent(getUserAgent())
                .bandwidthEstimator(getBandwidthEstimator())
                .build();
        return b;
    }
}
