/*
 * Ad policy that makes one ad request for a whole content item and places slots at clip
 * boundaries. The first clip gets a preroll and every later clip a midroll at its start time.
 * After the response, slots are mapped back to clips: the preroll goes to the first clip and each
 * midroll to the clip containing its time position.
 */
package com.quadafen.android.freewheel.impl;

import com.quadafen.android.player.api.PreparedContentItem;
import com.quadafen.android.player.freewheel.AdConfig;
import com.quadafen.android.player.model.PlayheadPosition;
import com.quadafen.android.player.model.VMNClip;
import com.quadafen.android.player.model.VMNContentItem;
import com.quadafen.android.player.util.CuepointSet;
import com.quadafen.concurrent.SignallingFuture;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import tv.freewheel.ad.interfaces.IAdContext;
import tv.freewheel.ad.interfaces.IConstants;
import tv.freewheel.ad.interfaces.ISlot;

public class SegmentedAdPolicy implements AdPolicy
{
    final private FreewheelModule module;
    final private VMNContentItem item;
    final private AdConfig config;
    /**
     * Created lazily by the first obtainContextFor call and shared by all clips of the item.
     */
    private SignallingFuture<FWAdContext> adContext;
    
    public SegmentedAdPolicy(final FreewheelModule module, final VMNContentItem item, final AdConfig config)
    {
        this.module = module;
        this.item = item;
        this.config = config;
    }
    
    @Override
    public SignallingFuture<FWAdContext> obtainContextFor(final PreparedContentItem<?> preparedItem, final VMNClip clip,
                                                          final String lastAssetId)
    {
        if(adContext == null)
        {
            // Only the first call's clip and lastAssetId go into the request; later calls return
            // the same future whatever clip they pass.
            adContext = module.obtainAdContext(config, preparedItem, clip, lastAssetId);
        }
        return adContext;
    }

    @Override
    public void buildAdRequest(IAdContext adContext, VMNClip ignored)
    {
        final IConstants adConstants = adContext.getConstants();
        final String assetId = config.useSharedMgid() ? FreewheelPlugin.shortenMGID(item.getMgid()) : item.getMgid().asString();
        // The asset is the whole content item, with its total duration in whole seconds, or 0 when
        // unknown.
        adContext.setVideoAsset(assetId, item.getDuration(TimeUnit.SECONDS).orElse(0L),
                                null,
                                adConstants.VIDEO_ASSET_AUTO_PLAY_TYPE_UNATTENDED(),
                                0, 0,
                                adConstants.ID_TYPE_CUSTOM(),
                                0,
                                adConstants.VIDEO_ASSET_DURATION_TYPE_EXACT());
        int i = 0;
        for(final VMNClip c: item.getClips())
        {
            final String clipAssetId = config.useSharedMgid() ? FreewheelPlugin.shortenMGID(c.getMgid()) : c.getMgid().asString();
            // Slot ids are "pre" for the first clip and "mid_" plus the clip's asset id for the
            // rest, e.g. "mid_abc" for a clip whose shortened id is "abc".
            final String type = (i == 0) ? "pre" : "mid_" + clipAssetId;
            // Each slot sits at its clip's start converted from milliseconds to seconds, e.g.
            // 125500 ms gives 125.5, and the loop counter i is passed along with it.
            adContext.addTemporalSlot(type, (i == 0) ? "PREROLL" : "MIDROLL",
                                      item.getClipStartPosition(c).getPosition(TimeUnit.MILLISECONDS) / 1000.0,
                                      null,
                                      i, 0, null, null, 0);
            ++i;
        }
    }
    
    @Override
    public Map<VMNClip, ISlot> getInterstitialAds(final IAdContext adContext, final VMNClip ignored)
    {
        final IConstants adConstants = adContext.getConstants();
        final Map<VMNClip,ISlot> map = new HashMap<>();
        List<ISlot> prerollSlots = adContext.getSlotsByTimePositionClass(adConstants.TIME_POSITION_CLASS_PREROLL());
        if(!prerollSlots.isEmpty())
        {
            // Only the first preroll slot is kept, keyed to the item's first clip.
            map.put(item.getClip(0), prerollSlots.get(0));
        }
        for(final ISlot slot: adContext.getSlotsByTimePositionClass(adConstants.TIME_POSITION_CLASS_MIDROLL()))
        {
            // The slot time is rounded to whole milliseconds before the clip lookup. If two midrolls fall
            // in the same clip, the later one replaces the earlier.
            map.put(item.getClipContaining(PlayheadPosition.absolutePosition(Math.round(slot.getTimePosition() * 1000), TimeUnit.MILLISECONDS)), slot);
        }
        return map;
    }
    
    @Override
    public CuepointSet getOverlayAds(final IAdContext adContext, final VMNClip ignored)
    {
        return new CuepointSet.Builder().build();
    }
}
