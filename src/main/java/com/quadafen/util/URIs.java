package com.quadafen.util;

import com.quadafen.functional.Optional;
import com.quadafen.net.URIBuilder;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * URI related utility methods.
 * 
 */
public class URIs {

  private static final Set<String> supportedSchemes = new HashSet<>(Arrays.asList("http", "https"));

  /**
   * Attempts to create a URI optional from a String optional. If the URL is malformed, an empty optional is returned.
   * 
   * @param optUriString - optional String containing URL.
   * @return URI optional or empty optional if URI optional creation failed.
   */
  public static Optional<URI> tryCreateUri(final Optional<String> optUriString) {
    return optUriString.follow(s -> {
      Optional<URI> optUri;
      try {
        optUri = Optional.of(new URI(s));
      } catch (URISyntaxException ignored) {
        optUri = Optional.empty();
      }
      return optUri;
    });
  }

  /**
   * Get the root not including the path.
   * 
   * @param src - Source URI
   * @return - Root URI created from source.
   */
  public static URI getRootUri(final URI src) {
    return new URIBuilder().scheme(src.getScheme()).host(src.getHost()).port(src.getPort()).build();
  }

  /**
   * Parses value of parameter's request from URL.
   * 
   * @param url url to parse
   * @param parameter name of parameter to extracts
   * @return value of the parameter or empty string
   */
  public static String parseUriParameter(final URI url, final String parameter) {

    // An empty string means the parameter is absent, or it is present only with empty values.
    String result = "";
    // getRawQuery() keeps an encoded "&" or "=" inside a value intact until after the split.
    final String origRequest = url.getRawQuery();

    if (origRequest != null && !origRequest.isEmpty()) {
      final String[] paramArray = origRequest.split("&");
      if (paramArray.length > 0) {
        for (final String item : paramArray) {
          // The limit of 2 keeps any later "=" in the value: "t=a=b" gives "a=b".
          final String[] itemArray = item.split("=", 2);
          // The first non-empty value wins: for "a=&a=2", "2" is returned.
          if (itemArray.length == 2 && decodeQueryPart(itemArray[0]).equals(parameter) && !itemArray[1].isEmpty()) {
            result = decodeQueryPart(itemArray[1]);
            break;
          }
        }
      }
    }

    return result;
  }

  private static String decodeQueryPart(final String raw) {
    return URI.create("?" + raw).getQuery();
  }

  /**
   * Create HTTP based URI
   * 
   * @param uriString - original URI as a string
   * @return - new URI created from the string
   * @throws IllegalArgumentException - if the passed URI string is malformed or is not as expected
   */
  public static URI buildHttpUri(final String uriString) {
    // Syntax errors already surface here as IllegalArgumentException.
    URI uri = URI.create(uriString);

    if (!supportedSchemes.contains(uri.getScheme()) || uri.getHost() == null) {
      throw new IllegalArgumentException("Malformed URI - unable to recognise the scheme/host specified");
    }

    return uri;
  }
}
