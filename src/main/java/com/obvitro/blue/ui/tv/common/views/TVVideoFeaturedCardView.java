/*
 * A video card variant that inflates the featured card layout and builds itself from a context
 * wrapped with a style read from the app theme, so the inherited card code picks up featured
 * styling.
 */
package com.obvitro.blue.ui.tv.common.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.ContextThemeWrapper;

import com.nick.android.nick.tv.R;

public class TVVideoFeaturedCardView extends TVVideoCardView {

    public TVVideoFeaturedCardView(Context context) {
        super(getStyledContext(context), null, 0);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.tv_video_featured_card_view;
    }

    @Override
    protected int getTitleStyleableRes() {
        return 9;
    }

    // Wraps the context with the featured card style taken from the theme
    private static Context getStyledContext(Context context) {
        TypedArray ta = context.obtainStyledAttributes(com.obvitro.blue.R.styleable.LeanbackNickTheme);
        // getResourceId returns 0 here when the theme does not define this attribute.
        int style = ta.getResourceId(6, 0);
        // The style id is already copied out, so the typed array can be recycled before the
        // wrapper is built.
        ta.recycle();
        return new ContextThemeWrapper(context, style);
    }
}
