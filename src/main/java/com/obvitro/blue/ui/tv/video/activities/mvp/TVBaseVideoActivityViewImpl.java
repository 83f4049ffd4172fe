/*
 * Drives the TV video screen: setContentView inflates the layout, binds the views with
 * ButterKnife, sets up the horizontal related tray and reads the two vertical offsets for the
 * media controls. Every other method reads fields that are set there, so setContentView must be
 * called first. The presenter is told when the related tray gains or loses focus and when the
 * tray's scroll listener reports its end. The rest of the methods show, hide, animate or return
 * the bound views, and the presenter drives them through the TVVideoActivityView interface.
 */
package com.obvitro.blue.ui.tv.video.activities.mvp;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.os.Handler;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnFocusChange;

import com.nick.android.nick.tv.R;
import com.obvitro.blue.common.vmncomponents.ControlsRootViewIdProvider;
import com.obvitro.blue.ui.tv.video.adapters.TVRelatedTrayAdapter;
import com.obvitro.blue.ui.tv.video.decorators.TVRelatedTrayDecoration;
import com.obvitro.blue.ui.video.adapters.BaseRelatedTrayAdapter;
import com.obvitro.blue.ui.video.views.ClosedCaptionsImageView;
import com.obvitro.olmec.common.models.NickTVRating;
import com.obvitro.olmec.ui.layoutmanagers.SnapToStartWithOffsetLayoutManager;
import com.obvitro.olmec.ui.utils.NickRecyclerViewOnScrollToEndListener;
import com.obvitro.olmec.ui.views.NickTvRatingView;
import com.obvitro.olmec.ui.views.VisibilityChangeTextView;
import com.quadafen.android.player.controls.SegmentedSeekBar;
import com.quadafen.android.player.view.VideoSurfaceView;

/**
 * Left abstract; TVVideoActivityViewImpl adds the ad time-remaining label on top of this class.
 */
public abstract class TVBaseVideoActivityViewImpl implements TVVideoActivityView {

    /**
     * Receives the tray focus changes and the end-of-tray scroll callback.
     */
    private final TVVideoActivityPresenter presenter;
    private final TVRelatedTrayAdapter relatedTrayAdapter;
    /**
     * Used only to post the seek bar thumb change in updateSeekBarThumb.
     */
    private final Handler handler;
    /**
     * Gives the id of the controls root, which is found by hand in setContentView rather than by
     * annotation.
     */
    private final ControlsRootViewIdProvider controlsRootViewIdProvider;

    // Butter knife bindings
    @BindString(R.string.bad_video_player_error)
    protected String videoPlaybackFailedError;
    @BindView(R.id.tv_video_player_root_view)
    protected ViewGroup playerRootView;
    /**
     * Not bound by ButterKnife; it is assigned in setContentView and used only for its Context
     * when showing the error toast.
     */
    private ViewGroup controlsRoot;
    @BindView(R.id.tv_controls_root_translation_view)
    protected ViewGroup translationView;
    @BindView(com.obvitro.olmec.R.id.video_player)
    protected VideoSurfaceView videoPlayerView;
    @BindView(com.obvitro.olmec.R.id.controls_play_pause)
    protected ImageView playPauseView;
    @BindView(R.id.video_player_title)
    protected TextView titleView;
    @BindView(R.id.video_player_description)
    protected TextView descriptionView;
    @BindView(R.id.video_player_tune_in)
    protected TextView tuneInView;
    @BindView(R.id.video_player_tv_rating)
    protected NickTvRatingView tvRatingView;
    @BindView(R.id.tv_related_tray)
    protected RecyclerView relatedTrayView;
    @BindView(R.id.tv_related_tray_overlay)
    protected View relatedTrayViewOverlay;
    @BindView(R.id.video_player_top_frame)
    protected ViewGroup topFrame;
    @BindView(com.obvitro.olmec.R.id.controls_progress_bar)
    protected SegmentedSeekBar videoSeekBar;
    @BindView(R.id.tv_media_controls_container)
    protected ViewGroup mediaControlsContainer;
    @BindView(com.obvitro.olmec.R.id.controls_closed_captions_selector)
    protected ClosedCaptionsImageView ccButton;
    @BindView(R.id.controls_translucent_background)
    protected View translucentBackground;
    @BindView(com.obvitro.olmec.R.id.error_slate)
    protected VisibilityChangeTextView errorSlateView;

