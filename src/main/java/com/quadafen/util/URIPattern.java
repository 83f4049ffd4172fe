package com.quadafen.util;

import java.io.Serializable;
import java.net.URI;
import java.util.Map;

/**
 * Represents a URI pattern, a template URI that gets substituted at runtime for "replacement" values.
 * 
 */
public class URIPattern implements Serializable, Comparable<URIPattern> {

  private final String uri;

  private URIPattern(String uri) {
    // Trimmed here, so equals, hashCode and compareTo all work on the trimmed text.
    this.uri = uri.trim();
  }

  /**
   * Takes the substitutions and replaces them in the "pattern" underlying the implementation. Keys are delimited by
   * braces, and if any braces are present without a corresponding key an <code>IllegalArgumentException</code> is
   * thrown.
   * 
   * @param substitutions To perform
   * @return URI
   * @throws IllegalArgumentException
   */
  public URI toURI(Map<String, String> substitutions) throws IllegalArgumentException {
    String uri = this.uri;
    if (substitutions != null) {
      for (Map.Entry<String, String> entry : substitutions.entrySet()) {
        // The key and the value are both used as literal text.
        uri = uri.replace("{" + entry.getKey() + "}", entry.getValue());
      }
    }
    // Braces left without a substitution are not legal URI characters, so URI.create throws
    // IllegalArgumentException.
    return URI.create(uri);
  }

  /**
   * Creates a new URIPattern based on the String uri provided.
   * 
   * @param uri Pattern
   * @return URIPattern, or <code>null</code> if a <code>null</code> String is provided
   */
  public static URIPattern forString(String uri) {
    // Returning null here keeps the constructor from calling trim() on null.
    return (uri == null) ? null : new URIPattern(uri);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    URIPattern that = (URIPattern) o;

    return uri.equals(that.uri);
  }

  @Override
  public int hashCode() {
    return uri.hashCode();
  }

  @Override
  public String toString() {
    final StringBuilder sb = new StringBuilder();
    sb.append(super.toString()).append("{uri='").append(uri).append('\'').append('}');
    return sb.toString();
  }

  @Override
  public int compareTo(URIPattern o) {
    return uri.compareTo(o.uri);
  }
}
