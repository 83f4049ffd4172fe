/*
 * Base for tasks whose policy setters return the concrete task type, so calls can be chained. T is
 * the subclass itself.
 */
package com.obvitro.olmec.rest.tasks;

import com.obvitro.olmec.rest.SharedAttributes;
import com.obvitro.olmec.rest.http.NickApiCachePolicy;
import com.obvitro.olmec.rest.http.NickApiTimeoutPolicy;

abstract class NickApiCustomTaskImpl<V, T extends NickApiCustomTask<V, T>> extends NickApiTaskImpl<V> implements NickApiCustomTask<V, T> {

    NickApiCustomTaskImpl(SharedAttributes sharedAttributes) {
        super(sharedAttributes);
    }

    @Override
    public T setCachePolicy(NickApiCachePolicy cachePolicy) {
        // The unchecked cast holds only when a subclass passes its own type as T. For example,
        // class X extends NickApiCustomTaskImpl<V, X> gets X back here.
        return (T)super.setCachePolicy(cachePolicy);
    }

    @Override
    public T setTimeoutPolicy(NickApiTimeoutPolicy timeoutPolicy) {
        return (T)super.setTimeoutPolicy(timeoutPolicy);
    }

}
