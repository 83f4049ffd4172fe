/*
 * Posts runnables to an Android Handler while the message queue holds only weak wrappers. Each
 * wrapper reaches its runnable and its list node through weak references. A doubly linked list of
 * ChainedRef nodes hanging from a head sentinel holds the hard references until the task runs, is
 * removed, or close clears the list. Running a wrapper unlinks its node before calling the
 * delegate. Freed nodes go back to a small static pool, and list and pool changes are made while
 * holding the ChainedRef.class lock.
 */
package com.quadafen.android.concurrent;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.quadafen.concurrent.AbstractWeakScheduler;

import java.lang.ref.WeakReference;

public class WeakHandler extends AbstractWeakScheduler {

    private final ExecHandler mExec;
    /**
     * This is a head sentinel with a null runnable that is never unlinked. New nodes go directly
     * after it, so the newest post comes first.
     */
    private final ChainedRef mRunnables = new ChainedRef(null);
    private final Handler.Callback mCallback = null;

     static class ChainedRef {
        WeakRunnable wrapper;
        Runnable runnable;
        ChainedRef next;
        ChainedRef prev;

         static int sPoolSize;
         static ChainedRef sPool;

        public ChainedRef(Runnable r) {
            this.runnable = r;
        }

        /**
         * The unlinking itself takes no lock, and every caller shown holds the ChainedRef.class
         * lock. Re-entering that lock for the pool push is allowed.
         */
        public void remove() {
            if (this.prev != null) {
                this.prev.next = this.next;
            }
            if (this.next != null) {
                this.next.prev = this.prev;
            }
            this.prev = null;
            this.runnable = null;
            this.wrapper = null;
            synchronized (ChainedRef.class) {
                // The check runs before the increment, so the pool can grow to 16 nodes: at size
                // 15 the node is pushed and the size becomes 16, while at 16 the node is left for
                // collection.
                if (sPoolSize <= 15) {
                    // The next field doubles as the pool link, which is why the node is unlinked
                    // from its list first.
                    this.next = sPool;
                    sPool = this;
                    sPoolSize++;
                }
            }
        }

        /**
         * Splices the candidate in directly after this node.
         */
        public void insertAbove(ChainedRef candidate) {
            if (this.next != null) {
                this.next.prev = candidate;
            }
            candidate.next = this.next;
            this.next = candidate;
            candidate.prev = this;
        }

        public ChainedRef findForward(Runnable obj) {
            ChainedRef curr = this;
            while (curr != null) {
                // Because the newest nodes sit nearest the head, this returns the most recent post
                // of a runnable. A runnable posted twice loses only its later post per
                // removeCallbacks call.
                if (curr.runnable != null ? curr.runnable.equals(obj) : obj == null) {
                    return curr;
                }
                curr = curr.next;
            }
            return null;
        }

        public static ChainedRef obtain(Runnable r) {
            ChainedRef ref = null;
            synchronized (ChainedRef.class) {
                if (sPool != null) {
                    ref = sPool;
                    sPool = sPool.next;
                    sPoolSize--;
                }
            }
            // The node has already left the pool, so no other thread can see it while its runnable
            // is set.
            if (ref != null) {
                ref.runnable = r;
            } else {
                ref = new ChainedRef(r);
            }
            return ref;
        }
    }

    static class WeakRunnable implements Runnable {
        private final WeakReference<Runnable> mDelegate;
        private final WeakReference<ChainedRef> mReference;

        WeakRunnable(WeakReference<Runnable> delegate, WeakReference<ChainedRef> reference) {
            mDelegate = delegate;
            mReference = reference;
        }

        @Override
        public void run() {
            // The delegate is taken before the node is unlinked, because the node holds the only
            // hard reference and the runnable could be collected once that reference is gone.
            Runnable delegate = mDelegate.get();
            ChainedRef reference = mReference.get();
            if (reference != null) {
                synchronized (ChainedRef.class) {
                    // The node may already have been removed and reused from the pool for another
                    // post, so it is unlinked only while it still belongs to this wrapper.
                    if (reference.wrapper == this) {
                        reference.remove();
                    }
                }
            }
            if (delegate != null) {
                delegate.run();
            }
        }
    }

    private static class ExecHandler extends Handler {
        private final WeakReference<Callback> mCallback = null;

        ExecHandler(Looper looper) {
            super(looper);
        }

        ExecHandler() {
        }

        @Override
        public void handleMessage(Message msg) {
            if (mCallback != null) {
                Callback callback = mCallback.get();
                if (callback != null) {
                    callback.handleMessage(msg);
                }
            }
        }
    }

    /**
     * The no-argument Handler constructor binds to the calling thread's Looper and throws if that
     * thread has none.
     */
    public WeakHandler() {
        mExec = new ExecHandler();
    }

    public WeakHandler(Looper looper) {
        mExec = new ExecHandler(looper);
    }


    @Override
    public final boolean post(Runnable r) {
        return mExec.post(wrapRunnable(r));
    }

    @Override
    public final boolean postAtTime(Runnable r, long uptimeMillis) {
        return mExec.postAtTime(wrapRunnable(r), uptimeMillis);
    }

    @Override
    public final boolean postDelayed(Runnable r, long delayMillis) {
        return mExec.postDelayed(wrapRunnable(r), delayMillis);
    }

    @Override
    public final void removeCallbacks(Runnable r) {
        synchronized (ChainedRef.class) {
            ChainedRef runnableRef = mRunnables.findForward(r);
            // A null runnable matches the head, which stays linked.
            if (runnableRef != null && runnableRef != mRunnables) {
                mExec.removeCallbacks(runnableRef.wrapper);
                runnableRef.remove();
            }
        }
    }

    private WeakRunnable wrapRunnable(Runnable r) {
        // Pooling happens outside the lock, while linking the node and creating its wrapper happen
        // under it. This way removeCallbacks never sees a linked node that has no wrapper.
        ChainedRef hardRef = ChainedRef.obtain(r);
        synchronized (ChainedRef.class) {
            mRunnables.insertAbove(hardRef);
            hardRef.wrapper = new WeakRunnable(new WeakReference<>(r), new WeakReference<>(hardRef));
        }
        return hardRef.wrapper;
    }

    @Override
    public void close() {
        // Clearing the queue first stops queued wrappers from running. Emptying the list then
        // releases the runnables it held.
        mExec.removeCallbacksAndMessages(null);
        synchronized (ChainedRef.class) {
            // Each remove relinks head.next to the following node, so the loop ends once the list
            // is empty.
            while (mRunnables.next != null) {
                mRunnables.next.remove();
            }
        }
    }

}
