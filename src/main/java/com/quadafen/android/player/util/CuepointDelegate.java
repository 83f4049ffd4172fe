package com.quadafen.android.player.util;

import com.quadafen.android.player.ContentPlayer;
import com.quadafen.android.player.model.PlayheadInterval;
import com.quadafen.android.player.model.VMNContentItem;

// Forwards playhead position changes to the owning cuepoint set.
class CuepointDelegate extends ContentPlayer.DelegateBase {
	/**
	 * This must be assigned before the first position change, or positionChanged throws.
	 */
	CuepointSet cuepointSet;

	@Override
	public void positionChanged(VMNContentItem contentItem, PlayheadInterval delta) {
		// Every position change tests all cuepoints against the reported interval.
		cuepointSet.invokeCuepoints(delta);
	}
}
