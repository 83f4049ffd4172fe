/*
 * Binds the four view fields of TVImageWithInfoCardView and clears them on unbind. Only the
 * content text view is optional. When the layout lacks content_text, that field stays null, which
 * is why the card view checks contentTextView for null before using it.
 */
package com.obvitro.blue.ui.tv.common.views;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nick.android.nick.tv.R;
import com.obvitro.olmec.imaging.views.NickFrescoDraweeV2View;

public class TVImageWithInfoCardView_ViewBinding implements Unbinder {
  private TVImageWithInfoCardView target;

  public TVImageWithInfoCardView_ViewBinding(TVImageWithInfoCardView target, View source) {
    this.target = target;

    // Required lookups throw when a view is absent or has the wrong type.
    target.mainImageView = Utils.findRequiredViewAsType(source, R.id.main_image, "field 'mainImageView'", NickFrescoDraweeV2View.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleTextView'", TextView.class);
    target.contentTextView = Utils.findOptionalViewAsType(source, R.id.content_text, "field 'contentTextView'", TextView.class);
    target.infoField = Utils.findRequiredViewAsType(source, R.id.info_field, "field 'infoField'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    TVImageWithInfoCardView target = this.target;
    // Unbinding twice throws, because the first call nulls the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainImageView = null;
    target.titleTextView = null;
    target.contentTextView = null;
    target.infoField = null;
  }
}
