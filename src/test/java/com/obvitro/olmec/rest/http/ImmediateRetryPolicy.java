package com.obvitro.olmec.rest.http;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

/** The production retry policy with its wait replaced: it records each delay and goes on at once, as if connected. */
public class ImmediateRetryPolicy extends NickApiRetryOnActiveConnectionPolicy {

    public final List<Long> delays = new ArrayList<>();

    public ImmediateRetryPolicy() {
        super(null);
    }

    @Override
    Observable getRetryObservable(long delay) {
        delays.add(delay);
        return Observable.just(true);
    }
}
