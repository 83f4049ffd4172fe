/*
 * Retries OkHttp calls that fail with an IOException from inside the interceptor itself. After
 * each failure it waits an exponentially growing delay, then blocks until the connectivity
 * manager's active-connection subject emits true, and then sends the same request again.
 * getRetryObservable joins the timer to that connectivity filter, and blockingFirst makes the wait
 * synchronous on the thread running the call.
 */
package com.obvitro.olmec.rest.http;

import com.obvitro.olmec.http.NickConnectivityManager;
import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

public class NickApiRetryOnActiveConnectionPolicy implements NickApiRetryPolicy {

    private final NickConnectivityManager connectivityManager;

    public NickApiRetryOnActiveConnectionPolicy(NickConnectivityManager connectivityManager) {
        this.connectivityManager = connectivityManager;
    }

    @Override
    public Interceptor createRetryInterceptor() {
        return new RetryInterceptor();
    }

    /**
     * Overridable; by default the delay timer runs on RxJava's computation scheduler.
     */
    Scheduler createTimerScheduler() {
        return Schedulers.computation();
    }

    Observable getRetryObservable(long delay) {
        // Emits once delay seconds have passed, then passes on only the true values from the
        // subject. False values are dropped and the wait goes on.
        return Observable.timer(delay, TimeUnit.SECONDS, createTimerScheduler())
                .flatMap(new Function<Long, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> apply(@NonNull Long ignore) throws Exception {
                        return connectivityManager
                                .getActiveConnectionSubject()
                                .filter(new Predicate<Boolean>() {
                                    @Override
                                    public boolean test(@NonNull Boolean isActive) throws Exception {
                                        return isActive;
                                    }
                                });
                    }
                });
    }

    void blockingFirst(Observable observable) {
        observable.blockingFirst();
    }

    private class RetryInterceptor implements Interceptor {
        /**
         * Kept per interceptor, not per request: nothing here resets it, so every request through
         * this instance adds to the same count.
         */
        private int retries;

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            return proceedOrWait(chain, request);
        }

        private Response proceedOrWait(Chain chain, Request request) throws IOException {
            Response response;
            try {
                response = chain.proceed(request);
            } catch (IOException io) {
                if (retries == 5) {
                    throw io;
                } else {
                    // retries values 0 to 4 give waits of 1, 2, 4, 8 and 16 seconds, so the sixth
                    // failed attempt (retries == 5) rethrows the exception.
                    Observable retryObservable = getRetryObservable((long) Math.pow(2, retries++));
                    blockingFirst(retryObservable);
                    response = proceedOrWait(chain, request);
                }
            }
            return response;
        }
    }
}
