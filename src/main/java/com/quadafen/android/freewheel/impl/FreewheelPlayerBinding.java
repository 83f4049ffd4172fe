/*
 * Connects one video player to the Freewheel ad plugin. A listener on the content player turns
 * playhead changes into playing, paused or stopped states for the current AdContentBinding. Each
 * playhead change except a seek also adds time to the plugin's ad holiday counter. When content is
 * about to start, beforeContent builds that binding from the module's ad config, and beforeClip
 * then asks it to play an ad before each clip. Watched ad MGIDs sit in a sorted set: a session
 * extension adds to it before the session starts, saved sessions get a copy of it, and unloading
 * the content clears it. close() hands off to a ReflectiveCloser built on this instance.
 */
package com.quadafen.android.freewheel.impl;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.quadafen.android.freewheel.FreewheelPluginController;
import com.quadafen.android.freewheel.R;
import com.quadafen.android.player.ContentPlayer;
import com.quadafen.android.player.VMNPlayerPluginBase;
import com.quadafen.android.player.VMNVideoPlayerImpl;
import com.quadafen.android.player.api.PreparedContentItem;
import com.quadafen.android.player.api.VMNPlayerDelegate;
import com.quadafen.android.player.freewheel.AdConfig;
import com.quadafen.android.player.model.MGID;
import com.quadafen.android.player.model.PlayheadChangeType;
import com.quadafen.android.player.model.PlayheadInterval;
import com.quadafen.android.player.model.VMNClip;
import com.quadafen.android.player.model.VMNContentItem;
import com.quadafen.android.player.model.VMNContentSession;
import com.quadafen.android.util.AndroidUtil;
import com.quadafen.functional.Optional;
import com.quadafen.log.PLog;
import com.quadafen.mgmt.DelegateManager;
import com.quadafen.mgmt.Owned;
import com.quadafen.mgmt.ReflectiveCloser;
import com.quadafen.mgmt.RegisteringRepeater;
import com.quadafen.util.Utils;

import java.util.Collection;
import java.util.Collections;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.TimeUnit;

/**
 * Represents a current binding between the player and the Freewheel SDK.
 */
public class FreewheelPlayerBinding extends VMNPlayerPluginBase.PlayerPluginBindingBase<FreewheelPluginController> implements FreewheelPluginController {
    private final String TAG = Utils.generateTagFor(this);
	@Owned private final ReflectiveCloser closer = new ReflectiveCloser(this);
    @Owned private final DelegateManager delegateManager = new DelegateManager();
    /**
     * A TreeSet, so entries stay sorted, duplicate MGIDs collapse into one, and MGID values must
     * be mutually comparable.
     */
    @Owned final Set<MGID> watchedAds = new TreeSet<>();
    /**
     * Stays empty until setView gets a present view.
     */
    @Owned Optional<ViewBinding> currentViewBinding = Optional.empty();
    /**
     * Empty until beforeContent finds an ad config for the item, and reset to empty when content
     * unloads; while it is empty, the ad calls below do nothing.
     */
    @Owned Optional<AdContentBinding> currentContentBinding = Optional.empty(); 
    
    /**
     * Starts true; setView with an empty view turns it off.
     */
    private boolean playWhenReady = true;
    
    private final FreewheelPlugin freewheelPlugin;
    final VMNPlayerDelegate playerDelegateRepeater;
    final VMNVideoPlayerImpl player;
    @Owned private final RegisteringRepeater<FreewheelPluginController.Delegate> repeater; 
    @Owned private final FreewheelPluginController.Delegate delegator; 

    
    FreewheelPlayerBinding(FreewheelPlugin freewheelPlugin, VMNPlayerDelegate playerDelegateRepeater,
                           VMNVideoPlayerImpl player, RegisteringRepeater<FreewheelPluginController.Delegate> fwDelegateRepeater) {
        PLog.i(TAG, "Initializing");
        this.freewheelPlugin = freewheelPlugin;
        this.playerDelegateRepeater = playerDelegateRepeater;
        this.player =  player;
        repeater = fwDelegateRepeater;
        // Captured once at construction; getDelegator always returns this same object.
        delegator = repeater.get();
        AdHolidayCounter adHolidayCounter = freewheelPlugin.adHolidayCounter;
        
        // Registered through delegateManager, an owned field, so the listener lives as long as
        // this binding.
        delegateManager.register(player.getContentPlayer(), new ContentPlayer.DelegateBase() {
            @Override
            public void clipEnded(VMNContentItem contentItem, VMNClip clip, boolean completed) {
                currentContentBinding.with(b -> b.setVideoPlaybackState(clip, FWAdContext.VideoPlaybackState.STOPPED));
            }
        
            @Override
            public void contentItemUnloaded(VMNContentItem contentItem) {
                // Cleared so the next item starts with no watched ads unless a new session
                // extension fills the set again.
                watchedAds.clear();
                currentContentBinding.with(b -> b.close());
                currentContentBinding = Optional.empty();
            }
              
            @Override
            public void positionChanged(VMNContentItem contentItem, PlayheadInterval delta) {
                // Seeks are not counted as time watched: a normal 5000 ms advance adds 5000 to the
                // counter, while a seek of any length adds nothing.
                if (delta.getType() != PlayheadChangeType.Seeked)
                    adHolidayCounter.count(delta.getLength(contentItem, TimeUnit.MILLISECONDS));
                // The clip is looked up at the destination of the change, so a change that crosses
                // a clip boundary reports the state of the new clip.
                VMNClip toClip = contentItem.getClipContaining(delta.getTo());
                switch (delta.getType()) {
                case Started:
                case Unstalled:
                    currentContentBinding.with(b -> b.setVideoPlaybackState(toClip, FWAdContext.VideoPlaybackState.PLAYING));
                    break;
                case Stopped:
                case Stalled:
                    currentContentBinding.with(b -> b.setVideoPlaybackState(toClip, FWAdContext.VideoPlaybackState.PAUSED));
                    break;
                // Any other change type leaves the ad playback state untouched.
                default:
                    break;        
                }
            }
        });
    }

