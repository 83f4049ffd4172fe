/*
 * Marks the TV error dialog's model type; it adds nothing to NickModel.
 */
package com.obvitro.blue.ui.tv.error.fragments.mvp;

import com.obvitro.blue.ui.common.mvp.NickModel;

public interface TVErrorDialogFragmentModel
    extends NickModel {

}
