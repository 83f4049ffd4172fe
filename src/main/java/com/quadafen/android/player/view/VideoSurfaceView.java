/*
 * Wraps one SurfaceView in a RelativeLayout sized to the video's aspect ratio. setPreferredSize
 * stores the video size, derives the ratio and schedules a layout. onMeasure fits the largest box
 * of that ratio into the offered space and shrinks the view to the box along any dimension the
 * parent does not fix. The rest of a fixed dimension becomes padding split evenly on both sides,
 * which the letterbox getters report from the last measure pass.
 */
package com.quadafen.android.player.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.RelativeLayout;

import com.quadafen.android.R;
import com.quadafen.log.PLog;
import com.quadafen.util.Utils;

/**
 * {@link RelativeLayout} hosting a {@link SurfaceView} for video playback, letterboxed
 * to the preferred aspect ratio.
 */
public class VideoSurfaceView extends RelativeLayout {
    final String TAG = Utils.generateTagFor(this);

    private float preferredWidth;
    private float preferredHeight;

    private boolean keepAspectRatio = true;
    /**
     * Width over height; 16:9 holds until a non-zero video size is set.
     */
    private float aspectRatio = (16f / 9f);

    private float leftLetterBox, topLetterBox, rightLetterBox, bottomLetterBox;

    final SurfaceView surfaceView;

    public VideoSurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The surface gets the same attributes and fills this layout, so padding set in onMeasure
        // is what letterboxes it.
        surfaceView = new SurfaceView(context, attrs, defStyleAttr);
        surfaceView.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        surfaceView.setVisibility(VISIBLE);


        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.VideoSurfaceViewParams);

        // Only attributes set in XML are visited; if keep_aspect_ratio is absent the field stays
        // true.
        for (int i = 0; i < a.getIndexCount(); i++) {
            if (a.getIndex(i) == R.styleable.VideoSurfaceViewParams_keep_aspect_ratio) {
                keepAspectRatio = a.getBoolean(i, true);
            }
        }
        a.recycle();

        addView(surfaceView);

    }

    public VideoSurfaceView(Context context) {
        this(context, null);
    }

    public VideoSurfaceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void setPreferredSize(int w, int h) {
        PLog.d(TAG, String.format("Updating video actual size to (%d, %d)", w, h));

        preferredWidth = w;
        preferredHeight = h;

        // A zero width or height falls back to 16:9; 1280 by 720 gives about 1.78.
        aspectRatio = ((preferredWidth == 0) || (preferredHeight == 0))
                ? (16f / 9f) : (preferredWidth / preferredHeight);

        // The layout request goes through the view's message queue rather than being issued here
        // directly.
        post(new Runnable() {
            @Override
            public void run() {
                requestLayout();
            }
        });
    }

    public float getPreferredWidth() {
        return preferredWidth;
    }

    public float getPreferredHeight() {
        return preferredHeight;
    }

    public SurfaceHolder getHolder() {
        return surfaceView.getHolder();
    }

    public boolean willKeepAspectRatio() {
        return keepAspectRatio;
    }

    public float getLeftLetterBox() {
        return leftLetterBox;
    }

    public float getTopLetterBox() {
        return topLetterBox;
    }

    public float getRightLetterBox() {
        return rightLetterBox;
    }

    public float getBottomLetterBox() {
        return bottomLetterBox;
    }


    // Fits the video to the aspect ratio and pads the remaining space as letterbox.

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        PLog.d(TAG, "VideoAdView onMeasure start");

        // Moves the surface back to index 0 if another child now sits there.
        if (!getChildAt(0).equals(surfaceView)) {
            PLog.d(TAG, "VideoAdView US getChildAt(0) != surfaceView.");
            removeViewInLayout(surfaceView);
            addViewInLayout(surfaceView, 0, surfaceView.getLayoutParams());
        }


        int widthMode =  MeasureSpec.getMode(widthMeasureSpec);
        int heightMode =  MeasureSpec.getMode(heightMeasureSpec);

        float layoutWidth = MeasureSpec.getSize(widthMeasureSpec);
        float layoutHeight = MeasureSpec.getSize(heightMeasureSpec);

        // An unspecified dimension counts as practically unbounded, so the other dimension decides
        // the fit.
        if(widthMode == MeasureSpec.UNSPECIFIED) {
            layoutWidth = (float)1e7;
        }
        if(heightMode == MeasureSpec.UNSPECIFIED) {
            layoutHeight = (float)1e7;
        }

        float layoutAspectRatio =  layoutWidth / layoutHeight;

        float prefWidth, prefHeight;

        if (layoutAspectRatio < aspectRatio) { // layout is narrower than the video
            prefWidth = layoutWidth;
            prefHeight = layoutWidth * (1/aspectRatio);
        } else if (layoutAspectRatio > aspectRatio) {  // layout is wider than the video
            prefWidth = layoutHeight * aspectRatio;
            prefHeight = layoutHeight;
        } else {
            prefWidth = layoutWidth;
            prefHeight = layoutHeight;
        }

        // control the aspect ratio
        if (prefWidth < layoutWidth) {
            // A dimension the parent does not fix shrinks to the box; a fixed one is letterboxed,
            // or stretched when aspect keeping is off. At 16:9 in 1000 by 1000 the box is 1000 by
            // 562.5: with AT_MOST height the view becomes 562.5 high, with EXACTLY height each
            // band is 218.75.
            if(widthMode != MeasureSpec.EXACTLY) {
                layoutWidth = prefWidth;
            } else if (!willKeepAspectRatio()) {
                prefWidth = layoutWidth;
            }
        }
        if (prefHeight < layoutHeight) {
            if(heightMode != MeasureSpec.EXACTLY) {
                layoutHeight = prefHeight;
            } else if (!willKeepAspectRatio()) {
                prefHeight = layoutHeight;
            }
        }

        topLetterBox = bottomLetterBox = (layoutHeight - prefHeight) / 2;
        leftLetterBox = rightLetterBox = (layoutWidth - prefWidth) / 2;

        // Rounding left/top up and right/bottom down keeps whole pixels: bands of 218.75 become
        // 219 top and 218 bottom.
        setPadding((int) Math.ceil(leftLetterBox), (int) Math.ceil(topLetterBox),
                (int) Math.floor(rightLetterBox), (int) Math.floor(bottomLetterBox));

        // Children are measured against exact, truncated sizes, so 562.5 becomes 562.
        super.onMeasure(
                MeasureSpec.makeMeasureSpec((int) layoutWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec((int) layoutHeight, MeasureSpec.EXACTLY));
    }

}
