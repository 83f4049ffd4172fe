package com.quadafen.concurrent;

import com.quadafen.functional.Consumer;

/**
 * Something that raises values of type O to the callbacks bound to it.
 * @param <O> the signal output type
 */
public interface Signal<O> {
    /**
     * Binds a callback to be invoked with the values this signal raises.
     * @return this signal, for chaining
     */
    Signal<O> notify(Consumer<O> callback);
}
