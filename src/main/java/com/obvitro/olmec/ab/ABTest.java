package com.obvitro.olmec.ab;

/**
 * Implementations do their setup in initialize, the only method declared here.
 */
public interface ABTest<V> {

    /**
     * Initialize an A/B test
     */
    void initialize();
}
