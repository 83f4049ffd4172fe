package com.quadafen.functional;

import com.quadafen.util.Utils;

import java.util.Map;
import java.util.NoSuchElementException;

@SuppressWarnings({"unused", "unchecked"})
public class Optional<T> {

    // Shared empty instance. It overrides every method that would read the value, because the base
    // class assumes a value is present and reads it without checks.
    private static final Optional<?> EMPTY = new Optional<Object>(null) {
        // Each chaining operation here returns empty without calling its argument, so a null
        // consumer, predicate, function or handler is never touched.
        @Override
        public Optional<Object> with(final Consumer<Object> consumer) {
            return Optional.empty();
        }

        @Override
        public Optional<Object> filter(final Predicate<Object> predicate, final Consumer<Object> castoffHandler) {
            return Optional.empty();
        }

        @Override
        public <O> Optional<O> transform(final Function<Object, O> function) {
            return Optional.empty();
        }

        @Override
        public <O> Optional<O> follow(final Function<Object, Optional<O>> function) {
            return Optional.empty();
        }

        @Override
        public <O> Optional<O> tryFollow(final Function<Object, Optional<O>> function, final Consumer<? super RuntimeException> handler) {
            return Optional.empty();
        }

        @Override
        public Object get() {
            // Thrown instead of returning the held null, so a caller that skips isPresent fails
            // here.
            throw new NoSuchElementException("");
        }

        @Override
        public boolean isPresent() {
            return false;
        }

        @Override
        public Object orElse(final Object other) {
            return other;
        }

        @Override
        public Object orElseGet(final Supplier<Object> supplier) {
            // Unlike the present case, the supplier is invoked, so a null supplier throws
            // NullPointerException here.
            return supplier.get();
        }

        @Override
        public <X extends Throwable> Object orElseThrow(final Supplier<X> exceptionSupplier) throws X {
            // The supplied exception is thrown as is; if the supplier returns null, throwing null
            // raises NullPointerException.
            throw exceptionSupplier.get();
        }

        @Override
        public Optional<Object> orElseDo(final Runnable action) {
            // Runs the action before returning; this only happens on the empty instance.
            action.run();
            return this;
        }

        @Override
        public boolean equals(final Object o) {
            // Identity is enough because this is the only instance built with a null value.
            return o == this;
        }

        @Override
        public int hashCode() {
            // Fixed hash for the single empty instance, consistent with identity equality.
            return 0;
        }

        @Override
        public String toString() {
            return "Optional.empty()";
        }
    };

    /**
     * Returns an empty {@code Optional} instance.  No value is present for this
     * Optional.
     * <p/>
     * <p>
     * Though it may be tempting to do so, avoid testing if an object is empty by
     * comparing with {@code ==} against instances returned by
     * {@code Option.empty()}. There is no guarantee that it is a singleton.
     * Instead, use {@link #isPresent()}.
     *
     * @param <T> The type of the non-existent value
     * @return an empty {@code Optional}
     */
    public static <T> Optional<T> empty() {
        // The unchecked cast holds because the empty instance never yields a value of any type.
        return (Optional<T>) EMPTY;
    }

    /**
     * Returns an {@code Optional} with the specified present non-null value.
     *
     * @param <T>   the class of the value
     * @param value the value to be present, which must be non-null
     * @return an {@code Optional} with the value present
     */
    public static <T> Optional<T> of(final T value) {
        // The value passes through Utils.requireArgument before wrapping. A present instance must
        // not hold null, because equals and hashCode call methods on it.
        return new Optional<T>(Utils.requireArgument("value", value));
    }

    /**
     * Returns an {@code Optional} describing the specified value, if non-null,
     * otherwise returns an empty {@code Optional}.
     *
     * @param <T>   the class of the value
     * @param value the possibly-null value to describe
     * @return an {@code Optional} with a present value if the specified value
     * is non-null, otherwise an empty {@code Optional}
     */
    public static <T> Optional<T> ofNullable(final T value) {
        // Null maps to the shared empty instance, so only EMPTY ever holds null.
        return value == null ? empty() : new Optional<>(value);
    }

