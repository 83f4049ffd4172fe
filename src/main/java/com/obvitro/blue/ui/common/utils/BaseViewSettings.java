package com.obvitro.blue.ui.common.utils;

import android.content.res.Resources;

import com.nick.android.nick.tv.R;

/**
 * Holds settings for views, that may depend on platform configuration.
 * Helper functions, that are is shared between mobile and tv modules, goes here.
 */
public abstract class BaseViewSettings {

    protected final Resources resources;

    protected BaseViewSettings(Resources resources) {
        this.resources = resources;
    }

    /**
     * Read from a boolean resource on every call, so the value follows the current resource
     * configuration.
     */
    public boolean shouldShowDialogWithLockedContentInPortrait() {
        return resources.getBoolean(R.bool.show_dialog_with_locked_content_in_portrait);
    }
}
