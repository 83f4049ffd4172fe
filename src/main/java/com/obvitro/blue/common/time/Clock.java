package com.obvitro.blue.common.time;

/**
 * The source of the current time, so that time-dependent code can be given another one.
 */
public interface Clock {

    long currentTimeMillis();
}
