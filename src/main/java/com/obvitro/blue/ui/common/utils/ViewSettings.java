/*
 * Passes the given Resources to BaseViewSettings and adds nothing of its own.
 */
package com.obvitro.blue.ui.common.utils;

import android.content.res.Resources;

public class ViewSettings extends BaseViewSettings {

    public ViewSettings(Resources resources) {
        super(resources);
    }

}
