/*
 * Checks two main-looper helpers under Robolectric, where posted work runs only when the test
 * idles the looper. LooperExecutorWrapper is expected to run a task at once when submitted from
 * its own looper's thread and to post it when submitted from another. WeakHandler is expected to
 * skip callbacks removed by removeCallbacks and any still queued when close is called.
 */
package com.quadafen.android.concurrent;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.quadafen.concurrent.SignallingFuture;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LooperExecutorTest {
    @Test public void runsInlineOnItsThreadAndPostsFromOthers() throws Exception {
        LooperExecutorWrapper main = new LooperExecutorWrapper(Looper.getMainLooper());
        // The test thread is the main looper's thread here, so the task runs inline and its future
        // is already done.
        assertTrue(main.submit(() -> "inline").isDone());
        main.checkCurrent();
        AtomicReference<SignallingFuture<String>> posted = new AtomicReference<>();
        Thread other = new Thread(() -> posted.set(main.submit(() -> "posted")));
        other.start();
        other.join();
        // A submission from another thread is queued and not done until the looper is idled.
        assertFalse(posted.get().isDone());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("posted", posted.get().get());
    }

    @Test public void weakHandlerDropsRemovedAndClosedCallbacks() {
        WeakHandler handler = new WeakHandler(Looper.getMainLooper());
        AtomicInteger runs = new AtomicInteger();
        Runnable removed = runs::incrementAndGet;
        Runnable kept = () -> runs.addAndGet(10);
        handler.post(removed);
        handler.post(kept);
        handler.removeCallbacks(removed);
        shadowOf(Looper.getMainLooper()).idle();
        // Only the kept callback ran, adding 10.
        assertEquals(10, runs.get());
        handler.post(kept);
        handler.close();
        shadowOf(Looper.getMainLooper()).idle();
        // close dropped the queued kept callback, so the count stays at 10.
        assertEquals(10, runs.get());
    }
}
