/*
 * View contract whose one job is to install its layout into a given activity.
 */
package com.obvitro.blue.ui.tv.deeplink.activities.mvp;

import android.app.Activity;

import com.obvitro.blue.ui.common.mvp.NickView;

public interface TVDeeplinkActivityView extends NickView<Object> {
    void setContentView(Activity activity);
}
