/*
 * Inflates the deep-link layout into the activity and binds the error text field to it.
 */
package com.obvitro.blue.ui.tv.deeplink.activities.mvp;

import android.app.Activity;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nick.android.nick.tv.R;

public class TVDeeplinkActivityViewImpl implements TVDeeplinkActivityView {
    @Override
    public void setContentView(Activity activity) {
        activity.setContentView(R.layout.tv_deeplink_activity);
        // Binding must come after setContentView, because views are looked up in the content just
        // set.
        ButterKnife.bind(this, activity);
    }

    // ui element references
    @BindView(R.id.deeplink_error) protected TextView error;
}
