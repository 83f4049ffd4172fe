/*
 * Turns TV remote key presses on the video player screen into focus moves, player-control clicks
 * and presenter callbacks. The listeners only receive keys after setup() attaches them, and they
 * use the views that setup() reads from the view. setup() gives the root view, caption button,
 * seek bar and related tray each their own DpadListener subclass. Each subclass inherits the
 * shared defaults, which report directions, select and media keys to the presenter, and adds focus
 * hops between the seek bar, caption button and related tray. show() and hide() extend the base
 * controls helper by keeping the translucent background in step with the error slate.
 */
package com.obvitro.blue.ui.tv.video;

import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;

import com.obvitro.blue.common.vmncomponents.wrappers.PlayerControlsWrapper;
import com.obvitro.blue.config.NickAppConfig;
import com.obvitro.blue.ui.tv.video.activities.mvp.TVVideoActivityPresenter;
import com.obvitro.blue.ui.tv.video.activities.mvp.TVVideoActivityView;
import com.obvitro.blue.ui.video.BaseVideoMediaControlsHelper;
import com.obvitro.blue.ui.video.views.ClosedCaptionsImageView;
import com.obvitro.olmec.device.NickDeviceInfo;
import com.obvitro.olmec.ui.dpadnavigation.DpadNavigationHelper;
import com.obvitro.olmec.ui.dpadnavigation.NickDpadListener;
import com.obvitro.olmec.ui.views.VisibilityChangeTextView;
import com.quadafen.android.player.AndroidPlayerContext;
import com.quadafen.android.player.api.VMNVideoPlayer;

public class TVVideoMediaControlsHelper extends BaseVideoMediaControlsHelper {

    /**
     * Read only when select is pressed on the caption button, to choose between the presenter's
     * caption dialog and a plain click.
     */
    private NickDeviceInfo deviceInfo;

    // region Views
    private View rootPlayerView;
    private View videoSeekBar;
    private RecyclerView relatedTray;
    private ClosedCaptionsImageView ccButton;
    private View playPauseButton;
    private VisibilityChangeTextView errorSlateView;
    // end region

    private final TVVideoActivityView view;
    private final TVVideoActivityPresenter presenter;

    public TVVideoMediaControlsHelper(
            PlayerControlsWrapper playerControlsWrapper,
            AndroidPlayerContext playerContext,
            VMNVideoPlayer videoPlayer,
            TVVideoActivityView view,
            TVVideoActivityPresenter presenter,
            Handler handler,
            NickAppConfig appConfig,
            NickDeviceInfo deviceInfo) {
        super(playerControlsWrapper, playerContext, videoPlayer, view, handler, appConfig);
        this.view = view;
        this.presenter = presenter;
        this.deviceInfo = deviceInfo;
    }

    public void setup() {
        // Reads every view and attaches every listener; the listeners below dereference these
        // fields, so they rely on this having run.
        rootPlayerView = view.getVideoPlayerRootView();
        ccButton = view.getCcButton();
        ccButton.setPlayerControlsWrapper(playerControlsWrapper);

        videoSeekBar = view.getVideoSeekBar();
        relatedTray = view.getRelatedTray();
        playPauseButton = view.getPlayPauseButton();
        errorSlateView = view.getErrorSlate();

        rootPlayerView.setFocusable(true);
        rootPlayerView.setOnKeyListener(rootViewDpadListener);
        // Focus is requested on the bare root view, so the first remote press reaches
        // rootViewDpadListener, which leaves the tray-only layout and moves focus to the seek bar.
        DpadNavigationHelper.requestFocusDelayed(rootPlayerView);

        ccButton.setFocusable(true);
        ccButton.setOnKeyListener(ccButtonNickDpadListener);

        videoSeekBar.setFocusable(true);
        videoSeekBar.setOnKeyListener(mediaControlsTopContainerDpadListener);

        relatedTray.setFocusable(true);
        relatedTray.setOnKeyListener(relatedTrayDpadListener);

        // While the error slate is visible the translucent background is turned off, and it comes
        // back when the slate leaves View.VISIBLE.
        errorSlateView.setOnVisibilityChangedListener(errorSlateVisibilityListener);
    }

    // region Dpad Listeners
    private DpadListener rootViewDpadListener = new DpadListener() {
        // Every direction, after the default presenter notification, lands focus on the seek bar
        // with the full controls shown.
        @Override
        public void navigateDown() {
            super.navigateDown();
            view.showOnlyRelatedTray(false);
            videoSeekBar.requestFocus();
        }

        @Override
        public void navigateUp() {
            super.navigateUp();
            view.showOnlyRelatedTray(false);
            videoSeekBar.requestFocus();
        }

        @Override
        public void navigateLeft() {
            super.navigateLeft();
            view.showOnlyRelatedTray(false);
            videoSeekBar.requestFocus();
        }

        @Override
        public void navigateRight() {
            super.navigateRight();
            view.showOnlyRelatedTray(false);
            videoSeekBar.requestFocus();
        }

        @Override
        public void select() {
            // Select on the bare player also toggles playback through the play/pause button before
            // focus moves to the seek bar.
            super.select();
            view.showOnlyRelatedTray(false);
            playPauseButton.performClick();
            videoSeekBar.requestFocus();
        }
    };


    private DpadListener ccButtonNickDpadListener = new DpadListener() {
        // The caption button sits above the seek bar, so down returns focus to it.
        @Override
        public void navigateDown() {
            super.navigateDown();
            videoSeekBar.requestFocus();
        }

        @Override
        public boolean navigateBack() {
            presenter.onDpadAction();
            videoSeekBar.requestFocus();
            return true;
        }

        @Override
        public void select() {
            super.select();
            // On Fire TV devices captions go through the presenter's dialog; elsewhere the
            // button's own click handles them.
            if (deviceInfo.isFireTVDevice()) {
                presenter.onDisplayEnableCCDialog();
            } else {
                ccButton.performClick();
            }
        }
    };

