/*
 * Builds the settings dialog's model from a context, the TVE menu item updater and a model
 * callback, passing all three to a new TVGrownupsDialogFragmentModelImpl.
 */
package com.obvitro.blue.ui.tv.grownups.dialogs.fragments.grownups.di;

import android.content.Context;

import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.grownups.menu.TVESettingsMenuItemUpdater;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.grownups.mvp.TVGrownupsDialogFragmentModel;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.grownups.mvp.TVGrownupsDialogFragmentModelImpl;

public class TVGrownupsDialogFragmentModelModule {

    /**
     * Each call makes a new model; nothing is cached here.
     */
    public TVGrownupsDialogFragmentModel provideTVGrownupsFragmentModel(Context context, TVESettingsMenuItemUpdater updater, TVGrownupsDialogFragmentModel.Callback callback) {
        return new TVGrownupsDialogFragmentModelImpl(context, updater, callback);
    }
}
