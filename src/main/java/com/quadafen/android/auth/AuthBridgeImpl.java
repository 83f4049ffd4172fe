/*
 * Gets auth tokens from the host app on demand and shares one pending request among callers. When
 * the bridge is active and auth is required, fetchAuthInfo reuses a call that is pending or was
 * answered within the cache time. Otherwise it creates a new future, posts the host's token
 * request to the main looper and arms a timeout. authInfoProvided and authInfoFailed, called back
 * by the host or the timer, complete that future under a shared mutex, and getAuthInfo simply
 * blocks on it.
 */
package com.quadafen.android.auth;

import android.os.Looper;

import com.quadafen.android.concurrent.WeakHandler;
import com.quadafen.concurrent.SettableSignallingFuture;
import com.quadafen.concurrent.SignallingExecutors;
import com.quadafen.concurrent.SignallingFuture;
import com.quadafen.functional.Supplier;
import com.quadafen.log.PLog;
import com.quadafen.util.PlayerException;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import javax.annotation.Nonnull;

import static java.lang.String.format;
import static java.lang.System.currentTimeMillis;

public class AuthBridgeImpl implements AuthBridge {
  private static final String TAG = AuthBridgeImpl.class.getName();

  /**
   * Guards authCall and authCallTimestamp, and the transitions of the pending flag, so reuse,
   * completion and timeout checks all see one consistent state.
   */
  private final Object mutex = new Object();
  private final long authCacheTime;
  private final long authRequestTimeout;
  private final Runnable requestTokenMethod;
  private final Supplier<AuthProvider> authProviderSupplier;
  private final WeakHandler handler = new WeakHandler(Looper.getMainLooper());
  private final Timer timer = new Timer();

  private boolean active;

  /**
   * Volatile so the completion callbacks can test it outside the mutex as a cheap early exit; they
   * test it again inside before acting.
   */
  private volatile boolean authCallPending;
  /**
   * Time of the last successful answer; reset to zero on failure so a failed call never passes the
   * cache check.
   */
  private long authCallTimestamp;

  private SettableSignallingFuture<AuthInfo> authCall;

  public AuthBridgeImpl(@Nonnull Runnable requestTokenMethod,
      @Nonnull Supplier<AuthProvider> authProviderSupplier,
      int authCacheTime,
      @Nonnull TimeUnit authCacheTimeUnit,
      int authRequestTimeout,
      @Nonnull TimeUnit authRequestTimeoutUnit) {
    this.authProviderSupplier = authProviderSupplier;
    // Both durations are kept in milliseconds to compare directly with currentTimeMillis.
    this.authCacheTime = authCacheTimeUnit.toMillis(authCacheTime);
    this.authRequestTimeout = authRequestTimeoutUnit.toMillis(authRequestTimeout);
    this.requestTokenMethod = requestTokenMethod;
  }

  public AuthBridgeImpl(@Nonnull Runnable requestTokenMethod, @Nonnull Supplier<AuthProvider> authProviderSupplier) {
    // Defaults: answers are reused for 5 seconds, and a request fails after 15 seconds without a
    // reply.
    this(requestTokenMethod, authProviderSupplier, 5, TimeUnit.SECONDS, 15, TimeUnit.SECONDS);
  }

  @Nonnull
  public AuthProvider getCurrentProvider() {
    AuthProvider provider = authProviderSupplier.get();
    // A supplier that yields null is reported as the unnamed provider, keeping the @Nonnull
    // contract.
    return provider != null ? provider : AuthProvider.NO_NAME;
  }

  @Nonnull
  public AuthInfo getAuthInfo(boolean authRequired) throws PlayerException {
    PLog.v(TAG, format("getAuthInfo(authRequired=%b), active=%b", authRequired, active));

    if (active && authRequired) {
      try {
        // Blocks the calling thread until the shared call completes; runtime failures are
        // rewrapped as AUTH_ERROR.
        return fetchAuthInfo(true).get();
      } catch (RuntimeException e) {
        throw PlayerException.make(AUTH_ERROR, e);
      }
    }
    return AuthInfo.NO_AUTH;
  }

  @Nonnull
  public SignallingFuture<AuthInfo> fetchAuthInfo(boolean authRequired) {
    PLog.v(TAG, format("fetchAuthInfo(authRequired=%b): active=%b", authRequired, active));
    if (active && authRequired) {
      long timestamp = currentTimeMillis();
      // Example: with a 5000 ms cache and now at 100000, expiration is 95000, so a call answered
      // at 96000 is reused and one answered at 94000 is replaced.
      long expiration = timestamp - authCacheTime;
      final SettableSignallingFuture<AuthInfo> call;
      synchronized (mutex) {
        // Reuse a call that is still pending or was answered within the cache time
        if (authCall != null && (authCallPending || authCallTimestamp > expiration)) {
          PLog.d(TAG, "fetchAuthInfo: Reusing existing auth call");
          return authCall;
        }
        PLog.d(TAG, "fetchAuthInfo: Registering new auth call");
        authCall = new SettableSignallingFuture<>();
        authCallPending = true;
        call = authCall;
      }
      // Posted after releasing the mutex, so the host's token request runs on the main thread and
      // never while the lock is held.
      handler.post(() -> requestTokenMethod.run());

      // Each new request arms its own timeout. It fails only its own call, and only if that call is
      // still pending when it fires.
      timer.schedule(new TimerTask() {
        @Override
        public void run() {
          synchronized (mutex) {
            if (authCallPending && authCall == call) {
              authInfoFailed(new TimeoutException("Waited more than " + authRequestTimeout + "ms"));
            }
          }
        }
      }, authRequestTimeout);
      PLog.i(TAG, "AuthInfo requested");
      return call;
    }
    return SignallingExecutors.completedFuture(AuthInfo.NO_AUTH);
  }

  public void authInfoProvided(@Nonnull AuthProvider authProvider, @Nonnull final AuthToken token) {
    PLog.v(TAG, format("authInfoProvided(%s, %s)", authProvider, token));

    if (authCallPending) {
      AuthInfo info = new AuthInfo() {
        @Nonnull
        @Override
        public AuthToken getAuthToken() {
          return token;
        }
      };

      long timestamp = currentTimeMillis();
      PLog.v(TAG, format("authInfoProvided: reset timestamp to %d; info expires at %d",
          timestamp,
          timestamp + authCacheTime));
      synchronized (mutex) {
        // Checked again under the lock because the timeout task may already have failed this call
        // between the outer check and here.
        if (authCallPending && authCall != null) {
          authCallPending = false;
          authCall.set(info);
          authCallTimestamp = timestamp;
        }
      }
      PLog.i(TAG, "AuthInfo provided: " + info);
    }
  }

  public void authInfoFailed(@Nonnull Throwable error) {
    PLog.v(TAG, "authInfoFailed()");
    if (authCallPending) {
      PLog.v(TAG, "authInfoFailed: reset timestamp to 0; info expires immediately");
      synchronized (mutex) {
        if (authCallPending && authCall != null) {
          authCallPending = false;
          authCall.setException(PlayerException.make(AUTH_ERROR, error));
          // A zero timestamp is always older than any expiration, so the next fetch starts a fresh
          // request.
          authCallTimestamp = 0;
        }
      }
    }
  }
}