    /**
     * Pixel values from getDimension, used as the translationY targets of translationView in
     * showOnlyRelatedTray.
     */
    private float mediaControlsTranslationYTrayHidden;
    private float mediaControlsTranslationYTrayShown;

    public TVBaseVideoActivityViewImpl(TVVideoActivityPresenter presenter,
                                       TVRelatedTrayAdapter relatedTrayAdapter,
                                       Handler handler,
                                       ControlsRootViewIdProvider controlsRootViewIdProvider) {
        this.presenter = presenter;
        this.relatedTrayAdapter = relatedTrayAdapter;
        this.handler = handler;
        this.controlsRootViewIdProvider = controlsRootViewIdProvider;
    }

    @Override
    public void setContentView(Activity activity) {
        // The layout must be inflated before bind, because binding looks up every annotated view
        // in the inflated hierarchy.
        activity.setContentView(R.layout.tv_video_activity);
        ButterKnife.bind(this, activity);

        // The controls root is looked up by the id supplied by the player controls
        controlsRoot = (ViewGroup) activity.findViewById(controlsRootViewIdProvider.getId());

        // Passed to the layout manager below to decide where a scrolled-to item settles.
        SnapToStartWithOffsetLayoutManager.MiddleOfListScrollOffset scrollOffset =
                new SnapToStartWithOffsetLayoutManager.MiddleOfListScrollOffset();

        final LinearLayoutManager relatedTrayLayoutManager =
                new SnapToStartWithOffsetLayoutManager(activity, LinearLayoutManager.HORIZONTAL,
                        false, scrollOffset);
        // When the listener detects the end of the tray, it tells the presenter through
        // onLastRelatedTrayItemReached.
        relatedTrayView.addOnScrollListener(new NickRecyclerViewOnScrollToEndListener(
                3, relatedTrayLayoutManager) {
            @Override
            public void onScrolledToEnd() {
                presenter.onLastRelatedTrayItemReached();
            }
        });
        relatedTrayView.setLayoutManager(relatedTrayLayoutManager);
        relatedTrayView.addItemDecoration(new TVRelatedTrayDecoration(activity.getResources()));
        relatedTrayView.setAdapter(relatedTrayAdapter);
        // Returning true keeps the same view holder when an item changes, so the item is rebound
        // in place instead of being animated with a second holder.
        relatedTrayView.setItemAnimator(new DefaultItemAnimator() {
            @Override
            public boolean canReuseUpdatedViewHolder(RecyclerView.ViewHolder viewHolder) {
                // Always reuse the existing view holder on updates
                return true;
            }
        });

        // getDimension converts the dimen resource to pixels as a float, ready for use as a
        // translationY value.
        mediaControlsTranslationYTrayHidden = activity.getResources().getDimension(
                R.dimen.tv_video_player_media_controls_translation_y_related_tray_hidden);
        mediaControlsTranslationYTrayShown = activity.getResources().getDimension(
                R.dimen.tv_video_player_media_controls_translation_y_related_tray_shown);

        // Show the video surface once the view has been laid out
        videoPlayerView.post(() -> videoPlayerView.setVisibility(View.VISIBLE));
    }

    @Override
    public void focusMediaControls() {
        videoSeekBar.requestFocus();
    }

