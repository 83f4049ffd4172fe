package com.quadafen.android.tveauthcomponent.utils.pool;

import java.util.ArrayDeque;
import java.util.ArrayList;

/**
 * Class that works like object pool.
 * @param <T> type of object to be placed in the pool.
 */
public class Pool<T> {
    // free objects, based on ArrayDeque to obtain possibility of FIFO qualities
    private volatile ArrayDeque<T> pool;
    // keeps objects that are in use
    private volatile ArrayList<T> inUse;
    /**
     * Flag that indicates if pool was filled in with objects on first call of borrow() method
     */
    private boolean isInitialized;
    /**
     * Total objects owned once initialized. pool.size() plus inUse.size() equals this, as long as
     * only borrowed objects are returned.
     */
    private int poolSize;
    private PoolObjectFactory<T> factory;
    // extend step - used to increase pool size when all objects are in use
    private final int extendStep;

    /**
     * Constructor that allow to create new Pool and define initial pool size
     * @param initialSize
     * @param factory
     */
    public Pool(int initialSize, PoolObjectFactory<T> factory) {
        if(initialSize <= 0) {
            throw new IllegalArgumentException("initialSize <= 0");
        }
        if(factory == null) {
            throw new NullPointerException("PoolObjectFactory can't be null");
        }
        this.poolSize = initialSize;
        this.pool = new ArrayDeque<T>();
        this.inUse = new ArrayList<T>();
        this.factory = factory;
        extendStep = 10;
    }

    /**
     * example:
     * pool.borrow();
     * initial pool size is set to 5, i.e. it has 5 empty spaces into which objects can be placed
     * if pool is not initialized method will place objects into it
     * next try to get next object if pool initialized and poolSize != inUseSize
     * if poolSize == inUseSize -> extend pool
     * @return object of type T
     */
    public T borrow() {
        synchronized (this) {
            T tmp;
            // Objects are created on the first borrow, not in the constructor.
            if(!isInitialized) {
                // initialize pool if it was not before. Use factory
                for(int i = 0; i < poolSize; i++) {
                    tmp = factory.create();
                    pool.offerFirst(tmp);
                }
                isInitialized = true;
            }
            // By the size invariant, the queue is non-empty here, so poll() yields an object.
            if(inUse.size() < poolSize) {
                tmp = pool.poll();
                inUse.add(tmp);
            } else {
                // For example, with an initial size of 5, the sixth borrow raises poolSize to 15
                // and queues 10 new objects.
                extendPool();
                // Re-enters the reentrant lock. Since inUse.size() is now below poolSize, it takes
                // the first branch.
                tmp = borrow();
            }
            return tmp;
        }
    }

    /**
     * Method for returning borrowed object back into the pool
     * @param object
     */
    public void returnObject(T object) {
        // invalidate any objects state before placing them back into the pool
        factory.invalidate(object);
        synchronized (this) {
            // Objects not currently borrowed are ignored, although invalidate has already run on
            // them.
            if(inUse.contains(object)) {
                // put object into the end of the queue
                inUse.remove(object);
                // Borrow polls the head, so a just-returned object is handed out last.
                pool.offerLast(object);
            }
        }
    }

    /**
     * method that extends pool in case all objects are in use
     */
    private void extendPool() {
        // remember old pool size and increase it
        int oldSize = poolSize;
        poolSize += extendStep;
        for(int i = oldSize; i < poolSize; i++) {
            // add new objects into pool
            pool.offerLast(factory.create());
        }
    }
}
