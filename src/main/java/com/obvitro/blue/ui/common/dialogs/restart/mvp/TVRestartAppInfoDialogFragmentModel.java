/*
 * Marker model type for the restart dialog; it adds no members.
 */
package com.obvitro.blue.ui.common.dialogs.restart.mvp;

import com.obvitro.blue.ui.common.mvp.NickModel;

public interface TVRestartAppInfoDialogFragmentModel extends NickModel {
}