    @Override
    public void showOnlyRelatedTray(boolean showOnlyRelatedTray) {
        // When true, the controls slide to the "shown" offset and the overlay slides down by its
        // own height. For example, with a height of 200 px it moves 200 px below its laid-out
        // spot. The top frame is removed and the controls container goes invisible but keeps its
        // space. Each single-value animator starts from the view's current translation.
        if (showOnlyRelatedTray) {
            ObjectAnimator.ofFloat(translationView, "translationY",
                    mediaControlsTranslationYTrayShown).start();
            ObjectAnimator.ofFloat(relatedTrayViewOverlay, "translationY",
                    relatedTrayViewOverlay.getHeight()).start();
            topFrame.setVisibility(View.GONE);
            mediaControlsContainer.setVisibility(View.INVISIBLE);
        } else {
            ObjectAnimator.ofFloat(translationView, "translationY",
                    mediaControlsTranslationYTrayHidden).start();
            ObjectAnimator.ofFloat(relatedTrayViewOverlay, "translationY", 0).start();
            topFrame.setVisibility(View.VISIBLE);
            mediaControlsContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setTitle(String title) {
        titleView.setText(title);
    }

    @Override
    public void setDescription(String description) {
        descriptionView.setText(description);
    }

    @Override
    public void setTuneInText(String tuneInText) {
        tuneInView.setText(tuneInText);
    }

    @Override
    public void setTVRating(NickTVRating nickTVRating) {
        tvRatingView.setVisibility(View.VISIBLE);
        tvRatingView.setTvRating(nickTVRating);
    }

    @Override
    public void setRelatedTrayItemsClickListener(BaseRelatedTrayAdapter.OnItemClickListener longpressClickListener) {
        // The listener is stored on the adapter, so clicks on any tray item, including those made
        // by performRelatedTrayItemClick, reach it.
        relatedTrayAdapter.setOnItemClickListener(longpressClickListener);
    }

    @Override
    public void setTopFrameVisibility(boolean isVisible) {
        // GONE rather than INVISIBLE, so a hidden top frame takes no layout space.
        topFrame.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setTranslucentBackgroundVisibility(boolean isVisible) {
        translucentBackground.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void smoothScrollToPosition(int positionToScrollTo) {
        relatedTrayView.smoothScrollToPosition(positionToScrollTo);
    }

    @Override
    public void updateSeekBarThumb() {
        // Posted through the handler, so the thumb changes later on the handler's thread. Each
        // call loads a fresh drawable from the selector resource.
        handler.post(new Runnable() {
            @Override
            public void run() {
                videoSeekBar.setThumb(
                        ResourcesCompat.getDrawable(
                            videoSeekBar.getResources(),
                            R.drawable.tv_video_player_playhead_selector,
                            null
                        )
                );
            }
        });
    }

    @Override
    public boolean isRelatedTrayFocused() {
        return relatedTrayView.hasFocus();
    }

    @Override
    public void performRelatedTrayItemClick(int position) {
        // findViewByPosition returns null for a position that is not laid out, for example one
        // scrolled off screen; in that case no click happens.
        View child = relatedTrayView.getLayoutManager().findViewByPosition(position);
        if (child != null) {
            child.performClick();
        }
    }

    @Override
    public ViewGroup getVideoPlayerRootView() {
        return playerRootView;
    }

    @Override
    public ClosedCaptionsImageView getCcButton() {
        return ccButton;
    }

    @Override
    public View getVideoSeekBar() {
        return videoSeekBar;
    }

    @Override
    public RecyclerView getRelatedTray() {
        return relatedTrayView;
    }

    @Override
    public View getPlayPauseButton() {
        return playPauseView;
    }

    @Override
    public VisibilityChangeTextView getErrorSlate() {
        return errorSlateView;
    }

    /**
     * Shows the seekbar background only while the seek bar has focus; resource id 0 removes the
     * background.
     */
    @OnFocusChange(com.obvitro.olmec.R.id.controls_progress_bar)
    protected void onVideoSeekBarFocusChange(boolean isFocused) {
        mediaControlsContainer.setBackgroundResource(
                isFocused ? R.drawable.tv_video_player_seekbar_background : 0
        );
    }

    /**
     * Forwards the tray's focus flag to the presenter unchanged.
     */
    @OnFocusChange(R.id.tv_related_tray)
    protected void onRelatedTrayFocusChange(boolean isFocused) {
        presenter.onRelatedTrayFocusChange(isFocused);
    }

    @Override
    public void enableDisplayAndScreenshotSecurity(Activity activity) {
        // Using FLAG_SECURE as both value and mask sets only that flag and leaves the other window
        // flags as they are.
        activity.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE
        );
    }

    @Override
    public void displayVideoPlaybackFailedError() {
        // Relies on controlsRoot having been set in setContentView.
        Toast.makeText(controlsRoot.getContext(), videoPlaybackFailedError,
                Toast.LENGTH_SHORT).show();
    }
}
