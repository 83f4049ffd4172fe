/*
 * Marker model type for the Bala dialog; it adds nothing to NickModel.
 */
package com.obvitro.blue.ui.tv.grownups.dialogs.fragments.bala.mvp;

import com.obvitro.blue.ui.common.mvp.NickModel;

public interface TVBalaNotificationDialogFragmentModel extends NickModel {
}
