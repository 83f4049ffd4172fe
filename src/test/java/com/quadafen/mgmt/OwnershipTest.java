/*
 * Tests ownership and resource helpers. ReflectiveCloser closes every field marked @Owned exactly
 * once, even past a failing field and through Optional, Lazy, Map and List holders.
 * DelegateManager drops its registrations on close. A CollectionMonitor's thread ends once the
 * monitor is unreachable, and RetryThrottler blocks a key longer when failures on it overlap.
 */
package com.quadafen.mgmt;

import static org.junit.Assert.*;

import com.quadafen.functional.Optional;
import com.quadafen.util.Functional;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class OwnershipTest {
    /**
     * Counts closes so the tests can see that each resource closed exactly once.
     */
    static class Res implements SafeCloseable {
        int closes;
        @Override public void close() { closes++; }
    }

    static class Owner implements SafeCloseable {
        /**
         * The closer is itself an owned field, yet closing the owner twice still leaves each count
         * at 1.
         */
        @Owned final ReflectiveCloser closer = new ReflectiveCloser(this);
        /**
         * Throws on close; the fields after it must still be closed.
         */
        @Owned final SafeCloseable failing = () -> { throw new RuntimeException("boom"); };
        @Owned final Res direct = new Res();
        @Owned final Optional<Res> optional = Optional.of(new Res());
        /**
         * Never evaluated, and the test expects closing not to force it.
         */
        @Owned final Lazy<Res> unused = Functional.lazy(Res::new);
        @Owned final Lazy<Res> used = Functional.lazy(Res::new);
        @Owned final Map<String, Res> map = Collections.singletonMap("k", new Res());
        @Owned final List<Res> list = Arrays.asList(new Res(), new Res());
        final Res notOwned = new Res();
        @Override public void close() { closer.close(); }
    }

    @Test public void closerReleasesEveryOwnedFieldOncePastFailures() {
        Owner owner = new Owner();
        // Evaluates the lazy so it holds a Res for the closer to release.
        owner.used.get();
        owner.close();
        owner.close();
        assertEquals(1, owner.direct.closes);
        assertEquals(1, owner.optional.get().closes);
        assertEquals(1, owner.used.get().closes);
        assertEquals(1, owner.map.get("k").closes);
        assertEquals(1, owner.list.get(1).closes);
        assertEquals(0, owner.notOwned.closes);
        assertFalse(owner.unused.isEvaluated());
    }

    @Test public void delegateManagerUnregistersOnClose() {
        List<String> delegates = new ArrayList<>();
        Delegator<String> delegator = new Delegator<String>() {
            @Override public void registerDelegate(String d) { delegates.add(d); }
            @Override public void unregisterDelegate(String d) { delegates.remove(d); }
            @Override public void close() { delegates.clear(); }
        };
        DelegateManager manager = new DelegateManager();
        // Both registrations go through the delegator, so the list shows them in order before the
        // manager closes.
        manager.register(delegator, "a");
        manager.register(delegator, "b");
        assertEquals(Arrays.asList("a", "b"), delegates);
        manager.close();
        assertTrue(delegates.isEmpty());
    }

    @Test public void aDroppedCollectionMonitorStopsItsThread() throws InterruptedException {
        // The monitor is made inside the helper and kept nowhere, so only its thread, found by its
        // tag name, outlives the call.
        Thread thread = threadOfDroppedMonitor();
        // Up to 100 rounds of GC and finalization, each with a 50 ms join, about 5 s before giving
        // up.
        for (int i = 0; i < 100 && thread.isAlive(); i++) {
            System.gc();
            System.runFinalization();
            thread.join(50);
        }
        assertFalse(thread.isAlive());
    }

    private static Thread threadOfDroppedMonitor() {
        String name = com.quadafen.util.Utils.generateTagFor(new CollectionMonitor(1, TimeUnit.MILLISECONDS));
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getName().equals(name)) return thread;
        }
        throw new AssertionError("no thread " + name);
    }

    @Test public void overlappingFailuresOnAKeyBlockItLonger() throws InterruptedException {
        // Each failure blocks the key for 500 ms.
        RetryThrottler throttler = new RetryThrottler(500, TimeUnit.MILLISECONDS);
        CountDownLatch firstRunning = new CountDownLatch(1), secondFailed = new CountDownLatch(1);
        // Holds the key in a running call until the second caller has failed, so the two failures
        // overlap.
        Thread first = new Thread(() -> {
            try {
                throttler.throttle("key", () -> {
                    firstRunning.countDown();
                    try { secondFailed.await(); } catch (InterruptedException e) { }
                    throw new IllegalStateException("first");
                });
            } catch (IllegalStateException expected) { }
        });
        first.start();
        firstRunning.await();
        try {
            throttler.throttle("key", () -> { throw new IllegalStateException("second"); });
        } catch (IllegalStateException expected) { }
        secondFailed.countDown();
        first.join();
        // 750 ms is past one interval of 500 ms but short of two (1000 ms), so the key must still
        // be blocked.
        Thread.sleep(750);
        try {
            throttler.throttle("key", () -> "ran");
            fail("two failures block the key for two intervals");
        } catch (RetryThrottler.FailureTooRecentException expected) { }
    }
}
