package com.obvitro.blue.ui.tv.video;

/**
 * defines what should happen upon a D-pad action
 */
public interface TVOnDpadActionPolicy {

    /**
     * called once per D-pad action; the response is up to the implementation
     */
    void onDpadAction();
}
