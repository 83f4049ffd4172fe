package com.quadafen.util;

import com.quadafen.functional.Consumer;
import com.quadafen.mgmt.Delegator;

/**
 * Collects player failures and passes each to its registered delegates.
 */
public interface ErrorHandler extends Delegator<Consumer<PlayerException>> {
    /**
     * Adds the current context to the exception and hands it to every delegate.
     */
    void fail(PlayerException exception);

    /**
     * Sets a context entry that is added to every later failure; a null value removes it.
     */
    void setContext(String key, Object value);
}
