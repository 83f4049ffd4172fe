/*
 * encrypt and decrypt are inverses that fetch the same per-install key through getKey on every
 * call. They report any failure through the delegate's error event. md5 is a separate static
 * lowercase hex digest that needs no instance.
 */
package com.quadafen.android.tveauthcomponent.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.quadafen.android.tveauthcomponent.error.TVEException;

import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts tokens before they are stored. Each install makes its own random AES key on first use
 * and keeps it in private preferences; a value is stored as IV followed by the AES/CBC ciphertext.
 * Failures are reported to the delegate and give null.
 */
public class CryptoUtils {
    private static final String PREFS = "com.quadafen.android.tveauthcomponent.CRYPTO";
    private static final String KEY = "token_key";

    private final Context context;
    private final DelegateUtils callbackHelper;

    public CryptoUtils(Context context, DelegateUtils callbackHelper) {
        // Only the application context is kept, so an instance never holds on to an activity.
        this.context = context.getApplicationContext();
        this.callbackHelper = callbackHelper;
    }

    public byte[] encrypt(String value) {
        if (value == null) {
            return null;
        }
        try {
            // A fresh random 16-byte IV per call makes two encryptions of the same token differ.
            // decrypt reads the IV back from the first 16 bytes.
            byte[] iv = new byte[16];
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, getKey(), new IvParameterSpec(iv));
            byte[] data = cipher.doFinal(value.getBytes("UTF-8"));
            // Example: a 5-byte token pads to one 16-byte block, so the result is 32 bytes, the IV
            // followed by the ciphertext.
            byte[] result = new byte[iv.length + data.length];
            System.arraycopy(iv, 0, result, 0, iv.length);
            System.arraycopy(data, 0, result, iv.length, data.length);
            return result;
        } catch (Exception e) {
            report("Token encryption failed.", e);
            return null;
        }
    }

    public String decrypt(byte[] value) {
        // A value of 16 bytes or less has no ciphertext after the IV, so it gives null without any
        // report.
        if (value == null || value.length <= 16) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, getKey(), new IvParameterSpec(value, 0, 16));
            // A different key, such as one getKey made anew after the preferences were cleared, or
            // a damaged value usually fails on the padding here. That failure is reported and
            // gives null.
            return new String(cipher.doFinal(value, 16, value.length - 16), "UTF-8");
        } catch (Exception e) {
            report("Token decryption failed.", e);
            return null;
        }
    }

    public static String md5(String value) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(value.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff stops negative bytes from sign-extending. Each byte then gives
                // exactly two hex digits, so the digest is 32 characters.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Synchronized so that concurrent first calls on one instance cannot each create and store a
     * different key. The key is 16 random bytes (AES-128), stored as Base64 without line breaks.
     * apply writes to disk later, but the in-memory preferences see the key at once.
     */
    private synchronized SecretKeySpec getKey() {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String stored = prefs.getString(KEY, null);
        byte[] key;
        if (stored == null) {
            key = new byte[16];
            new SecureRandom().nextBytes(key);
            prefs.edit().putString(KEY, Base64.encodeToString(key, Base64.NO_WRAP)).apply();
        } else {
            key = Base64.decode(stored, Base64.NO_WRAP);
        }
        return new SecretKeySpec(key, "AES");
    }

    private void report(String message, Exception cause) {
        // Without a delegate a failure is silent, and only the null result shows it.
        if (callbackHelper != null) {
            callbackHelper.sndErrorHappened(new TVEException.Builder(TVEException.Code.GENERIC_ERROR, message)
                    .setCause(cause).build());
        }
    }
}
