/*
 * Keeps a player's on-screen media controls in step with the binding's current view adapter and
 * sends user actions to the delegate. The constructor looks up optional child views, wires click
 * and touch listeners, and subscribes to adapter changes. Update requests are merged by atomic
 * flags and posted to a main-looper scheduler. A content pass sets visibility and seek range from
 * the adapter, then asks for a view-state pass, which refreshes activated states, time labels and
 * seek position. Dragging the seek bar stops tracking the adapter's position, and releasing it
 * reports the chosen progress.
 */
package com.quadafen.android.player.controls;

import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.support.v4.content.res.ResourcesCompat;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.quadafen.android.concurrent.WeakHandler;
import com.quadafen.android.util.BasePresenter;
import com.quadafen.concurrent.Scheduler;
import com.quadafen.functional.Consumer;
import com.quadafen.functional.Optional;
import com.quadafen.log.PLog;
import com.quadafen.mgmt.Owned;
import com.quadafen.mgmt.Updatable;
import com.quadafen.util.Utils;

import java.util.Formatter;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Updates the media control views based on the current view adapter of the player binding.
 */
public class MediaControlsPresenter extends BasePresenter implements Updatable {


    /**
     * Shown instead of a time when the end position is 0, or for the current time when content is
     * live or the position is Integer.MIN_VALUE.
     */
    static final String NO_TIME_STRING = "--";
    private final MediaControlsPlayerBinding.Delegate delegator;
    private final MediaControlsPlayerBinding playerBinding;
    private final View mediaControlsFrame;

