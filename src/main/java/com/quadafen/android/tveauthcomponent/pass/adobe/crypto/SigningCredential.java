/*
 * Loads a PKCS12 key store from the given stream, using the same password for the store and the
 * key. It keeps the private key and certificate of the first alias that holds a key entry. Any
 * failure is logged and leaves both fields null, which SignatureGenerator then reports as a
 * missing credential. The stream is closed in every case.
 */
package com.quadafen.android.tveauthcomponent.pass.adobe.crypto;

import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.cert.Certificate;
import java.util.Enumeration;

/**
 * The requestor's signing key and certificate, read from a PKCS12 key store. If the store cannot
 * be read the credential stays empty and every signing attempt fails.
 */
public class SigningCredential {
    private static final String LOG_TAG = SigningCredential.class.getSimpleName();
    private PrivateKey privateKey;
    private Certificate certificate;

    public SigningCredential(InputStream keyStoreStream, String password) {
        try {
            KeyStore keyStore = KeyStore.getInstance("PKCS12");
            keyStore.load(keyStoreStream, password.toCharArray());
            Enumeration<String> aliases = keyStore.aliases();
            // Alias order comes from the key store, and aliases holding only certificates are
            // skipped. The loop stops at the first key entry, so a store with several keys yields
            // just that one.
            while (aliases.hasMoreElements()) {
                String alias = aliases.nextElement();
                if (keyStore.isKeyEntry(alias)) {
                    privateKey = (PrivateKey) keyStore.getKey(alias, password.toCharArray());
                    certificate = keyStore.getCertificate(alias);
                    break;
                }
            }
        } catch (Exception e) {
            Log.e(LOG_TAG, "Cannot read the signing key store.", e);
        } finally {
            try {
                keyStoreStream.close();
            } catch (IOException e) {
                Log.w(LOG_TAG, "Cannot close the signing key store.");
            }
        }
    }

    PrivateKey getPrivateKey() {
        return privateKey;
    }

    Certificate getCertificate() {
        return certificate;
    }
}
