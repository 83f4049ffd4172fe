package com.quadafen.net;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URLEncoder;

/**
 * Builds a URI from its parts, or from a base URI to which query parameters are added. Parameter
 * names and values are percent-encoded.
 */
public class URIBuilder {
    private String scheme;
    private String host;
    private int port = -1;
    private String path;
    private final StringBuilder query = new StringBuilder();
    private String fragment;

    public URIBuilder() {
    }

    /** Starts from the given URI; its query, if any, is kept and parameters are appended to it. */
    public URIBuilder(String uri) {
        URI base = URI.create(uri);
        scheme = base.getScheme();
        host = base.getHost();
        port = base.getPort();
        path = base.getRawPath();
        fragment = base.getRawFragment();
        if (base.getRawQuery() != null) {
            query.append(base.getRawQuery());
        }
    }

    public URIBuilder scheme(String scheme) {
        this.scheme = scheme;
        return this;
    }

    public URIBuilder host(String host) {
        this.host = host;
        return this;
    }

    /** A negative port leaves the port out. */
    public URIBuilder port(int port) {
        this.port = port;
        return this;
    }

    /** Appends name=value to the query, both encoded. */
    public URIBuilder param(String name, String value) {
        if (query.length() > 0) {
            query.append('&');
        }
        query.append(encode(name)).append('=').append(encode(value));
        return this;
    }

    /**
     * @throws IllegalArgumentException if the parts do not make a valid URI
     */
    public URI build() {
        StringBuilder sb = new StringBuilder();
        if (scheme != null) {
            sb.append(scheme).append(':');
        }
        if (host != null) {
            sb.append("//").append(host);
            if (port >= 0) {
                sb.append(':').append(port);
            }
        }
        if (path != null) {
            sb.append(path);
        }
        if (query.length() > 0) {
            sb.append('?').append(query);
        }
        if (fragment != null) {
            sb.append('#').append(fragment);
        }
        return URI.create(sb.toString());
    }

    /** Percent-encodes the text as UTF-8, a space becoming %20. */
    public static String encode(String text) {
        try {
            return URLEncoder.encode(text, "UTF-8").replace("+", "%20");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
