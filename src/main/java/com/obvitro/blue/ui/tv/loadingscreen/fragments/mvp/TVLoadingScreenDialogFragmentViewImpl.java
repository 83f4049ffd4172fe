/*
 * Loading screen view that adds a bound progress bar to the base view's skip button handling. The
 * module builds it with the fragment as its presenter.
 */
package com.obvitro.blue.ui.tv.loadingscreen.fragments.mvp;

import android.widget.ProgressBar;

import butterknife.BindView;

import com.nick.android.nick.tv.R;

public class TVLoadingScreenDialogFragmentViewImpl
    extends TVBaseLoadingScreenDialogFragmentViewImpl
    implements TVLoadingScreenDialogFragmentView {
  @BindView(R.id.tv_loading_screen_progress_bar)
  protected ProgressBar progressBar;

  public TVLoadingScreenDialogFragmentViewImpl(TVLoadingScreenDialogFragmentPresenter presenter) {
    super(presenter);
  }
}
