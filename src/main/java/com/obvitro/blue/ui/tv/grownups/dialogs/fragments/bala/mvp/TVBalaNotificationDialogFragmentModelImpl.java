/*
 * Empty model implementation with no state; the module creates one per provision.
 */
package com.obvitro.blue.ui.tv.grownups.dialogs.fragments.bala.mvp;

public class TVBalaNotificationDialogFragmentModelImpl implements TVBalaNotificationDialogFragmentModel {

    public TVBalaNotificationDialogFragmentModelImpl() {
        super();
    }
}
