package com.quadafen.android.freewheel.impl;

import com.quadafen.android.player.api.PreparedContentItem;
import com.quadafen.android.player.model.VMNClip;
import com.quadafen.android.player.util.CuepointSet;
import com.quadafen.concurrent.SignallingFuture;

import java.util.Map;

import tv.freewheel.ad.interfaces.IAdContext;
import tv.freewheel.ad.interfaces.ISlot;

/**
 * Provides control over how ads are requested and placed.
 */
public interface AdPolicy {
	/**
	 * Obtains the ad context in which the given clip is played.
	 *
	 * @param item the prepared item
	 * @param clip the clip to be built for
	 * @param requestId an id for this request
	 * @return a future for the ad context
     */
	SignallingFuture<FWAdContext> obtainContextFor(PreparedContentItem<?> item, VMNClip clip,
												   String requestId);

	/**
	 * Builds the ad request for the clip on the given context.
 	 *
	 * @param ctx an ad context that came out of {@link #obtainContextFor}
	 * @param clip clip to build for
	 */
	void buildAdRequest(IAdContext ctx, VMNClip clip);

	/**
	 * Returns the interstitial ads for the clip, each mapped to its slot.
	 *
	 * @param ctx an ad context that came out of {@link #obtainContextFor}
	 * @param clip clip to build for
	 * @return the interstitial ad clips and their slots
	 */
	Map<VMNClip, ISlot> getInterstitialAds(IAdContext ctx, VMNClip clip);

	/**
	 * Returns the overlay ad cuepoints for the clip.
	 *
 	 * @param ctx an ad context that came out of {@link #obtainContextFor}
	 * @param clip the clip to use to build an ad request
	 * @return the overlay cuepoints
     */
	CuepointSet getOverlayAds(IAdContext ctx, VMNClip clip);
}
