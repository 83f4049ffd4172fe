package com.quadafen.android.tveauthcomponent.requests;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;
import com.quadafen.android.tveauthcomponent.utils.BackEnd;

import java.io.ByteArrayInputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * TVE request that can be gzipped.
 */
public class TVEGzipStringRequest extends StringRequest {

    private static final String LOG_TAG = TVEGzipStringRequest.class.getSimpleName();

    /**
     * Perform a GET request.
     *
     * @param url      url.
     * @param listener response listener.
     */
    public TVEGzipStringRequest(String url, BackEnd.DefaultListener listener) {
        // One listener is passed as both the success and the error listener, so the same object
        // receives either outcome.
        super(Method.GET, url, listener, listener);
    }

    /**
     * Creates a new request with the given method.
     *
     * @param method   the request {@link Method} to use
     * @param url      URL to fetch the string at
     * @param listener Listener to receive the String response
     */
    public TVEGzipStringRequest(int method, String url, BackEnd.DefaultListener listener) {
        super(method, url, listener, listener);
    }

    /**
     * Perform a GET request.
     *
     * @param url      url.
     * @param listener response listener.
     */
    public TVEGzipStringRequest(String url, BackEnd.SocialArrayListener listener) {
        super(Method.GET, url, listener, listener);
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        String encodingHeader = response.headers.get("Content-Encoding");
        Response<String> parsed;
        // Only a present header accepted by containsGzip is inflated. Without the header,
        // StringRequest decodes with the charset named in the headers.
        if (encodingHeader != null && GzipUtils.containsGzip(encodingHeader)) {
            // decompress response as UTF-8 String
            String decompressed = GzipUtils.decompressGzip(new ByteArrayInputStream(response.data));
            // A null result means decompression failed. It is reported as a ParseError so the
            // error listener receives it.
            if (decompressed == null) {
                parsed = Response.error(new ParseError());
            } else {
                // The inflated text is always read as UTF-8, whatever charset the headers name.
                parsed = Response.success(decompressed, HttpHeaderParser.parseCacheHeaders(response));
            }
        } else {
            // proceed with default non-gzip processing
            parsed = super.parseNetworkResponse(response);
        }
        return parsed;
    }

    @Override
    public String getBodyContentType() {
        // Form-encoded body type, used when a request with a body is built through the method
        // constructor.
        return "application/x-www-form-urlencoded";
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // Returns only this header and drops any inherited ones. It lets the server send a gzipped
        // body, which parseNetworkResponse then inflates.
        HashMap<String, String> headers = new HashMap<String, String>();
        headers.put("Accept-Encoding", "gzip");
        return headers;
    }

}
