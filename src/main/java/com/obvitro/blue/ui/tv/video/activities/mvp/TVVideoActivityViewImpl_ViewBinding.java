/*
 * Extends the base binding with the ad label. The super constructor binds and checks all base
 * views before the label is looked up.
 */
package com.obvitro.blue.ui.tv.video.activities.mvp;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.nick.android.nick.tv.R;

public class TVVideoActivityViewImpl_ViewBinding extends TVBaseVideoActivityViewImpl_ViewBinding {
  private TVVideoActivityViewImpl target;

  public TVVideoActivityViewImpl_ViewBinding(TVVideoActivityViewImpl target, View source) {
    super(target, source);

    // The subclass keeps its own typed target so that its unbind has its own already-cleared
    // check.
    this.target = target;

    target.timeRemainingInAd = Utils.findRequiredViewAsType(source, R.id.tv_video_player_ads_view, "field 'timeRemainingInAd'", TextView.class);
  }

  @Override
  public void unbind() {
    TVVideoActivityViewImpl target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The label is cleared before super.unbind, which then clears the base fields and removes the
    // focus listeners.
    target.timeRemainingInAd = null;

    super.unbind();
  }
}
