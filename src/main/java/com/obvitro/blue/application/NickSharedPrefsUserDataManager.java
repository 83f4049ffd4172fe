/*
 * Implements NickUserDataManager over a NickSharedPrefManager passed to its constructor; the
 * interface declares no methods to implement.
 */
package com.obvitro.blue.application;

import com.obvitro.olmec.common.support.NickSharedPrefManager;

public class NickSharedPrefsUserDataManager implements NickUserDataManager {

    private final NickSharedPrefManager sharedPrefManager;

    public NickSharedPrefsUserDataManager(NickSharedPrefManager sharedPrefManager) {
        this.sharedPrefManager = sharedPrefManager;
    }
}
