// Small replacement for Badoo's WeakHandler (com.badoo.mobile.util), which is not served. Posted runnables
// are held strongly only by this handler, and the message queue holds them weakly: once the handler (and
// its owner) is gone, runnables still queued are dropped instead of keeping their owner alive.
package com.badoo.mobile.util;

import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class WeakHandler {
    private final Handler handler;
    private final List<Runnable> pending = new ArrayList<>();

    public WeakHandler() {
        handler = new Handler(Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper());
    }

    public final boolean postDelayed(Runnable r, long delayMillis) {
        synchronized (pending) {
            pending.add(r);
        }
        return handler.postDelayed(new WeakRunnable(pending, r), delayMillis);
    }

    private static final class WeakRunnable implements Runnable {
        private final WeakReference<List<Runnable>> pending;
        private final WeakReference<Runnable> delegate;

        WeakRunnable(List<Runnable> pending, Runnable delegate) {
            this.pending = new WeakReference<>(pending);
            this.delegate = new WeakReference<>(delegate);
        }

        @Override
        public void run() {
            Runnable r = delegate.get();
            List<Runnable> list = pending.get();
            if (r == null || list == null) return;
            synchronized (list) {
                list.remove(r);
            }
            r.run();
        }
    }
}
