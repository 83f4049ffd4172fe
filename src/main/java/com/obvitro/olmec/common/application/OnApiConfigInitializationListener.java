package com.obvitro.olmec.common.application;

/**
 * Told each time a config has parsed its keys.
 */
public interface OnApiConfigInitializationListener {

    void onApiConfigInitialized();
}
