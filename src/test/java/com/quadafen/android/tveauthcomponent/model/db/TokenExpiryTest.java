/*
 * Checks that TokenDAO stores a provider token response encrypted, trims its lifetime and keeps
 * rows apart by country code, using Robolectric for the Android database. Each test writes one
 * response through store, which calls updateTokens and reads back the row at index 0. The test
 * decrypts with the same CryptoUtils instance the DAO was built with, so that instance lives in a
 * field shared by setUp and the tests.
 */
package com.quadafen.android.tveauthcomponent.model.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.quadafen.android.tveauthcomponent.model.db.model.Token;
import com.quadafen.android.tveauthcomponent.model.gson.international.IntTokenResponse;
import com.quadafen.android.tveauthcomponent.utils.CryptoUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Stored provider tokens: encrypted at rest, aged from the time they were stored. */
@RunWith(RobolectricTestRunner.class)
public class TokenExpiryTest {
    private TokenDAO dao;
    private CryptoUtils crypto;

    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        crypto = new CryptoUtils(context, null);
        // The DAO is tied to the country code "GB"; otherCountryDoesNotSeeToken opens a second DAO
        // with another code to show that rows are filtered by it.
        dao = new TokenDAO(new DatabaseHelper(context), crypto, "GB");
    }

    /**
     * Sets only an access token, so the row at index 1 stays empty. The TTL is also put into the
     * token text, so each stored value differs between tests.
     */
    private Token store(long ttl) {
        IntTokenResponse response = new IntTokenResponse();
        response.setMvpdId("sky");
        response.setAccessToken("access-" + ttl);
        response.setAccessTokenTTL(ttl);
        assertTrue(dao.updateTokens(response));
        return dao.select(0);
    }

    @Test
    public void freshTokenIsValidAndEncrypted() {
        Token token = store(3600);
        assertEquals(3590, token.getTtl());               // expires 10 s before the server says
        assertFalse(token.isTtlExpired());
        assertFalse("access-3600".equals(new String(token.getValue())));
        assertEquals("access-3600", crypto.decrypt(token.getValue()));
        assertEquals("sky", token.getProviderId());
        assertNull(dao.select(1));                         // no refresh token was sent
    }

    @Test
    public void shortLivedTokenIsAlreadyExpired() {
        // 5 s less the 10 s margin gives -5, which counts as expired, unlike the 0 case below.
        assertTrue(store(5).isTtlExpired());
    }

    @Test
    public void tokenWithoutLifetimeNeverExpires() {
        assertFalse(store(10).isTtlExpired());             // ttl 10 - 10 = 0: no expiry
        assertEquals(1, dao.getOAuthEntriesCount());       // one row per token name and country
    }

    @Test
    public void otherCountryDoesNotSeeToken() {
        store(3600);
        // A DAO for "DE" over a new helper on the same application finds no row at index 0, though
        // one was just stored for "GB".
        assertNull(new TokenDAO(new DatabaseHelper(RuntimeEnvironment.getApplication()), crypto, "DE").select(0));
    }
}
