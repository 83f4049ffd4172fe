/*
 * Model with no state or behaviour, created by the module as the loading screen's model.
 */
package com.obvitro.blue.ui.tv.loadingscreen.fragments.mvp;

public class TVLoadingScreenDialogFragmentModelImpl implements TVLoadingScreenDialogFragmentModel {

}
