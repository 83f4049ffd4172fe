/*
 * Uses the private key of a SigningCredential for two operations. One signs a string with
 * SHA256withRSA and returns the signature as unwrapped Base64. The other decrypts Base64 RSA/PKCS1
 * ciphertext back to a UTF-8 string. Both check for the key first, and turn any failure into an
 * AccessEnablerException that carries the cause's message.
 */
package com.quadafen.android.tveauthcomponent.pass.adobe.crypto;

import android.util.Base64;

import com.adobe.adobepass.accessenabler.api.AccessEnablerException;

import java.security.Signature;

import javax.crypto.Cipher;

/**
 * Signs the requestor id for the sign-in SDK (SHA256withRSA, Base64) and decrypts values the
 * service encrypted for this requestor (RSA, Base64).
 */
public class SignatureGenerator {
    private final SigningCredential credential;

    public SignatureGenerator(SigningCredential credential) {
        this.credential = credential;
    }

    public String generateSignature(String data) throws AccessEnablerException {
        // An empty credential, as left by a key store that could not be read, fails here before
        // any crypto provider is asked.
        if (credential.getPrivateKey() == null) {
            throw new AccessEnablerException("No signing credential.");
        }
        try {
            Signature signature = Signature.getInstance("SHA256withRSA");
            signature.initSign(credential.getPrivateKey());
            // The data is signed as its UTF-8 bytes. NO_WRAP keeps the Base64 result on one line.
            signature.update(data.getBytes("UTF-8"));
            return Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
        } catch (Exception e) {
            throw new AccessEnablerException("Signature failed: " + e.getMessage());
        }
    }

    public String decryptCiphertext(String ciphertext) throws AccessEnablerException {
        if (credential.getPrivateKey() == null) {
            throw new AccessEnablerException("No signing credential.");
        }
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, credential.getPrivateKey());
            // Text that is not valid Base64 makes decode throw IllegalArgumentException, which is
            // caught below like any cipher failure.
            return new String(cipher.doFinal(Base64.decode(ciphertext, Base64.DEFAULT)), "UTF-8");
        } catch (Exception e) {
            throw new AccessEnablerException("Decryption failed: " + e.getMessage());
        }
    }
}
