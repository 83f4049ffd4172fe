/*
 * Binds PropertyCardView's main image field from the card's view tree and clears it again on
 * unbind.
 */
package com.obvitro.blue.ui.tv.common.views;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nick.android.nick.tv.R;
import com.obvitro.olmec.imaging.views.NickFrescoDraweeV2View;

public class PropertyCardView_ViewBinding implements Unbinder {
  private PropertyCardView target;

  public PropertyCardView_ViewBinding(PropertyCardView target, View source) {
    this.target = target;

    // Throws if main_image is missing or is not of the expected type.
    target.mainImageView = Utils.findRequiredViewAsType(source, R.id.main_image, "field 'mainImageView'", NickFrescoDraweeV2View.class);
  }

  @Override
  public void unbind() {
    PropertyCardView target = this.target;
    // A second unbind throws, because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainImageView = null;
  }
}
