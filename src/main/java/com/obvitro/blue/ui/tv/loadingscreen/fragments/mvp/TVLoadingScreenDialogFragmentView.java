/*
 * Concrete loading screen view contract, adding nothing to the base view contract.
 */
package com.obvitro.blue.ui.tv.loadingscreen.fragments.mvp;

public interface TVLoadingScreenDialogFragmentView extends TVBaseLoadingScreenDialogFragmentView {
}
