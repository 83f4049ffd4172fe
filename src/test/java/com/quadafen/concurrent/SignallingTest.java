/*
 * Exercises the signalling concurrency helpers: futures that pass a result supplier to callbacks,
 * signals with weak and one-shot bindings, a delayed per-key deduplicator, repeater proxies that
 * fan calls out to delegates, and an updater driven by a scheduler. Most tests use a same-thread
 * executor, so submitted work and its callbacks finish before the next statement.
 */
package com.quadafen.concurrent;

import static org.junit.Assert.*;

import com.quadafen.functional.Consumer;
import com.quadafen.functional.Supplier;
import com.quadafen.mgmt.RegisteringRepeater;
import com.quadafen.mgmt.Updatable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import org.junit.Test;

public class SignallingTest {
    /**
     * Runs each task inside submit, so a future is already complete when notify is called and its
     * callback fires at once.
     */
    private final SignallingExecutor sameThread = SignallingExecutors.signallingExecutor(Concurrency.sameThreadExecutor());

    @Test public void futureSignalsValueOrFailureToEveryCallback() {
        List<Object> seen = new ArrayList<>();
        // The callback gets a Supplier whose get returns the value or rethrows the task's failure.
        sameThread.submit(() -> "done").notify(s -> seen.add(s.get()));
        // The cast selects the Supplier overload. The thrown exception is kept and rethrown by
        // get, both on the future and on the supplier given to callbacks.
        SignallingFuture<String> failed = sameThread.submit((Supplier<String>) () -> { throw new IllegalStateException("x"); });
        failed.notify(s -> { try { s.get(); } catch (IllegalStateException e) { seen.add(e.getMessage()); } });
        assertEquals(Arrays.asList("done", "x"), seen);
        // get rethrows the original IllegalStateException itself, unwrapped.
        try { failed.get(); fail(); } catch (IllegalStateException expected) { }
    }

    @Test public void settableFutureFiresPendingCallbacksOnceAndLateOnesAtOnce() {
        SettableSignallingFuture<Integer> f = new SettableSignallingFuture<>();
        List<Integer> seen = new ArrayList<>();
        Consumer<Supplier<Integer>> cb = s -> seen.add(s.get());
        f.notify(cb);
        assertTrue(seen.isEmpty());
        f.set(1);
        // Only the first set counts: the value stays 1, and the callback already fired is not
        // called again.
        f.set(2);
        // Added after completion, this callback runs at once and sees 1, giving 10.
        f.notify(s -> seen.add(s.get() * 10));
        assertEquals(Arrays.asList(1, 10), seen);
    }

    @Test public void listenerRunsWhenFutureCompletes() {
        SettableSignallingFuture<String> f = new SettableSignallingFuture<>();
        AtomicInteger runs = new AtomicInteger();
        // The listener waits for set and then runs on the given executor.
        f.addListener(runs::incrementAndGet, Concurrency.sameThreadExecutor());
        assertEquals(0, runs.get());
        f.set("v");
        assertEquals(1, runs.get());
    }

    @Test public void oneShotBindingsFireOnceAndFailuresDoNotStopOthers() {
        BasicSignal<String> signal = new BasicSignal<>();
        List<String> seen = new ArrayList<>();
        Consumer<String> thrower = s -> { throw new RuntimeException(); };
        Consumer<String> once = s -> seen.add("once:" + s);
        Consumer<String> many = s -> seen.add("many:" + s);
        signal.notify(thrower);
        signal.notify(once, BasicSignal.RetentionPolicy.OneShot);
        signal.notify(many);
        // The thrower comes first, yet both later bindings still get "a". The OneShot binding is
        // dropped after that first raise, so only the lasting one sees "b".
        signal.raise("a");
        signal.raise("b");
        assertEquals(Arrays.asList("once:a", "many:a", "many:b"), seen);
        assertNotNull(Arrays.asList(thrower, once, many)); // bindings are weak: keep them reachable
    }

    @Test public void deduplicatorRunsOneTaskPerKeyAfterDelay() throws Exception {
        AtomicInteger runs = new AtomicInteger();
        CountDownLatch ran = new CountDownLatch(1);
        // Tasks run 50 ms after scheduling, on the same-thread executor once that time is due.
        TaskDeduplicator d = new TaskDeduplicator(sameThread, 50, TimeUnit.MILLISECONDS);
        assertTrue(d.scheduleUniquely("k", () -> { runs.incrementAndGet(); ran.countDown(); }));
        // Returns false while a task for "k" is pending, and the rejected task is never run.
        assertFalse(d.scheduleUniquely("k", runs::incrementAndGet));
        assertEquals(0, runs.get());
        assertTrue(ran.await(2, TimeUnit.SECONDS));
        // Waits past the first run to show that no second task for the key runs later.
        Thread.sleep(100);
        assertEquals(1, runs.get());
    }

    @Test public void repeaterCallsDelegatesInOrderPastFailures() {
        RegisteringRepeater<Runnable> repeater = new RegisteringRepeater<>(Runnable.class);
        List<String> seen = new ArrayList<>();
        repeater.registerDelegate(() -> seen.add("first"));
        // The exception from this delegate is absorbed, and the next delegate is still called.
        repeater.registerDelegate(() -> { throw new RuntimeException(); });
        repeater.registerDelegate(() -> seen.add("third"));
        repeater.get().run();
        assertEquals(Arrays.asList("first", "third"), seen);
    }

    @Test public void repeaterProxyHashesAndAnswersPrimitiveCalls() {
        RegisteringRepeater<Runnable> runnables = new RegisteringRepeater<>(Runnable.class);
        // The proxy from get must keep the same hash and equality across calls to be found in the
        // set.
        Set<Runnable> set = new HashSet<>(Collections.singleton(runnables.get()));
        assertTrue(set.contains(runnables.get()));
        RegisteringRepeater<BooleanSupplier> suppliers = new RegisteringRepeater<>(BooleanSupplier.class);
        AtomicInteger calls = new AtomicInteger();
        suppliers.registerDelegate(() -> calls.incrementAndGet() > 0);
        // The delegate is called once and returns true, yet the proxy answers false for this
        // primitive return.
        assertFalse(suppliers.get().getAsBoolean());
        assertEquals(1, calls.get());
    }

    @Test public void updaterUpdatesAndReschedulesUntilStopped() {
        List<Runnable> posted = new ArrayList<>();
        // Only records posted runnables, so the test decides when each scheduled update runs.
        Scheduler scheduler = new AbstractWeakScheduler() {
            @Override public boolean postAtTime(Runnable r, long t) { return posted.add(r); }
            @Override public void removeCallbacks(Runnable r) { }
            @Override public void close() { }
        };
        SchedulerUpdater updater = new SchedulerUpdater(scheduler, 1, TimeUnit.SECONDS);
        AtomicInteger updates = new AtomicInteger();
        Updatable u = updates::incrementAndGet;
        updater.registerDelegate(u);
        updater.start();
        // A second start neither updates again nor posts a second repeat, as the counts below
        // show.
        updater.start();
        assertEquals(1, updates.get());
        assertEquals(1, posted.size());
        posted.remove(0).run();
        assertEquals(2, updates.get());
        updater.stop();
        // After stop, the runnable already posted neither updates nor posts another.
        posted.remove(0).run();
        assertEquals(2, updates.get());
        assertTrue(posted.isEmpty());
    }
}
