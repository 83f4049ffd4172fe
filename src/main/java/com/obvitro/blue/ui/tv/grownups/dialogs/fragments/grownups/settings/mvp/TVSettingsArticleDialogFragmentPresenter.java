/*
 * Presenter type for the dialog, tying the base dialog presenter to this model and view; it adds
 * no methods.
 */
package com.obvitro.blue.ui.tv.grownups.dialogs.fragments.grownups.settings.mvp;

import com.obvitro.blue.ui.common.dialogs.fragments.mvp.NickDialogFragmentPresenter;

public interface TVSettingsArticleDialogFragmentPresenter
        extends NickDialogFragmentPresenter<
                TVSettingsArticleDialogFragmentModel,
                TVSettingsArticleDialogView> {
}
