/*
 * Creates one aggregator session for a given user session id and prepared content item.
 */
package com.quadafen.android.player.instrumentation;

import com.quadafen.android.player.api.PreparedContentItem;

import java.util.UUID;

public interface InstrumentationAggregatorSessionFactory {
	InstrumentationAggregatorSession newSession(UUID userSession, PreparedContentItem<?> contentItem);
}
