/*
 * Connects TVLegalDialogFragmentViewImpl to its layout: the constructor looks up each required
 * view, assigns the fields and installs two listeners, and unbind reverses all of it.
 */
package com.obvitro.blue.ui.tv.grownups.dialogs.fragments.legal.mvp;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.CompoundButton;

import butterknife.internal.Utils;

import com.nick.android.nick.tv.R;
import com.obvitro.blue.ui.common.dialogs.fragments.mvp.NickDialogFragmentViewImpl_ViewBinding;
import com.obvitro.blue.ui.common.views.legal.NickLegalView;

public class TVLegalDialogFragmentViewImpl_ViewBinding extends NickDialogFragmentViewImpl_ViewBinding {
  /**
   * Held so unbind can clear the target's fields and detect a second unbind.
   */
  private TVLegalDialogFragmentViewImpl target;

  /**
   * Kept only so unbind can remove the listeners from the same views.
   */
  private View trackingSwitchView;
  private View legalViewFocusView;

  public TVLegalDialogFragmentViewImpl_ViewBinding(final TVLegalDialogFragmentViewImpl target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each lookup fails at bind time if the id is missing from the layout or the view has the
    // wrong type.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.tv_legal_top_bar, "field 'topBar'", RecyclerView.class);
    target.topBarBackground = Utils.findRequiredView(source, R.id.tv_legal_top_bar_background, "field 'topBarBackground'");
    target.legalView = Utils.findRequiredViewAsType(source, R.id.legal_view, "field 'legalView'", NickLegalView.class);
    target.trackingContainer = Utils.findRequiredView(source, R.id.tv_legal_tracking_container, "field 'trackingContainer'");
    // The switch is looked up once and used both for the field and for the listener that forwards
    // the checked state to onTrackingSwitchToggled.
    view = Utils.findRequiredView(source, R.id.tv_legal_tracking_switch, "field 'trackingSwitch' and method 'onTrackingSwitchToggled'");
    target.trackingSwitch = Utils.castView(view, R.id.tv_legal_tracking_switch, "field 'trackingSwitch'", SwitchCompat.class);
    trackingSwitchView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onTrackingSwitchToggled(p1);
      }
    });
    target.errorView = Utils.findRequiredView(source, R.id.tv_legal_error_view, "field 'errorView'");
    // Focus is watched on the view with id web_view, not on legal_view itself, and that view is
    // passed to onLegalViewFocusChanged.
    view = Utils.findRequiredView(source, R.id.web_view, "method 'onLegalViewFocusChanged'");
    legalViewFocusView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onLegalViewFocusChanged(p0, p1);
      }
    });
  }

  @Override
  public void unbind() {
    TVLegalDialogFragmentViewImpl target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.topBarBackground = null;
    target.legalView = null;
    target.trackingContainer = null;
    target.trackingSwitch = null;
    target.errorView = null;

    ((CompoundButton) trackingSwitchView).setOnCheckedChangeListener(null);
    trackingSwitchView = null;
    // Listeners are removed before the references are dropped, so the views stop calling back into
    // the unbound target.
    legalViewFocusView.setOnFocusChangeListener(null);
    legalViewFocusView = null;

    super.unbind();
  }
}
