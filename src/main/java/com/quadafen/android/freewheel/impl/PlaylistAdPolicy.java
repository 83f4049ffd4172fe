/*
 * Ad policy that treats each clip of a content item as its own ad request with a single preroll.
 * Ad contexts are cached per clip. Each request reports the clip as the video asset and the
 * content item as a "playlist" key-value. The only interstitial returned is the first preroll
 * slot, mapped to the clip it was requested for.
 */
package com.quadafen.android.freewheel.impl;

import com.quadafen.android.player.api.PreparedContentItem;
import com.quadafen.android.player.freewheel.AdConfig;
import com.quadafen.android.player.model.VMNClip;
import com.quadafen.android.player.model.VMNContentItem;
import com.quadafen.android.player.util.CuepointSet;
import com.quadafen.concurrent.SignallingFuture;
import com.quadafen.util.Generics;

import java.util.AbstractList;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.TimeUnit;

import tv.freewheel.ad.interfaces.IAdContext;
import tv.freewheel.ad.interfaces.IConstants;
import tv.freewheel.ad.interfaces.ISlot;

public class PlaylistAdPolicy implements AdPolicy
{
    /**
     * Keyed weakly by clip, so a context is dropped once its clip is no longer referenced
     * elsewhere.
     */
    private final Map<VMNClip, SignallingFuture<FWAdContext>> adContexts = new WeakHashMap<>(5);
    private final FreewheelModule module;
    private final VMNContentItem item;
    private final AdConfig config;
    
    public PlaylistAdPolicy(final FreewheelModule module, final VMNContentItem item, final AdConfig config)
    {
        this.module = module;
        this.item = item;
        this.config = config;
    }
    
    @Override
    public SignallingFuture<FWAdContext> obtainContextFor(final PreparedContentItem<?> preparedItem, final VMNClip clip,
                                                          final String lastAssetId)
    {
        // Repeat calls for the same clip reuse the cached future; preparedItem and lastAssetId
        // only matter on the first call for each clip.
        return Generics.getOrAdd(adContexts, clip, () -> module.obtainAdContext(config, preparedItem, clip, lastAssetId));
    }
    
    public String getAssetId(final VMNClip clip)
    {
        // With shared MGIDs the id is shortened through FreewheelPlugin.shortenMGID; otherwise the
        // full MGID string is used.
        return config.useSharedMgid() ? FreewheelPlugin.shortenMGID(clip.getMgid()) : clip.getMgid().asString();
    }
    
    @Override
    public void buildAdRequest(final IAdContext adContext, final VMNClip clip)
    {
        final IConstants constants = adContext.getConstants();
        adContext.addKeyValue("playlist", config.useSharedMgid() ? FreewheelPlugin.shortenMGID(item.getMgid()) : item.getMgid().asString());
        // The duration is the clip's length in whole seconds, or 0 when unknown.
        adContext.setVideoAsset(getAssetId(clip), clip.getDuration(TimeUnit.SECONDS).orElse(0L),
                                null,
                                constants.VIDEO_ASSET_AUTO_PLAY_TYPE_UNATTENDED(),
                                0, 0,
                                constants.ID_TYPE_CUSTOM(),
                                0,
                                constants.VIDEO_ASSET_DURATION_TYPE_EXACT());
            // Only one preroll slot at time 0 is requested; no midroll slots are added.
            adContext.addTemporalSlot("pre", "PREROLL",
                                      0,
                                      null,
                                      0, 0, null, null, 0);
    }
    
    @Override
    public Map<VMNClip, ISlot> getInterstitialAds(final IAdContext adContext, final VMNClip clip)
    {
        final IConstants constants = adContext.getConstants();
        final AbstractList<ISlot> prerolls = adContext.getSlotsByTimePositionClass(constants.TIME_POSITION_CLASS_PREROLL());
        // Preroll slots beyond the first are ignored; an empty map means no interstitial for this
        // clip.
        return prerolls.isEmpty() ? Collections.emptyMap() : Collections.singletonMap(clip, prerolls.get(0));
    }
    
    @Override
    public CuepointSet getOverlayAds(final IAdContext adContext, final VMNClip clip)
    {
        return new CuepointSet.Builder().build();
    }
}
