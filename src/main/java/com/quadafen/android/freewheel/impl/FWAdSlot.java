/*
 * Wraps one native ISlot together with the FWAdContext that created it and takes SDK constants
 * from that context. It reports the slot's total duration scaled by 1000 as a long, and treats a
 * slot as an overlay when its time-position class equals the SDK overlay constant.
 */
package com.quadafen.android.freewheel.impl;

import com.quadafen.mgmt.Owned;

import tv.freewheel.ad.interfaces.IConstants;
import tv.freewheel.ad.interfaces.ISlot;

public class FWAdSlot {

    private final FWAdContext context; 
    @Owned
    private final ISlot slot;
    private final IConstants constants;

    public FWAdSlot(FWAdContext context, @Owned ISlot slot) {
        this.context = context;
        this.slot = slot;
        constants = context.getBaseConstants();
    }

    FWAdContext getContext() {
        return context;
    }

    public long getDuration() {
        // The multiply comes before the cast, so the fraction is kept: 30.7 becomes 30700.
        return (long)(slot.getTotalDuration() * 1000L);
    }

    public boolean isOverlay() {
        return slot.getTimePositionClass() == constants.TIME_POSITION_CLASS_OVERLAY();
    }

    public String getCustomId() {
        return slot.getCustomId();
    }

    ISlot nativeSlot() {
        return slot;
    }
}
