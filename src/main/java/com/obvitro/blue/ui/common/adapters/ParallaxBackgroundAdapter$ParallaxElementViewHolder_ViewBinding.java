/*
 * ButterKnife binding for ParallaxElementViewHolder. The constructor finds the required
 * parallax_element view in the item view and stores it as the holder's image view. unbind clears
 * that field and this object's reference to the holder, and can succeed only once.
 */
package com.obvitro.blue.ui.common.adapters;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nick.android.nick.tv.R;
import com.obvitro.olmec.imaging.views.NickFrescoDraweeView;

public class ParallaxBackgroundAdapter$ParallaxElementViewHolder_ViewBinding implements Unbinder {
  private ParallaxBackgroundAdapter.ParallaxElementViewHolder target;

  public ParallaxBackgroundAdapter$ParallaxElementViewHolder_ViewBinding(ParallaxBackgroundAdapter.ParallaxElementViewHolder target, View source) {
    this.target = target;

    // Fails with an error naming parallaxElementImageView when the layout has no view with this id
    // or that view is not a NickFrescoDraweeView.
    target.parallaxElementImageView = Utils.findRequiredViewAsType(source, R.id.parallax_element, "field 'parallaxElementImageView'", NickFrescoDraweeView.class);
  }

  @Override
  public void unbind() {
    ParallaxBackgroundAdapter.ParallaxElementViewHolder target = this.target;
    // The target is cleared on the first unbind, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.parallaxElementImageView = null;
  }
}
