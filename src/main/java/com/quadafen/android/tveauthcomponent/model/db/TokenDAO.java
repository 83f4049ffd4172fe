/*
 * Saves OAuth access and refresh tokens, and counts or clears SAML rows, each limited to the
 * country code given in the constructor. Type 0 maps to the tokenName "ACCESS_TOKEN" and type 1 to
 * "REFRESH_TOKEN". select, remove and update throw IllegalArgumentException for any other type.
 * updateTokens takes a token response, encrypts each token with the CryptoUtils instance, stamps
 * it with the current time and stores it through update, which tries an UPDATE and then an INSERT.
 * The database field is refilled from the helper on every call, so the methods need no open or
 * close order.
 */
package com.quadafen.android.tveauthcomponent.model.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.quadafen.android.tveauthcomponent.model.db.DatabaseHelper.TokenEntry;
import com.quadafen.android.tveauthcomponent.model.db.model.Token;
import com.quadafen.android.tveauthcomponent.model.gson.international.IntTokenResponse;
import com.quadafen.android.tveauthcomponent.utils.CryptoUtils;

public class TokenDAO {
	private static final String LOG_TAG = TokenDAO.class.getSimpleName();
	private DatabaseHelper dbHelper;
	private SQLiteDatabase database;
	private CryptoUtils crypter;
	private String countryCode;

	public TokenDAO(DatabaseHelper dbHelper, CryptoUtils crypter,
	                String countryCode) {
		this.dbHelper = dbHelper;
		this.crypter = crypter;
		this.countryCode = countryCode;
	}

	public int getSamlEntriesCount() {
		int count = 0;
		database = dbHelper.getReadableDatabase();
		String queryString = "SELECT * FROM " + TokenEntry.SAML_TABLE_NAME + " WHERE " +
				TokenEntry.COLUMN_EXCHANGE_COUNTRY_CODE + " = ?";
		// String.valueOf turns a null country code into the text "null". Such a code matches rows
		// storing that text, not NULL rows.
		Cursor cursor = database.rawQuery(queryString, new String[] { String.valueOf(countryCode) });
		count = cursor.getCount();
		cursor.close();
		return count;
	}

	/**
	 * Access and refresh rows are counted together, so a country with both stored gives 2.
	 */
	public int getOAuthEntriesCount() {
		int count = 0;
		database = dbHelper.getReadableDatabase();
		String queryString = "SELECT * FROM " + TokenEntry.OAUTH_TABLE_NAME + " WHERE " +
				TokenEntry.COLUMN_EXCHANGE_COUNTRY_CODE + " = ?";
		Cursor cursor = database.rawQuery(queryString, new String[] { String.valueOf(countryCode) });
		count = cursor.getCount();
		cursor.close();
		return count;
	}

	/**
	 * Returns the stored blob as written, which updateTokens encrypted; nothing here decrypts it.
	 * Returns null when no row matches, and throws when more than one does. The given type goes
	 * into the Token, so type 1 yields a refresh token.
	 */
	public Token select(int type) {
		Token token = null;
		String where = TokenEntry.COLUMN_NAME_TOKEN_NAME + " = ? AND " +
				TokenEntry.COLUMN_EXCHANGE_COUNTRY_CODE + " = ?";
		String tokenName;

		switch (type) {
			case 0:
				tokenName = "ACCESS_TOKEN";
				break;
			case 1:
				tokenName = "REFRESH_TOKEN";
				break;
			default:
				throw new IllegalArgumentException("There is no such token type.");
		}

		database = dbHelper.getReadableDatabase();

		Cursor c = database.query(TokenEntry.OAUTH_TABLE_NAME,
				TokenEntry.oauthProjection, where,
				new String[]{tokenName, countryCode}, null, null, null);

		if (c.getCount() == 0) {
			c.close();
			return null;
		}

		if (c.getCount() != 1) {
			// The cursor is closed before throwing so it is not leaked.
			c.close();
			Log.e(LOG_TAG,
					"Database holds more then one token for authZ or authN");
			throw new IllegalStateException(
					"Database holds more then one token for authZ or"
							+ "authN");
		}

		c.moveToFirst();
		byte[] value = c.getBlob(c
				.getColumnIndex(TokenEntry.COLUMN_NAME_TOKEN_VALUE));
		long timestamp = c.getLong(c
				.getColumnIndex(TokenEntry.COLUMN_NAME_TOKEN_TIMESTAMP));
		long ttl = c.getLong(c
				.getColumnIndex(TokenEntry.COLUMN_NAME_TOKEN_TTL));
		String providerId = c.getString(c
				.getColumnIndex(TokenEntry.COLUMN_PROVIDER_ID));

		token = new Token(type, value, timestamp, ttl, providerId);
		c.close();
		return token;
	}

