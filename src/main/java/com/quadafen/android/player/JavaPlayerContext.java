/*
 * Holds the services a player needs and builds each one on demand. A getter creates its service on
 * first call, stores it in a field and returns that instance afterwards. Services are wired from
 * other getters: getCatalog pulls in the auth bridge, the config, RSS and media generation
 * services, the HTTP service they share and the background thread pool behind it. Subclasses
 * supply platform pieces such as the main-thread scheduler, the per-second updater and
 * PlayerResources. close delegates to a ReflectiveCloser built over this object.
 */
package com.quadafen.android.player;

import com.google.common.util.concurrent.ListenableFuture;
import com.quadafen.android.auth.AuthBridge;
import com.quadafen.android.player.content.MediaGenService;
import com.quadafen.android.player.content.MediaRssService;
import com.quadafen.android.player.content.PlayerConfigServiceImpl;
import com.quadafen.android.player.content.VMNCatalog;
import com.quadafen.android.player.instrumentation.InstrumentationService;
import com.quadafen.android.player.instrumentation.InstrumentationSessionFinder;
import com.quadafen.concurrent.Scheduler;
import com.quadafen.concurrent.SignallingExecutor;
import com.quadafen.concurrent.SignallingExecutors;
import com.quadafen.concurrent.Updater;
import com.quadafen.functional.Supplier;
import com.quadafen.mgmt.CollectionMonitor;
import com.quadafen.mgmt.Lazy;
import com.quadafen.mgmt.Owned;
import com.quadafen.mgmt.ReflectiveCloser;
import com.quadafen.mgmt.RetryThrottler;
import com.quadafen.mgmt.SafeCloseable;
import com.quadafen.mgmt.Singleton;
import com.quadafen.net.HttpService;
import com.quadafen.player.content.PlayerConfigService;
import com.quadafen.util.BaseErrorHandler;
import com.quadafen.util.ErrorHandler;
import com.quadafen.util.Functional;
import com.quadafen.util.JavaTimeSource;
import com.quadafen.util.Time;
import com.quadafen.util.Utils;

import java.util.Calendar;
import java.util.Date;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * Provides common base for player context.  Platform-specific methods are left abstract
 * and are expected to be implemented by each platform implementing a player context.
 * <br>
 * Services are created lazily on first access and the same instance is returned afterwards.
 */
public abstract class JavaPlayerContext implements SafeCloseable {
  /**
   * These protected fields start null and are filled by their getters; a subclass that assigns one
   * earlier has its instance returned instead of a newly built one.
   */
  @Owned
  protected VMNCatalog catalog;
  @Owned
  protected PlayerConfigService playerConfigService;
  @Owned
  protected HttpService httpService;
  @Owned
  protected MediaRssService mediaRssService;
  @Owned
  protected MediaGenService mediaGenService;
  @Owned
  protected RetryThrottler retryThrottler;
  @Owned
  protected ErrorHandler errorHandler;
  @Owned
  private HttpService.RequestHandler httpRequestHandler;
  private final ReflectiveCloser disposer = new ReflectiveCloser(this);
  private final String advertisingId;
  private final int playerBufferDepth;
  /**
   * The thread pool and collection monitor are built only on the first get of their Lazy holder,
   * and later calls return that same instance.
   */
  @Owned
  private final Lazy<SignallingExecutor> executor = Functional.lazy(JavaPlayerContext::createBackgroundExecutor);
  @Owned
  private final Lazy<CollectionMonitor> collectionMonitor = Functional.lazy(CollectionMonitor::new);
  /**
   * Generated once when the context is built, so every caller of this context sees the same
   * session id.
   */
  private final UUID userSessionId = UUID.randomUUID();
  @Owned
  private final Singleton<AuthBridge> authBridge;
  @Owned
  private final JavaTimeSource timeSource = Time.javaTimeSource();
  @Owned
  private final InstrumentationService instrumentationService = new InstrumentationService(timeSource);

  /**
   * authBridge is checked by Utils.requireArgument before being wrapped; advertisingId and
   * playerBufferDepth are stored as given and returned unchanged by their getters.
   */
  protected JavaPlayerContext(AuthBridge authBridge, String advertisingId, int playerBufferDepth) {
    this.advertisingId = advertisingId;
    this.playerBufferDepth = playerBufferDepth;
    this.authBridge = Functional.singleton(Utils.requireArgument("authBridge", authBridge));
  }

  /**
   * Auth related
   */

  public AuthBridge getAuthBridge() {
    return authBridge.get();
  }

  /**
   * Threading related
   */

