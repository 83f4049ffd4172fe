/*
 * Switches the media controls into an ad mode while a FreeWheel slot plays. The constructor
 * registers delegates on the controls binding and on the FreeWheel player binding, then pushes an
 * ad-specific ViewAdapter and tells the presenter to follow it. That adapter reports a
 * non-seekable, non-live ad whose position and length come from the playing slot. Play/pause
 * clicks toggle the FreeWheel player, and the control-bar add-on is shown when an ad instance
 * starts and hidden when the slot ends. close() hides that add-on, drops the delegates and pops
 * the adapter.
 */
package com.quadafen.android.freewheel.impl;

import android.view.View;

import com.quadafen.android.player.controls.MediaControlsPlayerBinding;
import com.quadafen.android.player.controls.MediaControlsPresenter;
import com.quadafen.android.player.controls.ViewAdapter;
import com.quadafen.concurrent.SignallingExecutor;
import com.quadafen.functional.Optional;
import com.quadafen.mgmt.DelegateManager;
import com.quadafen.mgmt.SafeCloseable;

import com.quadafen.android.freewheel.FreewheelPluginController;
import com.quadafen.android.freewheel.R;

import tv.freewheel.ad.interfaces.IAdInstance;

/**
 * This class just handles some small UI changes such as modifying the player controls and positions, labels, etc.
 */
class AdControlsBinding implements SafeCloseable {
	
	private final DelegateManager delegateManager = new DelegateManager();
	private final SignallingExecutor uiExecutor;
	private final ViewAdapter adapter;
	private final MediaControlsPlayerBinding playerBinding;
	final FreewheelPlayerBinding freewheelPlayerBinding;

	AdControlsBinding(
		FreewheelModule module,
		MediaControlsPlayerBinding playerBinding,
		FWActiveSlot playingSlot) {

		super();

		this.playerBinding = playerBinding;
		freewheelPlayerBinding = playingSlot.getPlayerBinding();
		uiExecutor = module.parent.getMainThreadExecutor();

		Optional<MediaControlsPresenter> optMediaPresenter = playerBinding.getPresenter();
		// Read before pushViewAdapter below, so this is the adapter that was current before the ad
		// one; isChromedPlayer defers to it.
		ViewAdapter oldViewAdapter = playerBinding.currentViewAdapter.get();

		// Toggle play/pause
		delegateManager.register(playerBinding,
			new MediaControlsPlayerBinding.DelegateBase() {
				@Override
				public void playPauseClicked() {
					// Inverts the current play-when-ready flag, then refreshes the controls so the
					// play/pause state matches it.
					freewheelPlayerBinding.setPlayWhenReady(!freewheelPlayerBinding.willPlayWhenReady());
					optMediaPresenter.with(MediaControlsPresenter::updateViewState);
				}
			});

		delegateManager.register(freewheelPlayerBinding,
			new FreewheelPluginController.DelegateBase() {
				@Override
				public void instanceStarted(FWAdSlot slot, IAdInstance instance) {
					freewheelPlayerBinding.currentViewBinding
						.with(vb -> vb.controlBarAddon.with(v -> v.setVisibility(View.VISIBLE)));
				}

				@Override
				public void slotEnded(FWAdSlot slot, boolean completed) {
					freewheelPlayerBinding.currentViewBinding
						.with(vb -> vb.controlBarAddon.with(v -> v.setVisibility(View.GONE)));
				}
			});

		adapter = new ViewAdapter() {
			@Override
			public int[] getSegmentBoundaries() {
				return new int[0];
			}

			@Override
			public boolean isLive() {
				return false;
			}

			@Override
			public boolean isDvr() {
				return false;
			}

			@Override
			public boolean isSeekable() {
				return false;
			}

			@Override
			public boolean isInAd() {
				// Besides answering, each query tells the presenter, when one is present, to
				// follow this adapter.
				if (playerBinding.getPresenter().isPresent()) {
					playerBinding.getPresenter().get().setFollowingAdapter(true);
				}
				return true;
			}
			@Override
			public boolean isChromedPlayer() {
				return oldViewAdapter.isChromedPlayer();
			}

			@Override
			public boolean areCaptionsAvailable() {
				// TODO: do you have ads in your captions?  Otherwise false is fine
				return true;
			}

			@Override
			public boolean areCaptionsSupported() {
				// in context of showing ads, the answer is always NO for this question
				return false;
			}

			@Override
			public boolean hasFullscreen() {
				// in context of showing ads, the answer is always NO for this question
				return false;
			}

			@Override
			public int getCurrentPosition() {
				// Also refreshes the remaining-time label
				int current = (int)(playingSlot.getCurrentPosition() / 1000);
				freewheelPlayerBinding.currentViewBinding
					.follow(vb -> vb.timeRemainingView)
					.with(v -> mainThreadBlocking(() ->
						v.setText(module.parent.getAppContext().getResources()
							.getString(R.string.ad_countdown_msg, getEndPosition() - current))));
				return current;
			}

			@Override
			public int getEndPosition() {
				// Divided by 1000 and truncated the same way as the position, so both values are
				// in whole seconds.
				return (int)(playingSlot.getSlot().getDuration() / 1000);
			}

			@Override
			public boolean areCaptionsActive() {
				// TODO: as above with areCaptionsAvailable
				return false;
			}

			@Override
			public boolean willPlayWhenReady() {
				return freewheelPlayerBinding.willPlayWhenReady();
			}
		};

		playerBinding.pushViewAdapter(adapter);
        // Runs only when a presenter exists; it is switched to follow the adapter just pushed and
        // then refreshed.
        optMediaPresenter.with(p -> {
            p.setFollowingAdapter(true);
            p.updateContent();
        });
	}

	@Override
	public void close() {
		// Remove ads label
		freewheelPlayerBinding.currentViewBinding
			.follow(vb -> vb.controlBarAddon)
			.with(v -> uiExecutor.submit(() -> v.setVisibility(View.GONE)));
		delegateManager.close();
		// Undoes the pushViewAdapter from the constructor, after the delegates are unregistered.
		playerBinding.popViewAdapter(adapter);
	}

	// Runs the task on the UI thread and waits for it to finish
	final void mainThreadBlocking(Runnable r) {
		// get() blocks the calling thread until the task has run.
		uiExecutor.submit(r).get();
	}

}
