/*
 * Implements the startup hook NickApplication calls last in onCreate; initialize does nothing.
 */
package com.obvitro.blue.application;

public class NickAppStartupInitializerImpl implements NickAppStartupInitializer {

    @Override
    public void initialize() {
    }
}