    /**
     * Returns an {@code Optional} describing the first non-null given value,
     * otherwise returns an empty {@code Optional}.
     *
     * @param <T>   the class of the value
     * @param value the possibly-null values to describe
     * @return an {@code Optional} with a present value if the specified value(s)
     * is non-null, otherwise an empty {@code Optional}
     */
    @SafeVarargs
    public static <T> Optional<T> or(final T... value) {
        // Returns the first non-null argument in order; e.g. or(null, "a", "b") gives "a". No
        // arguments, or all null, gives empty. A null array reference throws NullPointerException.
        for (final T t : value) if (t != null) return of(t);
        return empty();
    }

    /**
     * Returns the Optional that is set to the entry a specified key.
     *
     * @param map the map to Optional get the entry
     * @param key the key to Optional get its value
     * @param <K> the class of the objects that are the keys of {@code map}
     * @param <V> the class of the objects that are the values of {@code map}
     */
    public static <K, V> Optional<V> from(final Map<K, V> map, final K key) {
        // A key mapped to null and an absent key both give empty. A null map throws
        // NullPointerException.
        return Optional.ofNullable(map.get(key));
    }

    // Null only in the shared empty instance.
    private final T value;

    private Optional(final T value) {
        this.value = value;
    }

    /**
     * If a value is present in this {@code Optional}, returns the value,
     * otherwise throws {@code NoSuchElementException}.
     *
     * @return the non-null value held by this {@code Optional}
     * @throws NoSuchElementException if there is no value present
     * @see Optional#isPresent()
     */
    public T get() {
        // Returns without a check; the empty instance overrides this to throw.
        return value;
    }

    /**
     * If a value is present in this {@code Optional}, returns {@code true},
     * otherwise {@code false}.
     *
     * @return {@code true} if a value is present, otherwise {@code false}
     */
    public boolean isPresent() {
        // Always true here; only the empty instance reports false.
        return true;
    }

    /**
     * Returns the value if present, otherwise returns {@code other}.
     *
     * @param other the value to be returned if there is no value present, may
     *              be null
     * @return the value, if present, otherwise {@code other}
     */
    public T orElse(final T other) {
        // The argument is ignored while a value is present.
        return get();
    }

    /**
     * Returns the value if present, otherwise invokes {@code other} and returns
     * the result of that invocation.
     *
     * @param supplier a {@code Supplier} whose result is returned if no value
     *                 is present
     * @return the value if present otherwise the result of {@code other.get()}
     * @throws NullPointerException if value is not present and {@code other} is
     *                              null
     */
    public T orElseGet(final Supplier<T> supplier) {
        // The supplier is not invoked while a value is present, so null is accepted here.
        return value;
    }

    /**
     * Returns the contained value, if present, otherwise throws an exception
     * to be created by the provided supplier.
     * <p/>
     * <p>A method reference to the exception constructor with an empty
     * argument list can be used as the supplier. For example,
     * {@code IllegalStateException::new}
     *
     * @param exceptionSupplier The supplier which will return the exception to
     *                          be thrown
     * @param <X>               Type of the exception to be thrown
     * @return the present value
     * @throws X                    if there is no value present
     * @throws NullPointerException if no value is present and
     *                              {@code exceptionSupplier} is null
     */
    public <X extends Throwable> T orElseThrow(final Supplier<X> exceptionSupplier) throws X {
        // The supplier is not invoked while a value is present.
        return value;
    }

    /**
     * Returns this {@code Optional}; if no value is present, runs {@code action}
     * first.
     *
     * @param action a {@code Runnable} to run when no value is present
     * @return this {@code Optional}
     * @throws NullPointerException if value is not present and {@code action} is
     *                              null
     */
    public Optional<T> orElseDo(final Runnable action) {
        // The action runs only on the empty instance.
        return this;
    }

