/*
 * Base view for the TV loading screen. It holds the bound skip button, changes the button's
 * visibility when asked and forwards its clicks to the presenter.
 */
package com.obvitro.blue.ui.tv.loadingscreen.fragments.mvp;

import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.nick.android.nick.tv.R;
import com.obvitro.blue.ui.common.dialogs.fragments.mvp.NickDialogFragmentViewImpl;

public class TVBaseLoadingScreenDialogFragmentViewImpl
    extends NickDialogFragmentViewImpl<TVLoadingScreenDialogFragmentPresenter>
    implements TVBaseLoadingScreenDialogFragmentView {
  /**
   * Set by the matching view binding, so it is null before binding and again after unbind; show
   * and hide must only be called while bound.
   */
  @BindView(R.id.tv_loading_screen_skip_button)
  protected Button skipButton;

  public TVBaseLoadingScreenDialogFragmentViewImpl(TVLoadingScreenDialogFragmentPresenter presenter) {
    super(presenter);
  }

  @Override
  public void showSkipButton() {
    skipButton.setVisibility(View.VISIBLE);
  }

  @Override
  public void hideSkipButton() {
    // INVISIBLE keeps the button's layout space, so hiding it does not shift the surrounding
    // views.
    skipButton.setVisibility(View.INVISIBLE);
  }

  @OnClick(R.id.tv_loading_screen_skip_button)
  public void onClickSkipButton() {
    presenter.onClickSkipButton();
  }
}
