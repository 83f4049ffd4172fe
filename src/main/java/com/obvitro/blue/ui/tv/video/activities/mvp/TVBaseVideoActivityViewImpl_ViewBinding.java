/*
 * Connects a TVBaseVideoActivityViewImpl to the views under source. The constructor fills each
 * bound field, where ButterKnife's findRequired calls throw if a view is missing or has the wrong
 * type. It also puts focus listeners on the related tray and the seek bar that call the target's
 * focus methods, and reads the error string. unbind reverses this: it clears the fields, removes
 * both listeners, and throws if it is called twice.
 */
package com.obvitro.blue.ui.tv.video.activities.mvp;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nick.android.nick.tv.R;
import com.obvitro.blue.ui.video.views.ClosedCaptionsImageView;
import com.obvitro.olmec.ui.views.NickTvRatingView;
import com.obvitro.olmec.ui.views.VisibilityChangeTextView;
import com.quadafen.android.player.controls.SegmentedSeekBar;
import com.quadafen.android.player.view.VideoSurfaceView;

public class TVBaseVideoActivityViewImpl_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private TVBaseVideoActivityViewImpl target;

  /**
   * Kept so unbind can remove the focus listener that was attached here.
   */
  private View relatedTrayFocusView;

  private View videoSeekBarFocusView;

  public TVBaseVideoActivityViewImpl_ViewBinding(TVBaseVideoActivityViewImpl target, View source) {
    this.target = target;

    target.playerRootView = Utils.findRequiredViewAsType(source, R.id.tv_video_player_root_view, "field 'playerRootView'", ViewGroup.class);
    target.translationView = Utils.findRequiredViewAsType(source, R.id.tv_controls_root_translation_view, "field 'translationView'", ViewGroup.class);
    target.videoPlayerView = Utils.findRequiredViewAsType(source, com.obvitro.olmec.R.id.video_player, "field 'videoPlayerView'", VideoSurfaceView.class);
    target.playPauseView = Utils.findRequiredViewAsType(source, com.obvitro.olmec.R.id.controls_play_pause, "field 'playPauseView'", ImageView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.video_player_title, "field 'titleView'", TextView.class);
    target.descriptionView = Utils.findRequiredViewAsType(source, R.id.video_player_description, "field 'descriptionView'", TextView.class);
    target.tuneInView = Utils.findRequiredViewAsType(source, R.id.video_player_tune_in, "field 'tuneInView'", TextView.class);
    target.tvRatingView = Utils.findRequiredViewAsType(source, R.id.video_player_tv_rating, "field 'tvRatingView'", NickTvRatingView.class);
    // One lookup serves both the field and the focus listener. The description text appears only
    // in the error that is thrown if the view is missing.
    View view = Utils.findRequiredView(source, R.id.tv_related_tray, "field 'relatedTrayView' and method 'onRelatedTrayFocusChange'");
    target.relatedTrayView = Utils.castView(view, R.id.tv_related_tray, "field 'relatedTrayView'", RecyclerView.class);
    relatedTrayFocusView = view;
    // Passes only the focus flag; the View argument is ignored.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onRelatedTrayFocusChange(p1);
      }
    });
    target.relatedTrayViewOverlay = Utils.findRequiredView(source, R.id.tv_related_tray_overlay, "field 'relatedTrayViewOverlay'");
    target.topFrame = Utils.findRequiredViewAsType(source, R.id.video_player_top_frame, "field 'topFrame'", ViewGroup.class);
    // Same pattern as the tray: one lookup feeds the seek bar field and its focus listener.
    view = Utils.findRequiredView(source, com.obvitro.olmec.R.id.controls_progress_bar, "field 'videoSeekBar' and method 'onVideoSeekBarFocusChange'");
    target.videoSeekBar = Utils.castView(view, com.obvitro.olmec.R.id.controls_progress_bar, "field 'videoSeekBar'", SegmentedSeekBar.class);
    videoSeekBarFocusView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onVideoSeekBarFocusChange(p1);
      }
    });
    target.mediaControlsContainer = Utils.findRequiredViewAsType(source, R.id.tv_media_controls_container, "field 'mediaControlsContainer'", ViewGroup.class);
    target.ccButton = Utils.findRequiredViewAsType(source, com.obvitro.olmec.R.id.controls_closed_captions_selector, "field 'ccButton'", ClosedCaptionsImageView.class);
    target.translucentBackground = Utils.findRequiredView(source, R.id.controls_translucent_background, "field 'translucentBackground'");
    target.errorSlateView = Utils.findRequiredViewAsType(source, com.obvitro.olmec.R.id.error_slate, "field 'errorSlateView'", VisibilityChangeTextView.class);

    // The string comes from source's context, so it follows that context's resources.
    Context context = source.getContext();
    target.videoPlaybackFailedError = context.getResources().getString(R.string.bad_video_player_error);
  }

  @Override
  public void unbind() {
    TVBaseVideoActivityViewImpl target = this.target;
    // A second unbind fails here instead of running into null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.playerRootView = null;
    target.translationView = null;
    target.videoPlayerView = null;
    target.playPauseView = null;
    target.titleView = null;
    target.descriptionView = null;
    target.tuneInView = null;
    target.tvRatingView = null;
    target.relatedTrayView = null;
    target.relatedTrayViewOverlay = null;
    target.topFrame = null;
    target.videoSeekBar = null;
    target.mediaControlsContainer = null;
    target.ccButton = null;
    target.translucentBackground = null;
    target.errorSlateView = null;

    // Removing the listeners stops the views from calling back into a target whose fields are now
    // null.
    relatedTrayFocusView.setOnFocusChangeListener(null);
    relatedTrayFocusView = null;
    videoSeekBarFocusView.setOnFocusChangeListener(null);
    videoSeekBarFocusView = null;
  }
}
