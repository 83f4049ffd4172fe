package com.obvitro.blue.application;

/**
 * Runs the app's own start-up work; NickApplication calls initialize() as the last step of
 * onCreate().
 */
public interface NickAppStartupInitializer {

    void initialize();
}
