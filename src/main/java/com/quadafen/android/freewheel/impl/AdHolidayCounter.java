/*
 * Keeps a millisecond countdown of ad-holiday time, persisted as a single long in a cache file.
 * The constructor loads any positive saved value, and count() subtracts elapsed time, clamping at
 * zero. Every change calls save(), which hands the file write to a TaskDeduplicator on the given
 * executor under the key "save". A null cache file turns persistence off in both load and doSave.
 */
package com.quadafen.android.freewheel.impl;

import com.quadafen.concurrent.SignallingExecutor;
import com.quadafen.concurrent.TaskDeduplicator;
import com.quadafen.log.PLog;
import com.quadafen.mgmt.Owned;
import com.quadafen.mgmt.SafeCloseable;
import com.quadafen.util.Utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.concurrent.TimeUnit;

public class AdHolidayCounter implements SafeCloseable {
	private long value;
	private final String TAG = Utils.generateTagFor(this);
	private final File cacheFile;
	private @Owned final TaskDeduplicator deduplicator;

	public AdHolidayCounter(File cacheFile, @Owned SignallingExecutor executor) {
		this.cacheFile = cacheFile;
		deduplicator = new TaskDeduplicator(executor, 100, TimeUnit.MILLISECONDS);
		load();
	}

	/**
	 * Reduces by the given amount.  If counter reaches zero, ad-holiday ends.
	 * @param byMSec milliseconds to subtract
	 */
	public void count(long byMSec) {
		// Clamped at zero: a value of 500 with count(700) gives 0, which then ends the holiday and
		// saves again.
		value = Math.max(0, value - byMSec);

		PLog.v(TAG, String.format("Adjusted counter to %dms",
			value));

		save();
		if(value == 0) {
			endAdHoliday();
		}
	}

	public boolean isOnHoliday() {
		return value > 0;
	}

	public void startAdHoliday(long stayClearExb, TimeUnit customTimeUnit) {
		value = customTimeUnit.toMillis(stayClearExb);
		save();
	}

	public void endAdHoliday() {
		value = 0;
		save();
	}

	public void save() {
		deduplicator.scheduleUniquely("save", this::doSave);
	}

	private void load() {
		if(cacheFile != null && cacheFile.isFile()) {
			try {
				FileInputStream fis = new FileInputStream(cacheFile);
				ObjectInputStream ois;
				try {
					ois = new ObjectInputStream(fis);
				} catch (IOException e) {
					fis.close();
					throw e;
				}
				long savedValue;
				try {
					savedValue = ois.readLong();
				} finally {
					ois.close();
				}
				if(savedValue > 0) {
					// Only a positive value restarts the holiday, which also schedules a save;
					// otherwise value keeps its default of zero.
					startAdHoliday(savedValue, TimeUnit.MILLISECONDS);
				}
			} catch (IOException e) {
				PLog.e(TAG, "Failed to read AdHolidayCounter cache file", e);
			}
		}
	}

	final void doSave() {
		if(cacheFile != null) try {
			ObjectOutputStream oos = new ObjectOutputStream(new FileOutputStream(cacheFile));
			try {
				oos.writeLong(value);
			} finally {
				oos.close();
			}
		} catch (IOException e) {
			PLog.e(TAG, "Failed to write AdHolidayCounter cache file", e);
		}
	}

	@Override
	public void close() {
		save();
	}
}
