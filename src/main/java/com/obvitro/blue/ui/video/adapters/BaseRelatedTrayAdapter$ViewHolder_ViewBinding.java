/*
 * Connects the related-tray view holder to its main image view. The constructor looks the view up
 * by id in the given view and fails if it is missing or of the wrong type. unbind clears that
 * reference again.
 */
package com.obvitro.blue.ui.video.adapters;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nick.android.nick.tv.R;
import com.obvitro.olmec.imaging.views.NickFrescoDraweeV2View;

public class BaseRelatedTrayAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BaseRelatedTrayAdapter.ViewHolder target;

  public BaseRelatedTrayAdapter$ViewHolder_ViewBinding(BaseRelatedTrayAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mainImageView = Utils.findRequiredViewAsType(source, R.id.related_tray_item_main_image_view, "field 'mainImageView'", NickFrescoDraweeV2View.class);
  }

  @Override
  public void unbind() {
    BaseRelatedTrayAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the first call nulls the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainImageView = null;
  }
}
