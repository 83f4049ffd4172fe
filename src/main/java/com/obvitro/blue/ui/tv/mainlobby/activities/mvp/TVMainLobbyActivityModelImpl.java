package com.obvitro.blue.ui.tv.mainlobby.activities.mvp;

/**
 * implementation of {@link TVMainLobbyActivityModel}
 */
public class TVMainLobbyActivityModelImpl implements TVMainLobbyActivityModel {

}
