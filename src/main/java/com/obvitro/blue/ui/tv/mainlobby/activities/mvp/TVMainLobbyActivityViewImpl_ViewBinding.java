/*
 * Fills the two view fields of TVMainLobbyActivityViewImpl from a root view and nulls them again
 * on unbind; the constructor throws if either id is missing or has the wrong view type.
 */
package com.obvitro.blue.ui.tv.mainlobby.activities.mvp;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nick.android.nick.tv.R;

public class TVMainLobbyActivityViewImpl_ViewBinding implements Unbinder {
  private TVMainLobbyActivityViewImpl target;

  public TVMainLobbyActivityViewImpl_ViewBinding(TVMainLobbyActivityViewImpl target,
      View source) {
    this.target = target;

    target.imageBackgroundView = Utils.findRequiredViewAsType(source, R.id.image_background, "field 'imageBackgroundView'", ImageView.class);
    target.contentFragmentContainer = Utils.findRequiredViewAsType(source, R.id.content_fragment_container, "field 'contentFragmentContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    TVMainLobbyActivityViewImpl target = this.target;
    // A second unbind throws, because the first one has already cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageBackgroundView = null;
    target.contentFragmentContainer = null;
  }
}
