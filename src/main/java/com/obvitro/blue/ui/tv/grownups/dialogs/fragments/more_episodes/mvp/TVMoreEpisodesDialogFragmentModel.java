/*
 * Marker model type for the more-episodes dialog; it adds nothing to NickModel.
 */
package com.obvitro.blue.ui.tv.grownups.dialogs.fragments.more_episodes.mvp;

import com.obvitro.blue.ui.common.mvp.NickModel;

public interface TVMoreEpisodesDialogFragmentModel extends NickModel {
}
