/*
 * Defines the SQLite schema for stored tokens: the oauth, saml and d2c tables, with the SQL to
 * create, alter, drop and clear them kept as constants in TokenEntry. SQLiteOpenHelper calls
 * onCreate on a new database and onUpgrade when the stored version is lower than DATABASE_VERSION.
 * The DAOs take this helper and open handles through getReadableDatabase or getWritableDatabase.
 * Every table has a countryCode column, which the DAOs use to keep each country's rows separate.
 */
package com.quadafen.android.tveauthcomponent.model.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.provider.BaseColumns;

public class DatabaseHelper extends SQLiteOpenHelper {

	/**
	 * Raising this makes SQLiteOpenHelper pass the stored version to onUpgrade as oldVersion. With
	 * the value at 3, a version-2 database takes case 2.
	 */
	private static final int DATABASE_VERSION = 3;
	public static final String DATABASE_NAME = "tve.db";

	public DatabaseHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	public void onCreate(SQLiteDatabase db) {
		db.execSQL(TokenEntry.SQL_CREATE_OAUTH_TABLE);
		db.execSQL(TokenEntry.SQL_CREATE_SAML_TABLE);
		db.execSQL(TokenEntry.SQL_CREATE_D2C_TABLE);
	}

	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Each case brings a database from that version straight to the current schema without
		// falling through. Version 1 adds the country columns, clears oauth and creates d2c.
		// Version 2 only needs d2c.
		switch (oldVersion) {
		case 2:
			db.execSQL(TokenEntry.SQL_CREATE_D2C_TABLE);
			break;
		case 1:
			db.execSQL(TokenEntry.SQL_ALTER_OAUTH_TABLE_ADD_COUNTRY_CODE);
			db.execSQL(TokenEntry.SQL_ALTER_SAML_TABLE_ADD_COUNTRY_CODE);
			// A column added by ALTER TABLE is NULL in existing rows, and the DAOs filter with
			// countryCode = ?, which never matches NULL, so old oauth rows could never be read
			// again.
			db.execSQL(TokenEntry.onUpgradeFromV1_V2);
			db.execSQL(TokenEntry.SQL_CREATE_D2C_TABLE);
			break;
		default:
			db.execSQL(TokenEntry.SQL_DELETE_OAUTH_TABLE);
			db.execSQL(TokenEntry.SQL_DELETE_SAML_TABLE);
			db.execSQL(TokenEntry.SQL_DELETE_SAML_TABLE);
			break;
		}

	}

	/**
	 * Holds names and SQL only. BaseColumns supplies the _ID column name used as each table's
	 * primary key.
	 */
	public static abstract class TokenEntry implements BaseColumns {

		public static final String COLUMN_NAME_TOKEN_NAME = "tokenName";
		public static final String COLUMN_NAME_TOKEN_VALUE = "tokenValue";
		public static final String COLUMN_NAME_TOKEN_TIMESTAMP = "tokenTimestamp";
		public static final String COLUMN_NAME_TOKEN_TTL = "tokenTTL";
		public static final String COLUMN_PROVIDER_ID = "providerID";
		public static final String COLUMN_EXCHANGE_COUNTRY_CODE = "countryCode";

		/**
		 * Columns read by TokenDAO.select. tokenName is left out because select already filters on
		 * it.
		 */
		public static final String[] oauthProjection = {
				COLUMN_NAME_TOKEN_VALUE,
				COLUMN_NAME_TOKEN_TIMESTAMP,
				COLUMN_NAME_TOKEN_TTL,
				COLUMN_PROVIDER_ID,
				COLUMN_EXCHANGE_COUNTRY_CODE
		};

		public static final String OAUTH_TABLE_NAME = "oauth";
		/**
		 * Under SQLite's type-affinity rules the LONG type name gets NUMERIC affinity. Timestamps
		 * and TTLs are stored as integers and read back with getLong.
		 */
		public static final String SQL_CREATE_OAUTH_TABLE =
				"CREATE TABLE " + OAUTH_TABLE_NAME + " (" +
						_ID + " INTEGER PRIMARY KEY" +
						"," + COLUMN_NAME_TOKEN_NAME +
						" TEXT" +
						"," + COLUMN_NAME_TOKEN_VALUE +
						" BLOB" +
						"," + COLUMN_NAME_TOKEN_TIMESTAMP +
						" LONG" +
						"," + COLUMN_NAME_TOKEN_TTL +
						" LONG" +
						"," + COLUMN_PROVIDER_ID +
						" TEXT" +
						"," + COLUMN_EXCHANGE_COUNTRY_CODE +
						" TEXT" + " )";

		public static final String SQL_DELETE_OAUTH_TABLE =
				"DROP TABLE IF EXISTS " +
						OAUTH_TABLE_NAME;

		public static final String SQL_ALTER_OAUTH_TABLE_ADD_COUNTRY_CODE =
				"ALTER TABLE " + OAUTH_TABLE_NAME + " ADD " +
						COLUMN_EXCHANGE_COUNTRY_CODE +
						" TEXT";

		public static final String[] samlProjection = {
				_ID,
		};

		public static final String SAML_TABLE_NAME = "saml";
		/**
		 * Holds only an id and a country code. TokenDAO only counts and deletes these rows, so a
		 * row's presence is the whole record.
		 */
		public static final String SQL_CREATE_SAML_TABLE =
				"CREATE TABLE " + SAML_TABLE_NAME + " (" +
						_ID + " INTEGER PRIMARY KEY" +
						"," + COLUMN_EXCHANGE_COUNTRY_CODE +
						" TEXT" + " )";


		public static final String SQL_DELETE_SAML_TABLE =
				"DROP TABLE IF EXISTS " +
						SAML_TABLE_NAME;

		public static final String SQL_ALTER_SAML_TABLE_ADD_COUNTRY_CODE =
				"ALTER TABLE " + SAML_TABLE_NAME + " ADD " +
						COLUMN_EXCHANGE_COUNTRY_CODE +
						" TEXT";

		/**
		 * Leaves out tokenName and providerID, which the d2c table lacks. D2CTokenDAO supplies a
		 * fixed type and provider instead.
		 */
		public static final String[] d2cProjection = {
				COLUMN_NAME_TOKEN_VALUE,
				COLUMN_NAME_TOKEN_TIMESTAMP,
				COLUMN_NAME_TOKEN_TTL,
				COLUMN_EXCHANGE_COUNTRY_CODE
		};

		public static final String D2C_TABLE_NAME = "d2c";
		/**
		 * No tokenName column: a d2c row is identified by its countryCode alone. It is created on
		 * new installs and by both upgrade cases.
		 */
		public static final String SQL_CREATE_D2C_TABLE =
				"CREATE TABLE " + D2C_TABLE_NAME + " (" +
						_ID + " INTEGER PRIMARY KEY" +
						"," + COLUMN_NAME_TOKEN_VALUE +
						" BLOB" +
						"," + COLUMN_NAME_TOKEN_TIMESTAMP +
						" LONG" +
						"," + COLUMN_NAME_TOKEN_TTL +
						" LONG" +
						"," + COLUMN_EXCHANGE_COUNTRY_CODE +
						" TEXT" + " )";

		// Stored oauth tokens are cleared when upgrading from version 1
		public static final String onUpgradeFromV1_V2 =
				"DELETE FROM " + OAUTH_TABLE_NAME;
	}
}