    /**
     * If a value is present, performs the given action with the value,
     * provides the next step with the same value otherwise.
     *
     * @param consumer applicable to the value
     * @return the same {@code Optional}
     */
    public Optional<T> with(final Consumer<T> consumer) {
        // Exceptions from the consumer propagate. The same instance is returned so calls can
        // chain.
        consumer.accept(this.get());
        return this;
    }

    /**
     * If a value is present automatically passes this value to the predicate,
     * otherwise does nothing and passes the emptiness to the next step.
     * If a predicate returns true then returns this Optional,
     * or executes the specified handler and returns an empty Optional.
     *
     * @param predicate to apply to this value
     * @param castoff   the handler to execute if the predicate returns false
     * @return this Optional or empty
     */
    public Optional<T> filter(final Predicate<T> predicate, final Consumer<T> castoff) {
        // On rejection the castoff handler sees the value before the result becomes empty. E.g.
        // filter(s -> s.length() > 3, log) on Optional.of("ab") calls log with "ab" and returns
        // empty.
        if (!predicate.test(this.get())) {
            castoff.accept(this.get());
            return empty();
        }
        return this;
    }

    /**
     * If a value is present, applies the provided mapping function to it, and if
     * the result is non-null, returns an {@code Optional} describing the result.
     * Otherwise returns an empty {@code Optional}.
     *
     * @param mapper the mapping function to apply to a value, if present
     * @param <O>    The type of the result of the mapping function
     * @return an {@code Optional} describing the result of applying a mapping
     * function to the value of this {@code Optional}, if a value is present,
     * otherwise an empty {@code Optional}
     * @throws NullPointerException if the mapping function is null
     */
    public <O> Optional<O> transform(final Function<T, O> mapper) {
        // A null mapper result becomes empty rather than a present null.
        return Optional.ofNullable(mapper.apply(this.get()));
    }

    /**
     * Following the chain of transform operations to get the next step. Returns a reference
     * to the next value wrapped in an {@code Optional}.
     * Note that {@link Optional#transform} should be used instead when the function returns
     * a plain value that is not wrapped in an {@code Optional}.
     *
     * @param function the mapping transformation to get the next {@code optional}.
     * @param <O>      the type of the next value
     * @return the next {@code optional} in the chain
     */
    public <O> Optional<O> follow(final Function<T, Optional<O>> function) {
        // The function's result is returned as is, with no rewrapping.
        return function.apply(this.get());
    }

    /**
     * Following the chain of transform operations to get the next step. Returns a reference
     * to the next value wrapped in an {@code Optional}.
     * Note that {@link Optional#transform} should be used instead when the function returns
     * a plain value that is not wrapped in an {@code Optional}.
     *
     * @param function the mapping transformation to get the next {@code optional}.
     * @param handler  the handler to execute if the function throws an exception
     * @param <O>      the type of the next value
     * @return the next {@code optional} in the chain
     */
    public <O> Optional<O> tryFollow(final Function<T, Optional<O>> function, final Consumer<? super RuntimeException> handler) {
        try {
            // Only a RuntimeException from the function is caught; it goes to the handler, then
            // empty is returned. Errors, and exceptions thrown by the handler itself, propagate.
            return function.apply(this.get());
        } catch (RuntimeException failure) {
            handler.accept(failure);
        }
        return empty();
    }

    @Override
    public String toString() {
        return "Optional{" + value + "}";
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o)
            return true;
        // The getClass check means a present Optional never equals the empty instance, which is an
        // anonymous subclass.
        if (o == null || getClass() != o.getClass())
            return false;

        final Optional<?> optional = (Optional<?>) o;

        // Both sides are present instances of this class here, so both values are non-null.
        return value.equals(optional.value);
    }

    @Override
    public int hashCode() {
        // Hash of the held value, matching equals.
        return value.hashCode();
    }
}
