/*
 * Binds and clears the two widgets of TVCCDialogFragmentViewImpl. The constructor looks them up by
 * id in the source view, and unbind nulls them before calling the base unbind.
 */
package com.obvitro.blue.ui.tv.grownups.dialogs.fragments.cc.mvp;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.nick.android.nick.tv.R;
import com.obvitro.blue.ui.common.dialogs.fragments.mvp.NickDialogFragmentViewImpl_ViewBinding;

public class TVCCDialogFragmentViewImpl_ViewBinding extends NickDialogFragmentViewImpl_ViewBinding {
  private TVCCDialogFragmentViewImpl target;

  public TVCCDialogFragmentViewImpl_ViewBinding(TVCCDialogFragmentViewImpl target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredView fails immediately if the id is missing, and the typed variant also checks
    // that the view is a TextView.
    target.progressView = Utils.findRequiredView(source, R.id.tv_cc_progress, "field 'progressView'");
    target.bodyTextView = Utils.findRequiredViewAsType(source, R.id.tv_cc_body_text, "field 'bodyTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    TVCCDialogFragmentViewImpl target = this.target;
    // A second call to unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressView = null;
    target.bodyTextView = null;

    super.unbind();
  }
}