	// Removes this country's SAML rows. Returns the number of deleted rows
	public int removeSamlEntries() {
		database = dbHelper.getWritableDatabase();
		return database.delete(TokenEntry.SAML_TABLE_NAME, TokenEntry.COLUMN_EXCHANGE_COUNTRY_CODE + " = ?",
				new String[] { String.valueOf(countryCode) });
	}

	// Returns the number of deleted rows
	public int remove(int type) {
		if (type != 0 && type != 1) {
			throw new IllegalArgumentException("There is no such token type.");
		}
		String where = TokenEntry.COLUMN_NAME_TOKEN_NAME + " = ? AND " +
				TokenEntry.COLUMN_EXCHANGE_COUNTRY_CODE + " = ?";
		int rowsAffected = 0;
		database = dbHelper.getWritableDatabase();
		String tokenName;

		switch (type) {
			case 0:
				tokenName = "ACCESS_TOKEN";
				break;
			case 1:
				tokenName = "REFRESH_TOKEN";
				break;
			default:
				throw new IllegalArgumentException("There is no such token type.");
		}

		// Only the named token's row is deleted, so removing type 0 leaves this country's refresh
		// token in place.
		rowsAffected = database.delete(TokenEntry.OAUTH_TABLE_NAME, where,
				new String[] { tokenName, countryCode });
		return rowsAffected;
	}

	/**
	 * Upsert keyed on tokenName plus countryCode. Returns the UPDATE's row count, or 1 or 0 for
	 * whether the fallback insert worked.
	 */
	public int update(Token value) {
		int rowAffected = 0;

		int tokenType = value.getType();
		String tokenName;
		String where = TokenEntry.COLUMN_NAME_TOKEN_NAME + " = ? AND " +
				TokenEntry.COLUMN_EXCHANGE_COUNTRY_CODE + " = ?";

		switch (tokenType) {
			case 0:
				tokenName = "ACCESS_TOKEN";
				break;
			case 1:
				tokenName = "REFRESH_TOKEN";
				break;
			default:
				throw new IllegalArgumentException("There is no such token type.");
		}

		database = dbHelper.getWritableDatabase();

		ContentValues values = new ContentValues();
		// The switch above has already rejected other types, so this gives the same name as
		// tokenName.
		values
				.put(TokenEntry.COLUMN_NAME_TOKEN_NAME,
						(tokenType == 0 ? "ACCESS_TOKEN"
								: "REFRESH_TOKEN"));
		values.put(TokenEntry.COLUMN_NAME_TOKEN_VALUE, value.getValue());
		values.put(TokenEntry.COLUMN_NAME_TOKEN_TIMESTAMP,
				value.getTimestamp());
		values.put(TokenEntry.COLUMN_NAME_TOKEN_TTL, value.getTtl());
		values.put(TokenEntry.COLUMN_PROVIDER_ID, value.getProviderId());
		values.put(TokenEntry.COLUMN_EXCHANGE_COUNTRY_CODE, countryCode);

		rowAffected = database.updateWithOnConflict(
				TokenEntry.OAUTH_TABLE_NAME,
				values,
				where,
				new String[] { tokenName, countryCode },
				SQLiteDatabase.CONFLICT_REPLACE);

		// First save of this token type for this country, so no row matched and one is inserted.
		if (rowAffected == 0) {
			long id = database.insert(TokenEntry.OAUTH_TABLE_NAME,
					null, values);
			rowAffected = (id > 0) ? 1 : 0;
		}

		return rowAffected;

	}

	/**
	 * Returns true only if the access token write changed a row and, when a refresh token is
	 * present, that write did too.
	 */
	public boolean updateTokens(IntTokenResponse tokenResponse) {
		long currentTime = System.currentTimeMillis();
		String mvpdId = tokenResponse.getMvpdId();

		byte[] accTokenEncrypt = crypter.encrypt(tokenResponse
				.getAccessToken());
		// Example: an access TTL of 3600 is stored as 3590, so the token counts as expired
		// slightly before the server's limit.
		long ttl =  tokenResponse.getAccessTokenTTL()- 10; // TTL is expiresIn minus epsilon

		Token accessToken = new Token(0, accTokenEncrypt,
				currentTime, ttl, mvpdId);
		// The access token is written first and on its own, so it stays stored even if the refresh
		// token write then fails.
		long accTokenResp = update(accessToken);

		boolean result = false;
		// With no refresh token in the response, any stored refresh row is left unchanged and the
		// result depends only on the access write.
		if (tokenResponse.getRefreshToken() != null) {
			byte[] refTokenEncrypt = crypter.encrypt(tokenResponse
					.getRefreshToken());
			long rt_ttl = tokenResponse.getRefreshTokenTTL();
			Token refreshToken = new Token(1,
					refTokenEncrypt, currentTime, rt_ttl, mvpdId);
			long refTokenResp = update(refreshToken);
			result = (accTokenResp > 0 && refTokenResp > 0);
		} else {
			result = (accTokenResp > 0);
		}

		return result;
	}
}
