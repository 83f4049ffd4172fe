/*
 * Sets a NickLegalView's progressBar and webView fields to the views under source with ids
 * legal_progress_bar and legal_web_view, and resets both to null on unbind.
 */
package com.obvitro.blue.ui.common.views.legal;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nick.android.nick.tv.R;

/**
 * Both views are required; they come from the legal_view layout that NickLegalView inflates into
 * itself. Unbinding twice throws.
 */
public class NickLegalView_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run; that null is what the check in unbind tests.
   */
  private NickLegalView target;

  public NickLegalView_ViewBinding(NickLegalView target, View source) {
    this.target = target;

    // The quoted text names the field in the failure message.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.legal_progress_bar, "field 'progressBar'", ProgressBar.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.legal_web_view, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    NickLegalView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.webView = null;
  }
}
