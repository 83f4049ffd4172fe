/*
 * Connects the player's media-controls plugin, when one is installed, to the PlayerControlsWrapper
 * calls. The constructor looks up the plugin once and keeps the binding it returns for the given
 * player, or an empty Optional when there is no plugin. Each method then works through that
 * binding. When the binding, its presenter or its current view adapter is missing, the method does
 * nothing or reports false, and never throws.
 */
package com.obvitro.blue.ui;

import com.obvitro.blue.common.vmncomponents.wrappers.PlayerControlsWrapper;
import com.quadafen.android.player.AndroidPlayerContext;
import com.quadafen.android.player.api.VMNVideoPlayer;
import com.quadafen.android.player.controls.MediaControlsPlayerBinding;
import com.quadafen.android.player.controls.MediaControlsPlugin;
import com.quadafen.android.player.controls.MediaControlsPresenter;
import com.quadafen.functional.Optional;

public class PlayerControlsWrapperImpl implements PlayerControlsWrapper{

    private Optional<MediaControlsPlayerBinding> binding;

    /**
     * Creates a wrapper around all implementation detail for media controls
     */
    public PlayerControlsWrapperImpl(AndroidPlayerContext playerContext, VMNVideoPlayer videoPlayer){
        binding = Optional.empty();
        // A null lookup result and an empty Optional both count as "no media controls". The lookup
        // runs again in each branch rather than being stored.
        if(playerContext.findPlugin(MediaControlsPlugin.class) == null
                || !playerContext.findPlugin(MediaControlsPlugin.class).isPresent()){
            // no media controls..
            binding = Optional.empty();
        }else{
            // media controls exist, use them
            binding = playerContext.findPlugin(MediaControlsPlugin.class).get().interfaceFor(videoPlayer);
        }
    }


    @Override
    public boolean areCaptionsAvailable() {
        // Short-circuits to false when there is no binding or no current view adapter. Only when
        // both exist is the adapter asked about captions.
        return (!binding.isPresent() || binding.get().currentViewAdapter.get() == null)? false : binding.get().currentViewAdapter.get().areCaptionsAvailable();
    }

    @Override
    public void updateControlsContent() {
        // The outer with runs only when a binding exists, and the inner one only when that binding
        // has a presenter, so a missing level is skipped silently.
        binding.with(playerBinding -> {
            playerBinding.getPresenter().with(MediaControlsPresenter::updateContent);
        });
    }

    @Override
    public void setControlsRootShowing(boolean isNewShowing) {
        // Same two-level guard as updateControlsContent; isNewShowing reaches the presenter only
        // when both binding and presenter are present.
        binding.with(playerBinding -> {
           playerBinding.getPresenter().with(presenter -> {
                presenter.setShowing(isNewShowing);
           });
        });
    }
}
