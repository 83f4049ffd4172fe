package com.quadafen.android.tveauthcomponent.utils.pool;

/**
 * Makes new pool objects and clears returned ones for reuse.
 */
public interface PoolObjectFactory<T> {
    T create();

    void invalidate(T object);
}
