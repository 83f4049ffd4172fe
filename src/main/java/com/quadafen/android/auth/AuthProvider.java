/*
 * Identifies an authorization provider by id and display name and derives an MD5 hex code from the
 * id. make rejects values that already look like a 32-digit hex digest, and NO_NAME is the empty
 * provider that hashes to an empty string.
 */
package com.quadafen.android.auth;

import com.quadafen.util.Utils;

import java.io.Serializable;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.regex.Pattern;

import javax.annotation.Nonnull;

public class AuthProvider implements Serializable {
  private static final Pattern WHITESPACE = Pattern.compile("[ \t\n]+");

  private static final Pattern MD5_PATTERN = Pattern.compile("[a-fA-F0-9]{32}");

  private static final Charset CHARACTER_SET = Charset.forName("UTF-8");

  public static final AuthProvider NO_NAME = new AuthProvider("", "");

  private final String id;

  private final String displayName;

  @Nonnull
  public static AuthProvider make(@Nonnull String id, @Nonnull String displayName) {
    Utils.requireArgument("id", id);
    Utils.requireArgument("displayName", displayName);
    // A 32-character hex value in either field is taken to be an already hashed code and refused.
    if (MD5_PATTERN.matcher(id).matches() || MD5_PATTERN.matcher(displayName).matches()) {
      throw new IllegalArgumentException("MVPDProvider data cannot be md5 hashed.");
    }
    return new AuthProvider(id, displayName);
  }

  private AuthProvider(
      @Nonnull String id,
      @Nonnull String displayName) {
    this.id = id;
    this.displayName = displayName;
  }

  public String getId() {
    return id;
  }

  @Nonnull
  public String getHashedProviderCode() {
    // The id is lowercased and stripped of spaces, tabs and newlines before hashing, so "My
    // Provider" and "myprovider" give the same code.
    return "".equals(id) ? "" : md5(WHITESPACE.matcher(id.toLowerCase()).replaceAll(""));
  }

  @Nonnull
  private static String md5(String text) {
    String sourceCode = text.trim();
    String result = "";
    try {
      MessageDigest digest = MessageDigest.getInstance("MD5");
      digest.reset();
      digest.update(sourceCode.getBytes(CHARACTER_SET));

      byte[] d = digest.digest();
      // Each digest byte becomes two hex digits: 0xA3 yields 'a' then '3'.
      StringBuilder sb = new StringBuilder(d.length << 1);
      for (byte b : d) {
        sb.append(Character.forDigit((b & 0xf0) >> 4, 16));
        sb.append(Character.forDigit(b & 0x0f, 16));
      }
      result = sb.toString();
    } catch (NoSuchAlgorithmException e) {
      // No MD5
    }
    // Stays empty if the platform has no MD5 digest.
    return result;
  }
}
