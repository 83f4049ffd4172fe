/*
 * Presenter contract for the TV loading screen. It is generic over its view type and bound to the
 * loading screen model, and the view calls onClickSkipButton when the skip button is pressed.
 */
package com.obvitro.blue.ui.tv.loadingscreen.fragments.mvp;

import com.obvitro.blue.ui.common.dialogs.fragments.mvp.NickDialogFragmentPresenter;

public interface TVLoadingScreenDialogFragmentPresenter<V extends TVBaseLoadingScreenDialogFragmentView>
    extends NickDialogFragmentPresenter<TVLoadingScreenDialogFragmentModel, V> {
  void onClickSkipButton();
}
