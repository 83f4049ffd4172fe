/*
 * Looks up the instrumentation session for content, either by its prepared item or by the content
 * item itself; each lookup returns an Optional that may be empty.
 */
package com.quadafen.android.player.instrumentation;

import com.quadafen.android.player.api.PreparedContentItem;
import com.quadafen.android.player.model.VMNContentItem;
import com.quadafen.functional.Optional;

public interface InstrumentationSessionFinder {

	Optional<InstrumentationSession> sessionFor(final PreparedContentItem<?> item);
	Optional<InstrumentationSession> sessionFor(final VMNContentItem item);
}
