/*
 * Stores, reads and deletes one token per country code in the d2c table, getting a database handle
 * from DatabaseHelper on every call. The country code fixed in the constructor filters every
 * statement, so an instance only sees its own country's row. update is an upsert: it tries an
 * UPDATE matched on country code and inserts only when nothing matched. select expects zero or one
 * matching row and rebuilds a Token from it, and remove deletes the country's rows.
 */
package com.quadafen.android.tveauthcomponent.model.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.quadafen.android.tveauthcomponent.model.db.DatabaseHelper.TokenEntry;
import com.quadafen.android.tveauthcomponent.model.db.model.Token;

public class D2CTokenDAO {
	private static final String TAG = D2CTokenDAO.class.getSimpleName();
	private DatabaseHelper dbHelper;
	private SQLiteDatabase database;
	private String countryCode;

	public D2CTokenDAO(DatabaseHelper dbHelper, String countryCode) {
		this.dbHelper = dbHelper;
		this.countryCode = countryCode;
	}

	/**
	 * Returns how many rows the UPDATE changed, or 1 or 0 for whether the fallback insert worked.
	 * The countryCode column is set too, so an inserted row matches later calls with the same
	 * code.
	 */
	public int update(Token value) {
		int rowAffected = 0;
		String where = TokenEntry.COLUMN_EXCHANGE_COUNTRY_CODE + " = ?";
		database = dbHelper.getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put(TokenEntry.COLUMN_NAME_TOKEN_VALUE, value.getValue());
		values.put(TokenEntry.COLUMN_NAME_TOKEN_TIMESTAMP, value.getTimestamp());
		values.put(TokenEntry.COLUMN_NAME_TOKEN_TTL, value.getTtl());
		values.put(TokenEntry.COLUMN_EXCHANGE_COUNTRY_CODE, countryCode);

		rowAffected = database.updateWithOnConflict(
				TokenEntry.D2C_TABLE_NAME,
				values, where,
				new String[] { countryCode },
				SQLiteDatabase.CONFLICT_REPLACE);

		// No row exists yet for this country, for example on the first save for "us", so the row
		// is created instead.
		if (rowAffected == 0) {
			long id = database.insert(TokenEntry.D2C_TABLE_NAME,
					null, values);
			// insert returns -1 on failure, and generated row ids start at 1, so any positive id
			// means one row was written.
			rowAffected = (id > 0) ? 1 : 0;
		}

		return rowAffected;

	}

	/**
	 * Returns null when no row exists for the country, and throws IllegalStateException when more
	 * than one does.
	 */
	public Token select() {
		Token token = null;
		String where = TokenEntry.COLUMN_EXCHANGE_COUNTRY_CODE + " = ?";
		database = dbHelper.getReadableDatabase();
		Cursor c = database.query(TokenEntry.D2C_TABLE_NAME,
				TokenEntry.d2cProjection, where,
				new String[] { countryCode }, null, null, null);

		if (c.getCount() == 0) {
			c.close();
			return null;
		}

		if (c.getCount() != 1) {
			Log.e(TAG,
					"Database holds more then one token for authZ or authN");
			throw new IllegalStateException(
					"Database holds more then one token for authZ or"
							+ "authN");
		}

		c.moveToFirst();
		// token type used for d2c tokens
		int type = 2;
		byte[] value = c.getBlob(c
				.getColumnIndex(TokenEntry.COLUMN_NAME_TOKEN_VALUE));
		long timestamp = c.getLong(c
				.getColumnIndex(TokenEntry.COLUMN_NAME_TOKEN_TIMESTAMP));
		long ttl = c.getLong(c
				.getColumnIndex(TokenEntry.COLUMN_NAME_TOKEN_TTL));
		// The d2c table has no provider column, so the provider id is fixed here rather than read
		// from the cursor.
		String providerId = "d2c";

		token = new Token(type, value, timestamp, ttl, providerId);
		c.close();
		return token;
	}

	// Returns the number of deleted rows
	public int remove() {
		int rowsAffected = 0;
		String where = TokenEntry.COLUMN_EXCHANGE_COUNTRY_CODE + " = ?";
		database = dbHelper.getWritableDatabase();

		// Returns 0 when this country has no stored row.
		rowsAffected = database.delete(TokenEntry.D2C_TABLE_NAME, where,
				new String[] { countryCode });
		return rowsAffected;
	}
}
