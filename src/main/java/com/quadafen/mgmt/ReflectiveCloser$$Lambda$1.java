package com.quadafen.mgmt;

import com.quadafen.functional.Consumer;

/**
 * Adapts a ReflectiveCloser to Consumer, so that each accepted object is passed to release.
 */
final class ReflectiveCloser$$Lambda$1 implements Consumer {
    private final ReflectiveCloser closer;

    private ReflectiveCloser$$Lambda$1(ReflectiveCloser reflectiveCloser) {
        this.closer = reflectiveCloser;
    }

    public static Consumer lambdaFactory$(ReflectiveCloser reflectiveCloser) {
        return new ReflectiveCloser$$Lambda$1(reflectiveCloser);
    }

    @Override
    public void accept(Object obj) {
        this.closer.release(obj);
    }
}