    private final Optional<ViewGroup> timeContainer;
    private final Optional<SegmentedSeekBar> optProgressBar;
    private final Optional<View> playPause;
    private final Optional<View> rewindThirty;
    private final Optional<View> closedCaptionsSelector;
    private final Optional<View> fullScreenSelector;
    private final Optional<TextView> currentTime;
    private final Optional<TextView> endTime;
    private final Optional<View> liveStatus;
    private final Optional<Drawable> seekBarThumb;
    /**
     * When true, each view-state pass copies the adapter's current position into shownPosition;
     * the seek bar listener clears it when a drag starts.
     */
    private boolean followingAdapter;
    private boolean showing;
    /**
     * Copied from the adapter on each content pass; setShowing makes the frame visible only when
     * this and showing are both true.
     */
    private boolean chromed;
    @Owned private final Consumer<ViewAdapter> updateContentConsumer = item -> updateContent();
    /**
     * Runs the update passes and the hide timer on the main looper, whatever thread asks for them.
     */
    private final Scheduler scheduler = new WeakHandler(Looper.getMainLooper());
    /**
     * True while a content pass is posted but has not yet run, so repeated requests post only
     * once.
     */
    private final AtomicBoolean updateContent = new AtomicBoolean(false);
    private final Runnable triggerUpdateContent = () -> {
        // Clearing the flag before the pass means a request made during the pass posts a new one
        // instead of being lost.
        updateContent.set(false);
        try {
            doUpdateContent();
        } catch (RuntimeException e) {
            // Logged rather than rethrown, so one failing pass does not escape the posted
            // runnable.
            PLog.e(TAG, "doUpdateContent() failed with unexpected exception", e);
        }
    };
    private final AtomicBoolean updateViewState = new AtomicBoolean(false);
    private final Runnable triggerUpdateViewState = () -> {
        updateViewState.set(false);
        try {
            doUpdateViewState();
        } catch (RuntimeException e) {
            PLog.e(TAG, "doUpdateViewState() failed with unexpected exception", e);
        }
    };
    /**
     * Position shown in the current-time label and on the seek bar; it comes from the adapter
     * while following, or from the user's drag.
     */
    private int shownPosition;
    private final SeekBar.OnSeekBarChangeListener seekBarChangeListener =
            new SeekBar.OnSeekBarChangeListener() {

                private int lastProgress = -1;
                private int firstProgress;

                // adjusted to 1% of the seek bar's max when tracking starts
                private int progressIncrement = 10;

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                    firstProgress = seekBar.getProgress();
                    // One percent of max, rounded: max 5400 gives 54, while max 40 gives 0, so
                    // every drag change is accepted.
                    progressIncrement = Math.round(seekBar.getMax() * 0.01f);
                    setFollowingAdapter(false);
                }

                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    if (fromUser) {

                        // Throttles drag updates: with increment 54 and last value 1000, progress
                        // 1030 is ignored and 1054 becomes shownPosition; views pick it up on the
                        // next view-state pass.
                        if (Math.abs(progress - lastProgress) >= progressIncrement) {
                            lastProgress = progress;
                            shownPosition = progress;
                        }
                    }
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    // Reports the seek bar's real final progress, not the throttled shownPosition;
                    // following is not turned back on here.
                    final int progress = seekBar.getProgress();
                    delegator.scrubberSet(progress);
                }
            };
    final Runnable hideFn = () -> setShowing(false);

  /**
   *
   * @param root The view containing the controls.
   * @param delegator Receives the control events.
   */
    public MediaControlsPresenter(View root, MediaControlsPlayerBinding.Delegate delegator,
            MediaControlsPlayerBinding mediaControlsPluginAdapter) {
        super(root);
        this.delegator = delegator;
        this.playerBinding = mediaControlsPluginAdapter;

        // The frame is required and fails the argument check if absent; every other control is
        // optional and skipped when missing.
        mediaControlsFrame = Utils.requireArgument("R.id.controls_root",
                root.findViewById(R.id.controls_root));
        timeContainer = getChildView(R.id.controls_time_container);
        optProgressBar = getChildView(R.id.controls_progress_bar);
        playPause = getChildView(R.id.controls_play_pause);
        rewindThirty = getChildView(R.id.controls_rewind_30);
        closedCaptionsSelector = getChildView(R.id.controls_closed_captions_selector);
        fullScreenSelector = getChildView(R.id.controls_full_screen_selector);
        currentTime = getChildView(R.id.controls_current_time);
        endTime = getChildView(R.id.controls_end_time);
        liveStatus = getChildView(R.id.controls_live_status);
        // When the thumb drawable exists it is set on the seek bar and kept, so content passes can
        // hide it by alpha.
        seekBarThumb = Optional.ofNullable(
                ResourcesCompat.getDrawable(resources, R.drawable.progress_bar_thumb, null))
                .with((drawable) -> optProgressBar.with((seekBar) ->
                        seekBar.setThumb(drawable)
				));

        shownPosition = 0;

        // Consuming every touch on the frame stops it from reaching views underneath.
        mediaControlsFrame.setOnTouchListener((v, evt) -> true);

        playPause.with(v -> v.setOnClickListener(vv -> delegator.playPauseClicked()));
        liveStatus.with(v -> v.setOnClickListener(vv -> delegator.playPauseClicked())); //same as playPause
        rewindThirty.with(v -> v.setOnClickListener(vv -> delegator.rewindThirtyClicked()));
        closedCaptionsSelector.with(v -> v.setOnClickListener(vv -> delegator.captionsClicked()));
        fullScreenSelector.with(v -> v.setOnClickListener(vv -> delegator.fullScreenClicked()));

        optProgressBar.with(seekBar -> seekBar.setOnSeekBarChangeListener(seekBarChangeListener));

        // Starts activated until the first view-state pass sets it from willPlayWhenReady.
        playPause.with(v -> v.setActivated(true));

        // The reset timer Touch Listener
        getChildView(R.id.reset_timer_pane)
            .with((pane) -> pane.setOnTouchListener(
                (v, evt) -> {
                    // Removing before posting restarts the hide countdown on each touch instead of
                    // stacking timers; returning false lets the seek bar and buttons still get the
                    // event.
                    scheduler.removeCallbacks(hideFn);
                    scheduler.postDelayed(hideFn, 3000L);

                    /*
                     * Handle seek bar and button events.
                     */
                    return false;
                }));

        // The show/hide Touch Listener
        getChildView(R.id.show_hide_pane)
            .with(((pane) ->  pane.setOnTouchListener(
                (v, evt) -> {
                    // Toggling only on ACTION_DOWN gives one toggle per gesture; returning true
                    // consumes the whole gesture.
                    if (evt.getAction() == MotionEvent.ACTION_DOWN) {
                        setShowing(!isShowing());
                    }
                    return true;
                })));

        // Each adapter change the binding notifies schedules a content pass; the following call
        // schedules the first pass.
        playerBinding.currentViewAdapter.notify(true, updateContentConsumer);
        updateContent();

    }

    public void setFollowingAdapter(boolean isFollowingAdapter) {
        this.followingAdapter = isFollowingAdapter;
        updateViewState();
    }

    public void updateContent() {
        // Only the caller that flips the flag from false to true posts the runnable.
        if (!updateContent.compareAndSet(false, true)) {
            // already scheduled
        } else {
            scheduler.post(triggerUpdateContent);
        }
    }

    private void setVisibility(Optional<? extends View> optView, int visibility) {
        optView.with(v -> v.setVisibility(visibility));
    }

    /**
     * Reads the adapter once and derives all visibility and seek-range settings from it.
     */
    private void doUpdateContent() {
        // tell the progress bar about the player binding first
        optProgressBar.with(seekBar -> seekBar.setPlayerBinding(playerBinding));

        final ViewAdapter viewAdapter = playerBinding.currentViewAdapter.get();

        // Live content shows the live status; play/pause is hidden for live content unless it is
        // DVR, and rewind and times need seekable or DVR content.
        setVisibility(liveStatus, viewAdapter.isLive() ? View.VISIBLE : View.GONE);
        setVisibility(playPause, (!viewAdapter.isLive() || viewAdapter.isDvr()) ?
                View.VISIBLE : View.GONE);
        setVisibility(rewindThirty, (viewAdapter.isSeekable() || viewAdapter.isDvr()) ?
                View.VISIBLE : View.GONE);
        setVisibility(timeContainer, (viewAdapter.isSeekable() || viewAdapter.isDvr()) ?
                View.VISIBLE : View.GONE);
        setVisibility(fullScreenSelector, viewAdapter.hasFullscreen() ? View.VISIBLE : View.GONE);
        setVisibility(closedCaptionsSelector,
                !viewAdapter.areCaptionsSupported() ? View.GONE : View.VISIBLE);
        closedCaptionsSelector.with(v->v.setEnabled(viewAdapter.areCaptionsAvailable()));
        chromed = viewAdapter.isChromedPlayer();
        // Alpha 0 hides the thumb on non-seekable content while the bar itself stays.
        seekBarThumb.with(drawable -> drawable.setAlpha(viewAdapter.isSeekable() ? 255 : 0));

        // Returns true for non-seekable content, swallowing touches so the bar cannot be dragged;
        // it captures this adapter, so each content pass replaces it.
        final View.OnTouchListener progressBarTouchListener =
                (v, event) -> !viewAdapter.isSeekable();

        // Hide the progress bar while an ad is playing
        optProgressBar.with(seekBar -> seekBar.setVisibility(
                viewAdapter.isInAd() ? View.INVISIBLE : View.VISIBLE));
        optProgressBar.with(seekBar -> {
            seekBar.setMax(viewAdapter.getEndPosition());
            // Buffer position restarts at 0 for each new content pass.
            seekBar.setBufferPosition(0);
            seekBar.setOnTouchListener(progressBarTouchListener);
        });

        // Every content pass is followed by a view-state request.
        updateViewState();
    }

    @Override
    public void update() {
        // Periodic updates refresh only view state, not visibility or listeners.
        updateViewState();
    }

    public void updateViewState() {
        if (!updateViewState.compareAndSet(false, true)) {
            // already scheduled
        } else {
            scheduler.post(triggerUpdateViewState);
        }
    }

    private void doUpdateViewState() {
        final ViewAdapter viewAdapter = playerBinding.currentViewAdapter.get();

        closedCaptionsSelector.with(
            v -> v.setActivated(viewAdapter.areCaptionsAvailable() &&
                    viewAdapter.areCaptionsActive()));
        fullScreenSelector.with(v -> v.setActivated(playerBinding.isInFullscreen()));
        playPause.with(v -> v.setActivated(viewAdapter.willPlayWhenReady()));
        liveStatus.with(v -> v.setActivated(viewAdapter.willPlayWhenReady()));

        // While not following, the user's dragged position is kept instead of the adapter's.
        if (followingAdapter) {
            shownPosition = viewAdapter.getCurrentPosition();
        }

        // Max is set again on each view-state pass so end-position changes between content passes
        // show up.
        optProgressBar.with(pb -> pb.setMax(viewAdapter.getEndPosition()));

        // Labels are written before the seek bar is moved to the same position.
        updatePosition(shownPosition);

        optProgressBar.with(seekBar -> seekBar.setPosition(shownPosition));
    }

    private void updatePosition(int pos) {
        final ViewAdapter viewAdapter = playerBinding.currentViewAdapter.get();

        // An end position of 0 shows the placeholder instead of "00:00".
        final long dec = viewAdapter.getEndPosition();
        endTime.with(v -> v.setText(dec == 0 ? NO_TIME_STRING : stringForTime(dec)));
        currentTime.with(v ->{
            if (viewAdapter.isLive() || pos == Integer.MIN_VALUE) {
                v.setText(NO_TIME_STRING);
            } else {
                v.setText(stringForTime(pos));
            }
        });
    }

    public boolean isShowing() {
        return showing;
    }

    public void setShowing(boolean show) {
        this.showing = show;
        // The showing flag is stored even when the player is not chromed, though the frame then
        // stays gone.
        mediaControlsFrame.setVisibility(showing && chromed ? View.VISIBLE : View.GONE);
    }

    public void close() {
        // Closes the scheduler before hiding the frame.
        scheduler.close();
        mediaControlsFrame.setVisibility(View.GONE);
    }

    /**
     * Treats its argument as seconds: 3725 gives hour 1, min 2, sec 5, formatted "1:02:05"; 125
     * gives "02:05"; 0 or less gives "00:00".
     */
    static String stringForTime(long totalSeconds) {

        final long seconds = totalSeconds;

        if (seconds <= 0) {
            return "00:00";
        }

        final long sec = seconds % 60;
        final long min = (seconds / 60) % 60;
        final long hour = seconds / 60 / 60;

        // Uses the default locale for digits and is closed once the string is built.
        final Formatter f = new Formatter(Locale.getDefault());

        final String time;
        if (hour > 0) {

            // hh:mm:ss
            time = f.format("%d:%02d:%02d", hour, min, sec).toString();
        } else {

            // mm:ss
            time = f.format("%02d:%02d", min, sec).toString();
        }

        f.close();

        return time;
    }

    /**
     * Sets the position without scheduling a pass; it shows on the next view-state pass and is
     * overwritten there while following.
     */
    public void setShownPosition(int position) {
        shownPosition = position;
    }
}
