package com.quadafen.android.bento.receiver.doubleclick;

import android.content.Context;

/**
 * Factory class to get a concrete instance of a advertisement indicator.
 */
public class AdIndicatorFactory {
	/**
	 * Get a subclass of AdIndicator.
	 * 
	 * @param context
	 *            application context
	 * @param size
	 *            the size of the ad
	 * @return the AdIndicator
	 */
	public static AdIndicator getAdIndicator(Context context, String size) {
		return new AdIndicator(context, size);
	}
}
