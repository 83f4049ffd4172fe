/*
 * Builds instrumentation sessions for prepared content items by fanning each call out to one
 * aggregator session per registered factory, and keeps them findable by prepared item or by
 * content item. newSession asks every factory for a subsession and wraps them in a session that
 * stamps milestones with the time source. It records that session in a map keyed weakly by the
 * prepared item. Once the item's data arrives, its content item is mapped back to the prepared
 * item, so sessionFor(VMNContentItem) reaches the session in two lookups. Closing a session closes
 * its subsessions and drops its map entry only if it is still the registered one.
 */
package com.quadafen.android.player.instrumentation;

import com.quadafen.android.player.api.PreparedContentItem;
import com.quadafen.android.player.model.VMNContentItem;
import com.quadafen.functional.Optional;
import com.quadafen.log.PLog;
import com.quadafen.mgmt.Owned;
import com.quadafen.mgmt.SafeCloseable;
import com.quadafen.util.JavaTimeSource;
import com.quadafen.util.Utils;

import java.lang.ref.WeakReference;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.WeakHashMap;

public class InstrumentationService implements InstrumentationSessionFinder, SafeCloseable {

	private final String TAG = Utils.generateTagFor(this);

	/**
	 * Maps each prepared item to its latest session; calling newSession again for the same item
	 * replaces the earlier entry.
	 */
	@Owned
	private final Map<PreparedContentItem<?>, InstrumentationSession> contentItemInstrumentationMap = new WeakHashMap<>();

	/**
	 * Values are held weakly too, since a prepared item's data holds its content item.
	 */
	@Owned
	private final Map<VMNContentItem, WeakReference<PreparedContentItem<?>>> preparedContentMap = new WeakHashMap<>();

	/**
	 * Iteration follows registration order, so subsessions are created and notified in that order,
	 * and registering the same factory twice keeps one entry.
	 */
	@Owned
	private final Set<InstrumentationAggregatorSessionFactory> aggregatorSessionFactories = new LinkedHashSet<>();

	private final JavaTimeSource timeSource;

	public InstrumentationService(JavaTimeSource timeSource) {
		this.timeSource = Utils.requireArgument("timeSource", timeSource);
	}

	public void registerSessionFactory(InstrumentationAggregatorSessionFactory factory) {
		aggregatorSessionFactories.add(factory);
	}

	public void unregisterSessionFactory(InstrumentationAggregatorSessionFactory factory) {
		aggregatorSessionFactories.remove(factory);
	}

	public InstrumentationSession newSession(UUID userSessionId, PreparedContentItem<?> preparedContentItem) {
		// The subsessions are fixed here, so factories registered or unregistered later do not
		// change this session.
		final Set<InstrumentationAggregatorSession> subsessions = new LinkedHashSet<>();
		for (InstrumentationAggregatorSessionFactory factory : aggregatorSessionFactories) {
			subsessions.add(factory.newSession(userSessionId, preparedContentItem));
		}
		InstrumentationSession instrumentationSession = new InstrumentationSession() {
			@Override
			public void milestoneReached(MilestoneType milestone) {
				// The time is read once per milestone, so every subsession gets the same
				// timestamp.
				long time = timeSource.getJavaTime();
				for (InstrumentationAggregatorSession subsession : subsessions) {
					subsession.milestoneReached(milestone, time);
				}
			}

			@Override
			public void propertySet(PropertyKey key, String value) {
				for (InstrumentationAggregatorSession subsession : subsessions) {
					subsession.propertySet(key, value);
				}
			}

			@Override
			public void close() {
				for (InstrumentationAggregatorSession subsession : subsessions) {
					subsession.close();
				}
				try {
					// An entry that now points to a newer session for the same prepared item is
					// left registered, and a failure while removing it is only logged.
					if (contentItemInstrumentationMap.get(preparedContentItem) == this) {
						contentItemInstrumentationMap.remove(preparedContentItem);
					}
				} catch (RuntimeException e) {
					PLog.w(TAG, "Error unregistering content instrumentation session", e);
				}
			}
		};
		PLog.d(TAG, "Registering instrumentation session for content item " + preparedContentItem);
		// Replaces any earlier session for this item; the next statement waits for the item's data
		// to record the reverse content-item mapping.
		contentItemInstrumentationMap.put(preparedContentItem, instrumentationSession);

		//Once the data is available, record its content item so we can do reverse lookups
		preparedContentItem.getData().notify((preparedContentItemData) -> preparedContentMap.put(preparedContentItemData.get().getContentItem(), new WeakReference<>(preparedContentItem)));
		return instrumentationSession;
	}

	@Override
	public Optional<InstrumentationSession> sessionFor(final PreparedContentItem<?> item) {
		return Optional.from(contentItemInstrumentationMap, item);
	}

	@Override
	public Optional<InstrumentationSession> sessionFor(VMNContentItem item) {
		// Finds the prepared item recorded for this content item, dereferences the weak reference,
		// then looks up its session through the prepared-item overload.
		return Optional.from(preparedContentMap, item)
				.transform(WeakReference::get)
				.follow(this::sessionFor);
	}

	@Override
	public void close() {
		// Only the factory set is cleared; sessions already handed out keep their subsessions and
		// map entries.
		aggregatorSessionFactories.clear();
	}
}
