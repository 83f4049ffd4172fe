/*
 * Implements the support dialog model by delegating to a TVSupportBodyProvider, so the choice
 * between default and API text stays in the provider.
 */
package com.obvitro.blue.ui.tv.grownups.dialogs.fragments.support.mvp;

public class TVSupportDialogFragmentModelImpl implements TVSupportDialogFragmentModel {

// ******************************* INSTANCE VARIABLES **************************************

    private final TVSupportBodyProvider tvSupportBodyProvider;

// *********************************** CONSTRUCTORS ****************************************

    public TVSupportDialogFragmentModelImpl(TVSupportBodyProvider tvSupportBodyProvider) {
        this.tvSupportBodyProvider = tvSupportBodyProvider;
    }

// *********************************** PUBLIC METHODS ****************************************

    @Override
    public String getBody() {
        // Nothing is cached here: each call asks the provider again and returns whichever text is
        // current at that moment.
        return tvSupportBodyProvider.get();
    }

}
