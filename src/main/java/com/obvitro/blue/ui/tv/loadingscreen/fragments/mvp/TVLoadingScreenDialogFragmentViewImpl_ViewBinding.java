/*
 * Extends the skip button binding so it also looks up the progress bar. The constructor runs the
 * parent binding first, and unbind clears the progress bar before the parent's fields. A second
 * unbind throws.
 */
package com.obvitro.blue.ui.tv.loadingscreen.fragments.mvp;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.internal.Utils;

import com.nick.android.nick.tv.R;

public class TVLoadingScreenDialogFragmentViewImpl_ViewBinding
    extends TVBaseLoadingScreenDialogFragmentViewImpl_ViewBinding {
  private TVLoadingScreenDialogFragmentViewImpl target;

  @UiThread
  public TVLoadingScreenDialogFragmentViewImpl_ViewBinding(TVLoadingScreenDialogFragmentViewImpl target,
      View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType fails if the layout lacks this view or the view is not a ProgressBar,
    // so the bound layout must contain one.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.tv_loading_screen_progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    TVLoadingScreenDialogFragmentViewImpl target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;

    super.unbind();
  }
}
