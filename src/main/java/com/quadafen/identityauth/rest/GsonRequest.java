/*
 * Sends a Volley request and turns the reply into an object of clazz with Gson. Volley calls
 * getHeaders and getBody when it sends the request. On a worker thread, parseNetworkResponse
 * decodes the bytes, gunzipping them when Content-Encoding names gzip, and turns charset or JSON
 * errors into a ParseError. deliverResponse then hands the parsed object to the listener.
 */
package com.quadafen.identityauth.rest;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.ByteArrayInputStream;
import java.io.UnsupportedEncodingException;
import java.util.Map;

/**
 * Volley request whose reply body (plain or gzipped) is parsed by Gson into clazz. An optional
 * JSON body and headers are sent as given.
 */
public class GsonRequest<T> extends Request<T> {

    private final Gson gson;
    private final Class<T> clazz;
    /**
     * When headers is null, Volley's own default headers from super.getHeaders are used instead.
     */
    private final Map<String, String> headers;
    private final String body;
    private final Response.Listener<T> listener;

    /**
     * A GET without body or extra headers.
     */
    public GsonRequest(Gson gson, String url, Class<T> clazz, Response.Listener<T> listener,
                       Response.ErrorListener errorListener) {
        this(gson, url, Method.GET, clazz, null, null, listener, errorListener);
    }

    public GsonRequest(Gson gson, String url, int method, Class<T> clazz, Map<String, String> headers,
                       String body, Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.gson = gson;
        this.clazz = clazz;
        this.headers = headers;
        this.body = body;
        this.listener = listener;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        return headers != null ? headers : super.getHeaders();
    }

    @Override
    public String getBodyContentType() {
        return "application/json; charset=utf-8";
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        try {
            // A null body makes Volley send no body at all; otherwise the string is encoded as
            // UTF-8 to match the charset that getBodyContentType declares.
            return body == null ? null : body.getBytes("utf-8");
        } catch (UnsupportedEncodingException e) {
            return null;
        }
    }

    @Override
    protected void deliverResponse(T response) {
        listener.onResponse(response);
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        try {
            String json;
            // When the header names gzip, the raw bytes are decompressed through GzipUtils, and a
            // null result is reported as a ParseError with no cause.
            if (GzipUtils.containsGzip(response.headers.get("Content-Encoding"))) {
                json = GzipUtils.decompressGzip(new ByteArrayInputStream(response.data));
                if (json == null) {
                    return Response.error(new ParseError());
                }
            } else {
                // Takes the charset from the Content-Type header and falls back to UTF-8 when the
                // header names none.
                json = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "utf-8"));
            }
            // parseCacheHeaders builds the cache entry Volley stores for this reply; Gson returns
            // null for an empty body, and that null reaches the listener as the result.
            return Response.success(gson.fromJson(json, clazz), HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException | JsonSyntaxException e) {
            return Response.error(new ParseError(e));
        }
    }
}
