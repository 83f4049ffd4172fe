package com.quadafen.concurrent;

import com.quadafen.mgmt.Delegator;
import com.quadafen.mgmt.Updatable;

/**
 * Calls {@link Updatable#update()} on its registered updatables at some interval once started.
 */
public interface Updater extends Delegator<Updatable> {
    void start();
}
