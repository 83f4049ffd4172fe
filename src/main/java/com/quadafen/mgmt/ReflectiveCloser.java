/*
 * Releases what an owner marks Owned when that owner is closed. close sets a one-time flag under
 * the lock, then walks the owner's class and each superclass below Object. It hands the value of
 * every non-static Owned field to release. release picks an action by the value's type; for
 * holders and collections it feeds their contents back into itself through a Releaser, so nested
 * values are released in turn.
 */
package com.quadafen.mgmt;

import com.quadafen.concurrent.BlockingReference;
import com.quadafen.functional.Consumer;
import com.quadafen.functional.Optional;
import com.quadafen.log.PLog;
import com.quadafen.util.Generics;
import com.quadafen.util.Utils;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.Future;

/**
 * Closes an owner's resources: on close, every field of the owner (and of its superclasses)
 * annotated {@link Owned} is released, once. Releasing closes an AutoCloseable, cancels a Future
 * that is not done, and releases what an Optional, Lazy (if computed), Singleton or
 * BlockingReference holds and the elements of a Map (values) or Iterable. Anything else is left
 * alone. A failure on one field is logged and the others are still released.
 */
public class ReflectiveCloser implements SafeCloseable {
    private final String TAG = Utils.generateTagFor(this);
    private final Object owner;
    private boolean closed;

    public ReflectiveCloser(Object owner) {
        this.owner = Utils.requireArgument("owner", owner);
    }

    @Override
    public void close() {
        // The flag is checked and set under the lock so that repeated or concurrent calls release
        // only once; the fields are released outside the lock.
        synchronized (this) {
            if (closed) {
                return;
            }
            closed = true;
        }
        for (Class<?> c = owner.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                // Static fields are skipped because their values are shared by every instance, not
                // held by this owner.
                if (!field.isAnnotationPresent(Owned.class) || Modifier.isStatic(field.getModifiers())) {
                    continue;
                }
                try {
                    // Private fields can only be read after setAccessible; a failure here or
                    // inside release is caught so the remaining fields are still visited.
                    field.setAccessible(true);
                    release(field.get(owner));
                } catch (IllegalAccessException | RuntimeException e) {
                    PLog.w(TAG, "Failed to release " + c.getSimpleName() + "." + field.getName(), e);
                }
            }
        }
    }

    @SuppressWarnings("unchecked")
    void release(Object value) {
        // Skipping this closer and its owner stops a field that points back at either from being
        // closed from within this close.
        if (value == null || value == this || value == owner) {
            return;
        }
        // Nested values go back through release. For example, a field holding an Optional of a
        // list of two Futures is unwrapped, the list is copied, and both futures are cancelled
        // with interruption.
        Consumer releaser = Releaser.create(this);
        if (value instanceof AutoCloseable) {
            try {
                ((AutoCloseable) value).close();
            } catch (RuntimeException e) {
                // Checked exceptions are wrapped so that close's catch logs them, while runtime
                // ones pass through unchanged.
                throw e;
            } catch (Exception e) {
                throw new RuntimeException("Failed to close " + value, e);
            }
        } else if (value instanceof Optional) {
            ((Optional<Object>) value).with(releaser);
        } else if (value instanceof Lazy) {
            // An uncomputed Lazy is not forced, so closing never builds a value just to release
            // it.
            if (((Lazy<?>) value).isEvaluated()) {
                releaser.accept(((Lazy<?>) value).get());
            }
        } else if (value instanceof Singleton) {
            releaser.accept(((Singleton<?>) value).get());
        } else if (value instanceof BlockingReference) {
            releaser.accept(((BlockingReference<?>) value).get());
        } else if (value instanceof Future) {
            ((Future<?>) value).cancel(true);
        } else if (value instanceof Map) {
            // The values are copied before walking, so releasing them may change the map safely;
            // keys are never released.
            Generics.forEach(new ArrayList<Object>(((Map<?, ?>) value).values()), releaser);
        } else if (value instanceof Iterable) {
            ArrayList<Object> copy = new ArrayList<>();
            for (Object o : (Iterable<?>) value) {
                copy.add(o);
            }
            Generics.forEach(copy, releaser);
        }
    }

    @Override
    public String toString() {
        return TAG;
    }

    /**
     * Adapts release to the raw Consumer that Optional.with and Generics.forEach take.
     */
    static final class Releaser implements Consumer {
        private final ReflectiveCloser closer;

        private Releaser(ReflectiveCloser reflectiveCloser) {
            this.closer = reflectiveCloser;
        }

        public static Consumer create(ReflectiveCloser reflectiveCloser) {
            return new Releaser(reflectiveCloser);
        }

        @Override
        public void accept(Object obj) {
            this.closer.release(obj);
        }
    }
}
