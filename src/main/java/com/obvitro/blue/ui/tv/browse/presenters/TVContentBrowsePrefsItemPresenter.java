/*
 * Binds the two preference entries, settings and legal, to TVPrefsCardView cards. For each
 * TVPrefsItem, the bind picks a drawable selector, width and height dimension resources and a
 * title string resource, then hands those resource ids to the card. The presenter keeps no state
 * between binds, and unbinding does nothing.
 */
package com.obvitro.blue.ui.tv.browse.presenters;

import android.support.v17.leanback.widget.Presenter;
import android.view.ViewGroup;

import com.nick.android.nick.tv.R;
import com.obvitro.blue.ui.tv.common.models.TVPrefsItem;
import com.obvitro.blue.ui.tv.common.views.TVPrefsCardView;

public class TVContentBrowsePrefsItemPresenter extends Presenter {

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new CustomViewHolder(new TVPrefsCardView(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder vh, Object item) {
        TVPrefsItem prefsItem = (TVPrefsItem) item;
        CustomViewHolder viewHolder = (CustomViewHolder) vh;

        TVPrefsCardView cardView = viewHolder.prefsCardView;

        // All four ids are set in every case that completes, which Java's definite assignment
        // check enforces before they are used below.
        int imageRes;
        int widthRes;
        int heightRes;
        int titleRes;
        // Any enum value without a case here throws at bind time, so a new TVPrefsItem needs its
        // own case with all four resources.
        switch (prefsItem) {
            case SETTINGS:
                imageRes = R.drawable.tv_prefs_card_settings_icon_selector;
                widthRes = R.dimen.tv_prefs_card_settings_icon_width;
                heightRes = R.dimen.tv_prefs_card_settings_icon_height;
                titleRes = R.string.tv_content_browse_prefs_settings;
                break;
            case LEGAL:
                imageRes = R.drawable.tv_prefs_card_legal_icon_selector;
                widthRes = R.dimen.tv_prefs_card_legal_icon_width;
                heightRes = R.dimen.tv_prefs_card_legal_icon_height;
                titleRes = R.string.tv_content_browse_prefs_legal;
                break;
            default:
                throw new IllegalStateException("Unhandled prefsItem " + prefsItem);
        }
        cardView.setPrefsIconResource(imageRes);
        // Resource ids, not pixel sizes, are passed; the card resolves them.
        cardView.setPrefsIconDimens(widthRes, heightRes);
        cardView.setPrefsTitle(titleRes);
    }

    @Override
    public void onUnbindViewHolder(ViewHolder vh) {
        // no op
    }

    private static class CustomViewHolder extends ViewHolder {

        private final TVPrefsCardView prefsCardView;

        public CustomViewHolder(TVPrefsCardView prefsCardView) {
            super(prefsCardView);
            this.prefsCardView = prefsCardView;
        }

    }
}
