/*
 * Binds the three dialog views to the view implementation's fields after the base binding runs,
 * and clears them on unbind. A required lookup fails if the id is missing from the layout, naming
 * the field in its message.
 */
package com.obvitro.blue.ui.tv.grownups.dialogs.fragments.grownups.settings.mvp;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.nick.android.nick.tv.R;
import com.obvitro.blue.ui.common.dialogs.fragments.mvp.NickDialogFragmentViewImpl_ViewBinding;

public class TVSettingsArticleDialogViewImpl_ViewBinding extends NickDialogFragmentViewImpl_ViewBinding {
  private TVSettingsArticleDialogViewImpl target;

  public TVSettingsArticleDialogViewImpl_ViewBinding(TVSettingsArticleDialogViewImpl target,
      View source) {
    super(target, source);

    this.target = target;

    target.progressView = Utils.findRequiredView(source, R.id.tv_settings_article_progress, "field 'progressView'");
    target.bodyTextView = Utils.findRequiredViewAsType(source, R.id.tv_settings_article_body_text, "field 'bodyTextView'", TextView.class);
    target.errorView = Utils.findRequiredView(source, R.id.tv_settings_article_error_view, "field 'errorView'");
  }

  @Override
  public void unbind() {
    TVSettingsArticleDialogViewImpl target = this.target;
    // A second unbind throws, because the first one clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressView = null;
    target.bodyTextView = null;
    target.errorView = null;

    // Base bindings are cleared last, after this class's own fields.
    super.unbind();
  }
}
