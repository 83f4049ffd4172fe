/*
 * View contract for the TV loading screen, typed to its presenter, that adds calls to show and
 * hide the skip button.
 */
package com.obvitro.blue.ui.tv.loadingscreen.fragments.mvp;

import com.obvitro.blue.ui.common.dialogs.fragments.mvp.NickDialogFragmentView;

public interface TVBaseLoadingScreenDialogFragmentView
    extends NickDialogFragmentView<TVLoadingScreenDialogFragmentPresenter> {
  void hideSkipButton();
  void showSkipButton();
}
