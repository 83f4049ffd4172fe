package com.obvitro.blue.ui.tv.mainlobby.activities.mvp;

import com.obvitro.blue.ui.common.mvp.NickModel;

/**
 * model for the TV main lobby screen
 */
public interface TVMainLobbyActivityModel extends NickModel {
}
