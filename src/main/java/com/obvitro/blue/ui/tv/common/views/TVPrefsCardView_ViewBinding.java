/*
 * Binds TVPrefsCardView's icon container, icon and title fields from its view tree, all three as
 * required views, and nulls them on unbind.
 */
package com.obvitro.blue.ui.tv.common.views;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nick.android.nick.tv.R;

public class TVPrefsCardView_ViewBinding implements Unbinder {
  private TVPrefsCardView target;

  public TVPrefsCardView_ViewBinding(TVPrefsCardView target, View source) {
    this.target = target;

    // Each lookup throws when its id is absent or the view has the wrong type.
    target.prefsImageContainer = Utils.findRequiredViewAsType(source, R.id.main_field, "field 'prefsImageContainer'", ViewGroup.class);
    target.prefsImageView = Utils.findRequiredViewAsType(source, R.id.main_image, "field 'prefsImageView'", ImageView.class);
    target.prefsTitleView = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'prefsTitleView'", TextView.class);
  }

  @Override
  public void unbind() {
    TVPrefsCardView target = this.target;
    // A repeated unbind throws rather than clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.prefsImageContainer = null;
    target.prefsImageView = null;
    target.prefsTitleView = null;
  }
}
