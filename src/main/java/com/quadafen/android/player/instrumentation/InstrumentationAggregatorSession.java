/*
 * A per-content sink that receives property values and timestamped milestones from an
 * instrumentation session and can be closed.
 */
package com.quadafen.android.player.instrumentation;

import com.quadafen.mgmt.SafeCloseable;

public interface InstrumentationAggregatorSession extends SafeCloseable {

	void propertySet(InstrumentationSession.PropertyKey key, String value);
	void milestoneReached(InstrumentationSession.MilestoneType milestone, long time);
}
