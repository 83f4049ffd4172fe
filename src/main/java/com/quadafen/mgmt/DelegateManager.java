/*
 * Registers each delegate with its delegator and records the pair, so that one close call
 * unregisters all of them, in the order they were registered.
 */
package com.quadafen.mgmt;

import java.util.ArrayList;
import java.util.List;

/**
 * Remembers the delegates it registers, so that close unregisters every one of them from its
 * delegator.
 */
public class DelegateManager implements SafeCloseable {

    private final List<Registration<?>> registrations = new ArrayList<>();

    public <T> void register(Delegator<T> delegator, T delegate) {
        // Calls the delegator before recording the pair, so a delegator that throws leaves nothing
        // recorded for close to undo.
        delegator.registerDelegate(delegate);
        synchronized (registrations) {
            registrations.add(new Registration<>(delegator, delegate));
        }
    }

    @Override
    public void close() {
        List<Registration<?>> copy;
        synchronized (registrations) {
            // Copies and clears the list under the lock and then unregisters outside it, which
            // keeps delegator calls out of the lock and makes a second close do nothing.
            copy = new ArrayList<>(registrations);
            registrations.clear();
        }
        for (Registration<?> registration : copy) {
            registration.unregister();
        }
    }

    private static class Registration<T> {
        private final Delegator<T> delegator;
        private final T delegate;

        Registration(Delegator<T> delegator, T delegate) {
            this.delegator = delegator;
            this.delegate = delegate;
        }

        void unregister() {
            delegator.unregisterDelegate(delegate);
        }
    }
}
