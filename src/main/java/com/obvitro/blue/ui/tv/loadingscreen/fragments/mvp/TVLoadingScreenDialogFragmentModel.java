/*
 * Model contract for the TV loading screen, adding nothing to NickModel.
 */
package com.obvitro.blue.ui.tv.loadingscreen.fragments.mvp;

import com.obvitro.blue.ui.common.mvp.NickModel;

public interface TVLoadingScreenDialogFragmentModel extends NickModel {

}
