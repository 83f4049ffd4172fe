package com.obvitro.blue.ui.common.mvp;

/**
 * The view of a screen (MVP); it forwards user actions to its presenter, of type P.
 */
public interface NickView<P> {
}