    private DpadListener mediaControlsTopContainerDpadListener = new DpadListener() {
        // Left and right on the seek bar are passed to the presenter's seek callbacks after the
        // default notification.
        @Override
        public void navigateLeft() {
            super.navigateLeft();
            presenter.onSeekBarLeftDpadAction();
        }

        @Override
        public void navigateRight() {
            super.navigateRight();
            presenter.onSeekBarRightDpadAction();
        }

        @Override
        public void fastForwardPressed() {
            super.fastForwardPressed();
            presenter.onSeekBarFastForward();
        }

        @Override
        public void rewindPressed() {
            super.rewindPressed();
            presenter.onSeekBarRewind();
        }

        @Override
        public void navigateUp() {
            super.navigateUp();
            ccButton.requestFocus();
        }

        @Override
        public void navigateDown() {
            super.navigateDown();
            // With an empty tray, down only notifies the presenter and focus stays on the seek
            // bar.
            if (relatedTray.getLayoutManager().getItemCount() > 0) {
                relatedTray.requestFocus();
                view.showOnlyRelatedTray(true);
            }
        }

        @Override
        public boolean navigateBack() {
            // Back hides the controls and consumes the key, but while the error slate is showing
            // it returns false, so onKey reports the back key as unhandled.
            boolean consume = !isShowingErrorSlate;
            if (consume) {
                hide();
            }
            return consume;
        }

        @Override
        public void select() {
            super.select();
            playPauseButton.performClick();
        }
    };


    private DpadListener relatedTrayDpadListener = new DpadListener() {
        // Left and right inside the tray go to the presenter's tray callbacks; back, up and select
        // all return focus to the seek bar with the full controls.
        @Override
        public void navigateLeft() {
            super.navigateLeft();
            presenter.onRelatedTrayLeftDpadAction();
        }

        @Override
        public void navigateRight() {
            super.navigateRight();
            presenter.onRelatedTrayRightDpadAction();
        }

        @Override
        public boolean navigateBack() {
            presenter.onDpadAction();
            view.showOnlyRelatedTray(false);
            videoSeekBar.requestFocus();
            return true;
        }

        @Override
        public void navigateUp() {
            super.navigateUp();
            view.showOnlyRelatedTray(false);
            videoSeekBar.requestFocus();
        }

        @Override
        public void select() {
            super.select();
            presenter.onRelatedTraySelectDpadAction();
            view.showOnlyRelatedTray(false);
            videoSeekBar.requestFocus();
        }
    };
    // end region

    // region Visibility listeners
    private final VisibilityChangeTextView.OnVisibilityChangedListener errorSlateVisibilityListener =
            visibility -> TVVideoMediaControlsHelper.this.view.setTranslucentBackgroundVisibility(visibility != View.VISIBLE);
    // end region

    @Override
    public void show() {
        // While the related tray has focus the base show is skipped, so the tray-only layout stays
        // in place.
        if (!view.isRelatedTrayFocused()) {
            super.show();
        }
        // The background still follows the error slate: with the slate showing it is turned off,
        // otherwise on.
        view.setTranslucentBackgroundVisibility(!isShowingErrorSlate);
    }

    @Override
    public void hide() {
        super.hide();
        // Hiding the controls always removes the translucent background as well.
        view.setTranslucentBackgroundVisibility(false);
    }

    /**
     * The defaults here report each action to the presenter; subclasses call super to keep that
     * notification and add their own behaviour.
     */
    class DpadListener extends NickDpadListener {
        @Override
        public void navigateLeft() {
            presenter.onDpadAction();
        }

        @Override
        public void navigateRight() {
            presenter.onDpadAction();
        }

        @Override
        public void navigateUp() {
            presenter.onDpadAction();
        }

        @Override
        public void navigateDown() {
            presenter.onDpadAction();
        }

        /**
         * Returning false leaves back unconsumed, so a subclass must override this to keep back on
         * this screen.
         */
        public boolean navigateBack() {
            return false;
        }

        /**
         * Play/pause works the same from every focused view: it restores the full controls, clicks
         * the play/pause button and puts focus on the seek bar.
         */
        public void playPausePressed() {
            presenter.onDpadAction();
            view.showOnlyRelatedTray(false);
            playPauseButton.performClick();
            videoSeekBar.requestFocus();
        }

        public void fastForwardPressed() {
            presenter.onDpadAction();
        }

        public void rewindPressed() {
            presenter.onDpadAction();
        }

        @Override
        public void select() {
            presenter.onDpadAction();
        }

        @Override
        public boolean onKey(final View v, final int keyCode, final KeyEvent event) {
            // The parent listener gets the event first; the media and back keys below are handled
            // only when it did not consume it.
            boolean consume = super.onKey(v, keyCode, event);

            if (!consume) {
                consume = true;
                // key up events are left unhandled
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    consume = false;
                } else {
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                            playPausePressed();
                            break;
                        case KeyEvent.KEYCODE_MEDIA_FAST_FORWARD:
                            fastForwardPressed();
                            break;
                        case KeyEvent.KEYCODE_MEDIA_REWIND:
                            rewindPressed();
                            break;
                        case KeyEvent.KEYCODE_BACK:
                            consume = navigateBack();
                            break;
                        // Keys not listed here stay unconsumed.
                        default:
                            consume = false;
                    }
                }
            }
            return consume;
        }
    }
    // end DpadListener
}
