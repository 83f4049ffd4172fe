/*
 * Shows a TV rating icon. Each constructor fills the same table from six NickTVRating values to
 * drawables, and setTvRating looks up the rating and sets the matching image. A null rating is
 * logged and leaves the current image in place.
 */
package com.obvitro.olmec.ui.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.widget.ImageView;

import com.obvitro.olmec.R;
import com.obvitro.olmec.common.logging.NLog;
import com.obvitro.olmec.common.models.NickTVRating;

public class NickTvRatingView extends ImageView {

    /**
     * Keyed by enum ordinal. The table is per instance and empty until a constructor fills it.
     */
    private final SparseIntArray imageResMapping = new SparseIntArray();

    public NickTvRatingView(Context context) {
        super(context);

        // Every constructor repeats these six entries, because code creation, XML inflation and
        // styled inflation each enter through a different one.
        imageResMapping.put(NickTVRating.TV_G.ordinal(), R.drawable.tvrating_icon_tvg);
        imageResMapping.put(NickTVRating.TV_Y.ordinal(), R.drawable.tvrating_icon_tvy);
        imageResMapping.put(NickTVRating.TV_Y7.ordinal(), R.drawable.tvrating_icon_tvy7);
        imageResMapping.put(NickTVRating.TV_PG.ordinal(), R.drawable.tvrating_icon_tvpg);
        imageResMapping.put(NickTVRating.TV_14.ordinal(), R.drawable.tvrating_icon_tv14);
        imageResMapping.put(NickTVRating.TV_Y7FV.ordinal(), R.drawable.tvrating_icon_tvy7fv);
    }

    public NickTvRatingView(Context context, AttributeSet attrs) {
        super(context, attrs);

        imageResMapping.put(NickTVRating.TV_G.ordinal(), R.drawable.tvrating_icon_tvg);
        imageResMapping.put(NickTVRating.TV_Y.ordinal(), R.drawable.tvrating_icon_tvy);
        imageResMapping.put(NickTVRating.TV_Y7.ordinal(), R.drawable.tvrating_icon_tvy7);
        imageResMapping.put(NickTVRating.TV_PG.ordinal(), R.drawable.tvrating_icon_tvpg);
        imageResMapping.put(NickTVRating.TV_14.ordinal(), R.drawable.tvrating_icon_tv14);
        imageResMapping.put(NickTVRating.TV_Y7FV.ordinal(), R.drawable.tvrating_icon_tvy7fv);
    }

    public NickTvRatingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        imageResMapping.put(NickTVRating.TV_G.ordinal(), R.drawable.tvrating_icon_tvg);
        imageResMapping.put(NickTVRating.TV_Y.ordinal(), R.drawable.tvrating_icon_tvy);
        imageResMapping.put(NickTVRating.TV_Y7.ordinal(), R.drawable.tvrating_icon_tvy7);
        imageResMapping.put(NickTVRating.TV_PG.ordinal(), R.drawable.tvrating_icon_tvpg);
        imageResMapping.put(NickTVRating.TV_14.ordinal(), R.drawable.tvrating_icon_tv14);
        imageResMapping.put(NickTVRating.TV_Y7FV.ordinal(), R.drawable.tvrating_icon_tvy7fv);
    }

    /**
     * The four-argument ImageView constructor exists only from Lollipop, hence the target
     * annotation.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public NickTvRatingView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        imageResMapping.put(NickTVRating.TV_G.ordinal(), R.drawable.tvrating_icon_tvg);
        imageResMapping.put(NickTVRating.TV_Y.ordinal(), R.drawable.tvrating_icon_tvy);
        imageResMapping.put(NickTVRating.TV_Y7.ordinal(), R.drawable.tvrating_icon_tvy7);
        imageResMapping.put(NickTVRating.TV_PG.ordinal(), R.drawable.tvrating_icon_tvpg);
        imageResMapping.put(NickTVRating.TV_14.ordinal(), R.drawable.tvrating_icon_tv14);
        imageResMapping.put(NickTVRating.TV_Y7FV.ordinal(), R.drawable.tvrating_icon_tvy7fv);
    }

    public void setTvRating(NickTVRating videoRating) {
        // Null returns early after a debug log, so the view keeps whatever image it showed before.
        if (videoRating == null) {
            NLog.d(getClass().getSimpleName(), "Video rating is null.");
            return;
        }

        // SparseIntArray.get returns 0 for an ordinal not among the six mapped, and that 0 is what
        // reaches setImageResource.
        setImageResource(imageResMapping.get(videoRating.ordinal()));
    }
}
