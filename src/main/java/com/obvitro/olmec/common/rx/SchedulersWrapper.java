/*
 * Returns RxJava's shared IO scheduler through an instance method that a subclass can override.
 */
package com.obvitro.olmec.common.rx;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

public class SchedulersWrapper {

    public Scheduler io() {
        return Schedulers.io();
    }
}
