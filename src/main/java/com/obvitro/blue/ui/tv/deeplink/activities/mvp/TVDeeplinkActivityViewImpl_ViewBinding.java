/*
 * Connects the error TextView of TVDeeplinkActivityViewImpl to the view with id deeplink_error in
 * a given root, and clears it again on unbind.
 */
package com.obvitro.blue.ui.tv.deeplink.activities.mvp;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nick.android.nick.tv.R;

public class TVDeeplinkActivityViewImpl_ViewBinding implements Unbinder {
  private TVDeeplinkActivityViewImpl target;

  public TVDeeplinkActivityViewImpl_ViewBinding(TVDeeplinkActivityViewImpl target, View source) {
    this.target = target;

    target.error = Utils.findRequiredViewAsType(source, R.id.deeplink_error, "field 'error'", TextView.class);
  }

  @Override
  public void unbind() {
    TVDeeplinkActivityViewImpl target = this.target;
    // A second unbind finds target null and throws, so unbind may be called only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.error = null;
  }
}
