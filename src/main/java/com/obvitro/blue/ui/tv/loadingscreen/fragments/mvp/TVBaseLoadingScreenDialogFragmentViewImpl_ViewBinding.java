/*
 * Binds TVBaseLoadingScreenDialogFragmentViewImpl to its layout. The constructor finds the skip
 * button, stores it on the target and sends its clicks to onClickSkipButton. Unbind undoes these
 * steps before the base binding clears its own fields, and a second unbind throws.
 */
package com.obvitro.blue.ui.tv.loadingscreen.fragments.mvp;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nick.android.nick.tv.R;
import com.obvitro.blue.ui.common.dialogs.fragments.mvp.NickDialogFragmentViewImpl_ViewBinding;

public class TVBaseLoadingScreenDialogFragmentViewImpl_ViewBinding extends NickDialogFragmentViewImpl_ViewBinding {
  private TVBaseLoadingScreenDialogFragmentViewImpl target;

  /**
   * Kept so that unbind can remove the click listener from the same view it was attached to.
   */
  private View view2131886583;

  @UiThread
  public TVBaseLoadingScreenDialogFragmentViewImpl_ViewBinding(final TVBaseLoadingScreenDialogFragmentViewImpl target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    target.skipButton = Utils.castView(
        view = Utils.findRequiredView(source, R.id.tv_loading_screen_skip_button, "field 'skipButton' and method 'onClickSkipButton'"),
        R.id.tv_loading_screen_skip_button, "field 'skipButton'", Button.class);
    view2131886583 = view;
    // The debouncing listener filters out rapid repeated clicks before it calls doClick, so a
    // quick double press does not skip twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSkipButton();
      }
    });
  }

  @Override
  public void unbind() {
    TVBaseLoadingScreenDialogFragmentViewImpl target = this.target;
    // Clearing target at the start marks this binding as used, which is how a repeated unbind is
    // detected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.skipButton = null;

    view2131886583.setOnClickListener(null);
    view2131886583 = null;

    // This class's fields are cleared before the parent's, the reverse of the constructor, where
    // super binds first.
    super.unbind();
  }
}
