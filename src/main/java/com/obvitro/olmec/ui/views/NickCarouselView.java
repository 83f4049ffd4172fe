/*
 * A velocity-aware pager whose offscreen page count and page spacing come from resources, and
 * whose touch input can be switched off at runtime.
 */
package com.obvitro.olmec.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.obvitro.olmec.R;

public class NickCarouselView extends NickVelocityViewPager {

    /**
     * Defaults to true. When false, both touch methods report events as consumed without passing
     * them to the pager, so swipes cannot change pages.
     */
    private boolean userTouchEnabled = true;

    public NickCarouselView(Context context, AttributeSet attrs) {
        super(context, attrs);

        setOffscreenPageLimit(context.getResources().getInteger(R.integer.nick_carousel_offscreen_item_limit));
        setPageMargin(context.getResources().getDimensionPixelSize(R.dimen.nick_carousel_item_margin));
    }

    public void setUserTouchEnabled(boolean touchEnabled) {
        userTouchEnabled = touchEnabled;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return userTouchEnabled ? super.onTouchEvent(ev) : true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true intercepts every gesture, so while touch is disabled the child pages get
        // no touches either.
        return userTouchEnabled ? super.onInterceptTouchEvent(ev) : true;
    }
}