  static SignallingExecutor createBackgroundExecutor() {
    // A cached thread pool starts a new thread whenever all existing ones are busy and reuses idle
    // ones, so background work is not queued behind a fixed number of workers.
    return SignallingExecutors.signallingExecutor(Executors.newCachedThreadPool());
  }

  public SignallingExecutor getBackgroundExecutor() {
    return executor.get();
  }

  public CollectionMonitor getCollectionMonitor(){
    return collectionMonitor.get();
  }

  public abstract Scheduler createMainThreadScheduler();

  public abstract Updater getPerSecondUpdater();

  /**
   * Player platform and application details
   */

  public abstract PlayerResources getPlayerResources();

  /**
   * HTTP related
   */

  public HttpService.RequestHandler getHttpRequestHandler() {
    // Built on first use; each request runs request.execute() on the background executor, and the
    // caller gets that task's future instead of waiting for the response.
    if (httpRequestHandler == null) {
      httpRequestHandler = new HttpService.RequestHandler() {
        @Override public <T> ListenableFuture<HttpService.Response<T>> handleRequest(final HttpService.Request<T> request) {
          return getBackgroundExecutor().submit(() -> request.execute());
        }

      };
    }
    return httpRequestHandler;
  }

  public RetryThrottler getRetryThrottler() {
    if (retryThrottler == null) {
      // Built with a two-second duration, and the same throttler instance is shared by every
      // caller of this context.
      retryThrottler = new RetryThrottler(2, TimeUnit.SECONDS);
    }
    return retryThrottler;
  }

  /**
   * Service providers
   */

  public ErrorHandler getErrorHandler() {
    if (errorHandler == null) {
      errorHandler = new BaseErrorHandler();
    }
    return errorHandler;
  }

  public HttpService getHttpService() {
    if (httpService == null) {
      // Calls getHttpRequestHandler, so the first access to the HTTP service also creates the
      // request handler and, later, the thread pool.
      httpService = new HttpService(getHttpRequestHandler());
    }
    return httpService;
  }

  public MediaRssService getMediaRssService() {
    if (mediaRssService == null) {
      // The RSS and media generation services share one HttpService and ErrorHandler;
      // getPlayerResources is abstract, so the subclass decides whether each service gets the same
      // resources object.
      mediaRssService = new MediaRssService(getHttpService(), getPlayerResources(), getErrorHandler());
    }
    return mediaRssService;
  }

  public MediaGenService getMediaGenService() {
    if (mediaGenService == null) {
      mediaGenService = new MediaGenService(getHttpService(), getPlayerResources(), getErrorHandler());
    }
    return mediaGenService;
  }

  public PlayerConfigService getPlayerConfigService() {
    if (playerConfigService == null) {
      // Unlike the RSS and media generation services, the config service takes the background
      // executor instead of the error handler.
      playerConfigService = new PlayerConfigServiceImpl(getHttpService(), getPlayerResources(), getBackgroundExecutor());
    }
    return playerConfigService;
  }

  public VMNCatalog getCatalog() {
    if (catalog == null) {
      // Building the catalog forces creation of every service it depends on, including the HTTP
      // stack and the background thread pool.
      catalog = new VMNCatalog(getAuthBridge(), getPlayerConfigService(), getMediaRssService(), getMediaGenService(), getBackgroundExecutor()
      );
    }
    return catalog;
  }

  /**
   * Miscellaneous settings
   */

  public String getAdvertisingId() {
    return advertisingId;
  }

  public String getUserAgent() {
    // Reads the JVM system property http.agent, which is null when the property is not set.
    return System.getProperty("http.agent");
  }

  public int getBufferDepth() {
    return playerBufferDepth;
  }

  /**
   * Factory methods
   */

  public PreloadController providePreloadController(long duration, TimeUnit durationUnit, Runnable preloadDelegate) {
    // Returns a new controller on each call; the context keeps no reference to it.
    return new PreloadController(duration, durationUnit, preloadDelegate);
  }

  public Supplier<Calendar> timeSupplier() {
    // Each call of the returned supplier makes a fresh Calendar in the default time zone, set to
    // the current wall-clock time.
    return () -> {
      Calendar calendar = Calendar.getInstance();
      calendar.setTime(new Date(System.currentTimeMillis()));
      return calendar;
    };
  }

  public UUID getUserSessionId() {
    return userSessionId;
  }

  public InstrumentationService getInstrumentationService() {
    return instrumentationService;
  }

  /**
   * Returns the same object as getInstrumentationService, seen through the session finder
   * interface.
   */
  public InstrumentationSessionFinder getInstrumentationSessionFinder(){
    return instrumentationService;
  }

  @Override public void close() {
    disposer.close();
  }

}
