/*
 * Binds the three extra child views of a video card (duration text, full-episode flag, lock icon)
 * into fields of a TVVideoCardView, after the parent binding has set up the inherited fields.
 * unbind undoes both layers and may run only once per binding.
 */
package com.obvitro.blue.ui.tv.common.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.nick.android.nick.tv.R;
import com.obvitro.blue.ui.tv.common.views.flags.TVFullEpisodeFlagView;

public class TVVideoCardView_ViewBinding extends TVImageWithInfoCardView_ViewBinding {
  private TVVideoCardView target;

  public TVVideoCardView_ViewBinding(TVVideoCardView target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is missing from the inflated layout or the view has another
    // class; the quoted text names the field in that error.
    target.durationView = Utils.findRequiredViewAsType(source, R.id.duration, "field 'durationView'", TextView.class);
    target.fullEpisodeFlagView = Utils.findRequiredViewAsType(source, R.id.full_episode_flag, "field 'fullEpisodeFlagView'", TVFullEpisodeFlagView.class);
    target.lockIconView = Utils.findRequiredViewAsType(source, R.id.lock_icon, "field 'lockIconView'", ImageView.class);
  }

  @Override
  public void unbind() {
    TVVideoCardView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.durationView = null;
    target.fullEpisodeFlagView = null;
    target.lockIconView = null;

    // The superclass clears its own fields last, after this class has cleared the subclass fields.
    super.unbind();
  }
}
