/*
 * Renders the TV main lobby through ButterKnife-bound views. setContentView inflates the layout
 * and binds the background image and the content container, and every other method then acts on
 * one of those two fields. setContentView therefore has to run first, since until then both fields
 * are null.
 */
package com.obvitro.blue.ui.tv.mainlobby.activities.mvp;

import android.app.Activity;
import android.graphics.Color;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nick.android.nick.tv.R;
import com.obvitro.blue.ui.tv.browse.fragments.TVContentBrowseFragment;

/**
 * implementation of {@link TVMainLobbyActivityView}
 */
public class TVMainLobbyActivityViewImpl implements TVMainLobbyActivityView {

    @BindView(R.id.image_background)
    protected ImageView imageBackgroundView;
    @BindView(R.id.content_fragment_container)
    protected FrameLayout contentFragmentContainer;

    @Override
    public void setContentView(Activity context) {
        context.setContentView(R.layout.tv_main_lobby_activity);
        // Binding comes after inflating so ButterKnife can find both ids in the activity's view
        // tree.
        ButterKnife.bind(this, context);
    }

    @Override
    public void setBackgroundImage(int imageRes) {
        imageBackgroundView.setImageResource(imageRes);
    }

    @Override
    public void setBackgroundColor(String rawColorHex) {
        // Color.parseColor takes forms such as "#FF0000" or "#80FF0000" and throws
        // IllegalArgumentException for text it cannot parse.
        imageBackgroundView.setBackgroundColor(Color.parseColor(rawColorHex));
    }

    @Override
    public void hideContentView() {
        // INVISIBLE keeps the container's layout space reserved, unlike GONE.
        contentFragmentContainer.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showContentView() {
        contentFragmentContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void setContentBrowseFragment(FragmentManager fragmentManager, TVContentBrowseFragment contentBrowseFragment) {
        String TAG = "TVMainLobbyActivityViewImpl.contentBrowseFragment";
        // replace removes whatever fragment is in the container, so repeated calls leave only the
        // newest browse fragment under this tag.
        fragmentManager.beginTransaction()
                .replace(R.id.content_fragment_container, contentBrowseFragment, TAG)
                .commit();
    }
}
