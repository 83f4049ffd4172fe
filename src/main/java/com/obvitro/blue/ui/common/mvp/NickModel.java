package com.obvitro.blue.ui.common.mvp;

/**
 * The model of a screen (MVP): it loads and holds the screen's data.
 */
public interface NickModel {
}
