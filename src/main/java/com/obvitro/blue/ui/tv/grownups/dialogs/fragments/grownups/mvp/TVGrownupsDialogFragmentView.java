/*
 * Everything the presenter can ask of the grown-ups dialog view: set the version label, show or
 * hide the provider logo, fill the menu, hide loading, and insert or replace one menu entry at a
 * given position.
 */
package com.obvitro.blue.ui.tv.grownups.dialogs.fragments.grownups.mvp;

import com.obvitro.blue.tve.ProviderLogoHolder;
import com.obvitro.blue.ui.common.dialogs.fragments.mvp.NickDialogFragmentView;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.grownups.menu.item.SettingsMenuItem;

import java.util.List;

public interface TVGrownupsDialogFragmentView extends ProviderLogoHolder,
        NickDialogFragmentView<TVGrownupsDialogFragmentPresenter> {
    void setVersionNumber(String versionNumber);

    void showMenuItems(List<SettingsMenuItem> settingsMenuItems);

    void hideLoading();

    void addMenuItemAtPosition(SettingsMenuItem settingsMenuItem, int position);

    void updateMenuItemAtPosition(SettingsMenuItem settingsMenuItem, int position);
}
