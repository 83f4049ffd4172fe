package com.obvitro.blue.ui.common.adapters;

/**
 * A view holder driven by its presenter, of type P (see {@link ViewHolderPresenter}).
 */
public interface ViewHolder<P extends ViewHolderPresenter> {

    /**
     * Called once the view holder is created.
     */
    void onCreate();

    /**
     * Called whenever the view holder presents a new position.
     */
    void onBind(int position);
}
