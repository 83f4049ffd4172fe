/*
 * Image view given the full-episode flag drawable and a string resource describing it for
 * accessibility.
 */
package com.obvitro.blue.ui.tv.common.views.flags;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.nick.android.nick.tv.R;

/**
 * The "full episode" flag shown on cards of full episodes.
 */
public class TVFullEpisodeFlagView extends ImageView {

    /**
     * Both shorter constructors end in the three-argument one.
     */
    public TVFullEpisodeFlagView(Context context) {
        this(context, null);
    }

    public TVFullEpisodeFlagView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TVFullEpisodeFlagView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Runs after super, so it replaces any image given through the XML attributes.
        setImageResource(R.drawable.tv_full_episode_flag);
        setContentDescription(context.getString(R.string.tv_full_episode_flag));
    }
}