    public void skipAd(boolean markCompleted) {
        currentContentBinding.with(b -> b.interruptAd(markCompleted));
    }

    public void setPlayWhenReady(boolean playWhenReady) { 
        this.playWhenReady = playWhenReady;
        // The flag is stored even when no ad is active; it reaches a slot only if a content
        // binding with an active slot exists right now.
        currentContentBinding.follow(b -> b.getActiveSlot()).with(as -> as.setPlayWhenReady(playWhenReady));
    }

    public boolean willPlayWhenReady() {
        return playWhenReady; 
    }

    @Override
    public Optional<FWAdSlot> getCurrentSlot() {
    	return currentContentBinding
    			.follow(b -> b.getActiveSlot())
                .transform(as -> as.getSlot());
	}
	
    public Set<MGID> getWatchedAds() {
    	// A read-only view over the live set, so later additions or clears show through it.
    	return Collections.unmodifiableSet(watchedAds);
    }

    public void addWatchedAd(MGID adMgid) {
        watchedAds.add(adMgid);
    }

    public FreewheelPluginController.Delegate getDelegator() {
        return delegator;
    }

    public FreewheelPlugin getPlugin() {
        return freewheelPlugin;
    }
    
	@Override
	public void setView(Optional<? extends View> view) {
		// The cast is needed because of the wildcard type. An empty view gives an empty binding
		// and also turns off play-when-ready.
		currentViewBinding = view.transform(v -> new ViewBinding((View) v));
        if (!view.isPresent())
            setPlayWhenReady(false);
	}
    
    @Override
    public void interrupted() {
        // An interruption skips the current ad without marking it completed.
        skipAd(false);
    }

    
    @Override
    public void beforeSessionStart(VMNContentSession session) {
        try {
            // MGIDs from the session are added to any already in the set rather than replacing
            // them. The cast only checks that the value is a Collection.
            session.getExtension("watchedAds")
                .with(set -> watchedAds.addAll((Collection<MGID>)set));
        } catch(ClassCastException e) {
            // Reads the extension a second time just to put it in the log.
            PLog.e(TAG, "Session contained invalid watched ads block: " + session.getExtension("watchedAds"), e);
        }
    }
    
    @Override
    public void beforeContent(PreparedContentItem<?> preparedItem, PreparedContentItem.Data<?> data) {
        VMNContentItem item = data.getContentItem();
        Optional<AdConfig> optAdConfig = freewheelPlugin.module.obtainAdConfig(item);
        // If there is no ad config, the binding becomes empty and no ads play for this item. The
        // starting clip comes from the session's position, so a resumed session begins ad handling
        // at the clip it resumes in.
        currentContentBinding = optAdConfig
                .transform(adConfig -> new AdContentBinding(freewheelPlugin.module, preparedItem,
                    item.getClipContaining(preparedItem.getSession().getPosition()), adConfig, FreewheelPlayerBinding.this, playerDelegateRepeater));
    }
    
    @Override
    public void beforeClip(VMNContentItem item, VMNClip clip) {
        // The ad check runs before the asset id is recorded for this clip.
        currentContentBinding.with(b -> b.maybePlayAdFor(clip));
        saveLastAssetID(item, clip);
    }
    
    @Override
    public void beforeSavedSession(VMNContentItem item, VMNContentSession.Builder sessionBuilder) {
        // A copy is stored, so later changes to watchedAds do not change the saved session.
        sessionBuilder.extension("watchedAds", new TreeSet<>(watchedAds));
    }
    
    // Playlists record the current clip's MGID, other items their own MGID.
    private void saveLastAssetID(VMNContentItem item, VMNClip clip) {
        freewheelPlugin.lastAssetId = (item.getContentType() == VMNContentItem.Type.PLAYLIST) ?
                clip.getMgid().asString() : item.getMgid().asString();
            PLog.i(TAG, "freewheelPlugin.lastAssetId = " + freewheelPlugin.lastAssetId);
    }
    
    @Override
    public void registerDelegate(FreewheelPluginController.Delegate delegate) {
    	repeater.registerDelegate(delegate);
    }

    @Override
    public void unregisterDelegate(FreewheelPluginController.Delegate delegate) {
    	repeater.unregisterDelegate(delegate);
    }
    
	@Override
	public void close() {
        PLog.i(TAG, "Closing");
		closer.close();
	}
    
    /**
     * Holds views found under the root passed to setView: the ad frame is required, while the
     * control addon, time remaining and learn more views may be absent.
     */
    static class ViewBinding {
        final FrameLayout targetFrame;
        final Optional<View> controlBarAddon;
        final Optional<TextView> timeRemainingView;
        final Optional<View> learnMoreView;
        
        ViewBinding(View v) {
            // The cast assumes the fw_ad_frame view is a FrameLayout.
            targetFrame = (FrameLayout)v.findViewById(R.id.fw_ad_frame);
            controlBarAddon = AndroidUtil.findOptionalChild(v, R.id.fw_controls_addon);
            timeRemainingView = AndroidUtil.findOptionalChild(v, R.id.fw_time_remaining);
            learnMoreView = AndroidUtil.findOptionalChild(v, R.id.fw_learn_more);
            // The control bar addon consumes all touches on it.
            controlBarAddon.with(ctrl -> ctrl.setOnTouchListener((v1, event) -> true));
        }    
    }    
}
