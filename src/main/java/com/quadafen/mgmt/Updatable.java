package com.quadafen.mgmt;

/**
 * Something that is updated periodically, e.g. by an {@link com.quadafen.concurrent.Updater}.
 */
public interface Updatable {
    void update();
}
