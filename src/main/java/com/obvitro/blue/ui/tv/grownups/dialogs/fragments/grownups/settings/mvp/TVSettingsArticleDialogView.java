/*
 * View contract the presenter drives: hide the loading indicator, show an HTML article body, or
 * show the error view.
 */
package com.obvitro.blue.ui.tv.grownups.dialogs.fragments.grownups.settings.mvp;

import com.obvitro.blue.ui.common.dialogs.fragments.mvp.NickDialogFragmentView;

public interface TVSettingsArticleDialogView
        extends NickDialogFragmentView<TVSettingsArticleDialogFragmentPresenter> {

    void hideProgressView();
    void setBodyText(String body);
    void showError();
}
