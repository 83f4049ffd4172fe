package com.quadafen.android.freewheel.impl;

import com.quadafen.functional.Consumer;
import com.quadafen.mgmt.SafeCloseable;
import com.quadafen.util.ErrorHandler;
import com.quadafen.util.PlayerException;
import com.quadafen.util.Utils;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import tv.freewheel.ad.AdContext;
import tv.freewheel.ad.interfaces.IConstants;
import tv.freewheel.ad.interfaces.IEvent;
import tv.freewheel.ad.interfaces.IEventListener;
import tv.freewheel.ad.interfaces.ISlot;

/**
 * Using FreeWheel's IAdContext system is done by adding and removing
 * callbacks to be invoked when an event is received.
 *
 * This is basically a quick-and-dirty event listener wrapper to help manage callback lifecycle.
 */
public class AdContextEventBinder implements SafeCloseable {

	private final IConstants constants;
	private final AdContext adContext;
	private final ErrorHandler errorHandler;

	private final Set<Binding> bindings = new HashSet<>();


	public AdContextEventBinder(AdContext context, ErrorHandler errorHandler) {
		adContext = context;
		this.errorHandler = errorHandler;
		constants = adContext.getConstants();
	}

	/**
	 * Binds to events that do not belong to any slot.
	 *
	 * @param eventName the name of the FreeWheel event
	 * @param callback invoked with the event data
	 */
	public void bind(
		String eventName,
		Consumer<Map<String, Object>> callback) {

		// The set's own monitor guards bindings, since bind() and close() may run on different
		// threads.
		synchronized(bindings) {
			bindings.add(new Binding(eventName, callback));
		}
	}

	/**
	 * Binds to events in the given slot.
	 *
	 * @param eventName the name of the FreeWheel event
	 * @param slot the ad slot whose events are passed on
	 * @param callback invoked with the event data
	 */
	public void bind(
		String eventName,
		ISlot slot,
		Consumer<Map<String, Object>> callback) {

		synchronized (bindings) {
			bindings.add(new Binding(eventName, slot, callback));
		}
	}

	private ISlot getSlotForEvent(Map<String, Object> eventData) {
		// A missing custom id falls back to an empty string, and the lookup still runs.
		String customId = Utils.withDefault(eventData, constants.INFO_KEY_CUSTOM_ID(), "");
		return adContext.getSlotByCustomId(customId);
	}

	@Override
	public void close() {
		synchronized (bindings) {
			for (Binding binding : bindings) {
				binding.close();
			}
		}
	}

	class Binding implements SafeCloseable {
		private final String eventName;
		/**
		 * The wrapping listener is kept rather than the consumer, because removeEventListener must
		 * get the same instance that addEventListener got.
		 */
		private final IEventListener callback;

		Binding(String eventName, Consumer<Map<String, Object>> callback) {
			this(eventName, null, callback);
		}

		Binding(
			String eventName,
			ISlot slot,
			Consumer<Map<String, Object>> callback) {

			this.eventName = eventName;

			/*
			 * Only events whose slot matches the bound slot are passed on.
			 * Runtime errors in the callback are reported as non-fatal.
			 */
			this.callback = event -> {
				try {
					Map<String, Object> data = event.getData();
					// The slot-less binding stores a null slot, so it passes on only events for
					// which getSlotForEvent returns null. Slots are compared by reference.
					if (slot == getSlotForEvent(data)) {
						callback.accept(data);
					}
				} catch (RuntimeException err) {
					errorHandler.fail(
						PlayerException.make(FreewheelPlugin.FREEWHEEL_ERROR, err)
						.setLevel(PlayerException.Level.NONFATAL));
				}
			};

			// Creating a Binding registers it at once. It stays registered until close().
			adContext.addEventListener(eventName, this.callback);
		}

		@Override
		public void close() {
			adContext.removeEventListener(eventName, callback);
		}
	}
}
