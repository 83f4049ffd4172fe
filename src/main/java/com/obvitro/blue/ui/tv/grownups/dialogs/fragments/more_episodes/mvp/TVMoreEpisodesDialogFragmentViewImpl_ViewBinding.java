/*
 * ButterKnife binding for the more-episodes view. The constructor fills the three container fields
 * from the source view and attaches a debounced click listener to the start-flow button. unbind
 * reverses this: it nulls the fields, detaches the listener, and then lets the parent binding
 * clear its own state.
 */
package com.obvitro.blue.ui.tv.grownups.dialogs.fragments.more_episodes.mvp;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nick.android.nick.tv.R;
import com.obvitro.blue.ui.common.dialogs.fragments.mvp.NickDialogFragmentViewImpl_ViewBinding;

public class TVMoreEpisodesDialogFragmentViewImpl_ViewBinding extends NickDialogFragmentViewImpl_ViewBinding {
  /**
   * Set by the constructor and nulled by unbind; a null value marks a binding that has already
   * been cleared.
   */
  private TVMoreEpisodesDialogFragmentViewImpl target;

  /**
   * Holds the start-flow button so unbind can remove its listener without looking the view up
   * again.
   */
  private View view2131886600;

  public TVMoreEpisodesDialogFragmentViewImpl_ViewBinding(final TVMoreEpisodesDialogFragmentViewImpl target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or has the wrong type; the string names
    // the field in that error.
    target.startTveFlowContainer = Utils.findRequiredViewAsType(source, R.id.tv_start_tve_flow_container, "field 'startTveFlowContainer'", FrameLayout.class);
    target.tveFragmentHolder = Utils.findRequiredViewAsType(source, R.id.tve_fragment_holder, "field 'tveFragmentHolder'", FrameLayout.class);
    target.noAuthZText = Utils.findRequiredViewAsType(source, R.id.tv_more_episodes_flow_no_auth_z_text, "field 'noAuthZText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_start_tve_flow_button, "method 'onStartTveFlowButtonClicked'");
    view2131886600 = view;
    // The debouncing listener drops taps that arrive too close together, so a quick double press
    // starts the flow only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStartTveFlowButtonClicked();
      }
    });
  }

  @Override
  public void unbind() {
    TVMoreEpisodesDialogFragmentViewImpl target = this.target;
    // A second unbind throws instead of clearing the fields silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.startTveFlowContainer = null;
    target.tveFragmentHolder = null;
    target.noAuthZText = null;

    view2131886600.setOnClickListener(null);
    view2131886600 = null;

    // The parent unbind runs last, after this class has released its own fields and listener.
    super.unbind();
  }
}
