/*
 * Holds cuepoints as pairs of a test and an action on playhead intervals. invokeCuepoints, which
 * CuepointDelegate calls on each position change, runs the action of every pair whose test
 * matches. Instances are made only through Builder.
 */
package com.quadafen.android.player.util;

import com.quadafen.android.player.VMNVideoPlayerImpl;
import com.quadafen.android.player.model.PlayheadInterval;
import com.quadafen.functional.Consumer;
import com.quadafen.functional.Optional;
import com.quadafen.functional.Predicate;
import com.quadafen.mgmt.DelegateManager;
import com.quadafen.mgmt.Owned;
import com.quadafen.mgmt.ReflectiveCloser;
import com.quadafen.util.Utils;

import java.util.HashMap;
import java.util.Map;

public class CuepointSet {
	private final String TAG = Utils.generateTagFor(this);
	private final ReflectiveCloser disposer = new ReflectiveCloser(this);

	private Optional<VMNVideoPlayerImpl> player = Optional.empty();
	@Owned
	private final DelegateManager delegateManager = new DelegateManager();
	@Owned
	private final Map<Predicate<PlayheadInterval>, Consumer<PlayheadInterval>> cuepoints;

	private CuepointSet(Builder builder) {
		// The set keeps the builder's map object itself, not a copy.
		this.cuepoints = builder.cuepoints;
	}

	final void invokeCuepoints(PlayheadInterval interval) {
		// Every matching entry fires, in HashMap order, which is not fixed.
		for(Map.Entry<Predicate<PlayheadInterval>, Consumer<PlayheadInterval>> entry:cuepoints.entrySet()) {
			if(entry.getKey().test(interval)) {
				entry.getValue().accept(interval);
			}
		}
	}

	public static class Builder {
		private Map<Predicate<PlayheadInterval>, Consumer<PlayheadInterval>> cuepoints = new HashMap<>();

		public CuepointSet build() {
			return new CuepointSet(this);
		}
	}
}
