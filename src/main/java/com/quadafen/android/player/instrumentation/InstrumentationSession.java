/*
 * Receives named milestones and string properties for one piece of content and can be closed. It
 * also defines the shared milestone types, the property keys and a NULL session whose methods do
 * nothing.
 */
package com.quadafen.android.player.instrumentation;

import com.quadafen.mgmt.SafeCloseable;

public interface InstrumentationSession extends SafeCloseable {

	/**
	 * Neither MilestoneType nor PropertyKey overrides equals, so instances compare by identity;
	 * two new instances with the same name are not equal, so use these constants.
	 */
	MilestoneType AdConfigRequested = new MilestoneType("AdConfigRequested");
	MilestoneType AdConfigReceived = new MilestoneType("AdConfigReceived");
	MilestoneType AdPlayRequested = new MilestoneType("AdPlayRequested");
	MilestoneType AdPodStarted = new MilestoneType("AdPodStarted");
	MilestoneType AdPodEnded = new MilestoneType("AdPodEnded");

	PropertyKey AdServiceUrlKey = new PropertyKey("AdServiceUrl");
	PropertyKey AdUserProfileKey = new PropertyKey("AdUserProfile");
	PropertyKey AdNetworkIdKey = new PropertyKey("AdNetworkId");

	void propertySet(PropertyKey key, String value);
	void milestoneReached(MilestoneType milestoneType);


	/**
	 * Every method is empty, so this can be passed wherever a session is required but nothing
	 * should be recorded.
	 */
	InstrumentationSession NULL = new InstrumentationSession() {
			@Override
			public void milestoneReached(MilestoneType milestoneType) {

			}

		@Override
		public void propertySet(PropertyKey key, String value) {

		}

		@Override
			public void close() {

			}
	};

	class PropertyKey {
		private final String name;

		public PropertyKey(String name) {
			this.name = name;
		}

		@Override
		public String toString() {
			return "PropertyKey{" +
					"name='" + name + '\'' +
					'}';
		}
	}

	class MilestoneType {
		private final String name;

		public MilestoneType(String name) {
			this.name = name;
		}

		@Override
		public String toString() {
			return "MilestoneType{" +
					"name='" + name + '\'' +
					'}';
		}
	}
}
