package com.obvitro.blue.support.breadcrumbs;

import com.obvitro.olmec.common.support.NickSharedPrefManager;
import com.obvitro.olmec.extra.TextUtils;

/**
 * Allows saving specific values in persistent storage so that they can be recovered later on.
 */
public class Breadcrumbs {

    /**
     * Only one key, so each save overwrites the error saved before it.
     */
    private static final String LAST_ERROR_NAME_KEY = "LAST_ERROR_NAME_KEY";
    private static final String NO_VALUE = "None";

    private final NickSharedPrefManager prefManager;

    public Breadcrumbs(NickSharedPrefManager prefManager) {
        this.prefManager = prefManager;
    }

    public void saveLastError(String lastError) {
        saveValue(LAST_ERROR_NAME_KEY, lastError);
    }

    /**
     * A null or empty value is stored as "None". A later read cannot tell it apart from a literal
     * "None".
     */
    private void saveValue(String key, String value) {
        prefManager.setAppPreference(key, TextUtils.isEmpty(value) ? NO_VALUE : value);
    }
}
