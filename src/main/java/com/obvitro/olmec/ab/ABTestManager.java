package com.obvitro.olmec.ab;

import io.reactivex.Maybe;

/**
 * Gives the A/B test that is active for this run, if any.
 */
public class ABTestManager<V> {

    /**
     * No A/B test is registered with this manager, so this completes without a value.
     */
    public Maybe<ABTest<V>> getActiveABTest() {
        return Maybe.empty();
    }
}
