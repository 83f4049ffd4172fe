/*
 * Builds HTTP requests and sends them with HttpURLConnection, turning each answer body into a
 * chosen type with a reader function. get and post give a Request that reads raw bytes; asString
 * and asInputStream copy it with a new reader, and asResponse hands the request to the
 * RequestHandler and blocks on its future. execute reads the whole answer into memory before
 * converting it, and a status of 400 or more is thrown only after the error body has been drained.
 */
package com.quadafen.net;

import com.google.common.util.concurrent.ListenableFuture;
import com.quadafen.concurrent.Concurrency;
import com.quadafen.functional.Function;
import com.quadafen.util.IORuntimeException;
import com.quadafen.util.Utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.nio.charset.Charset;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutionException;

/**
 * Makes HTTP requests. A request is built with get or post, then run through the service's
 * {@link RequestHandler} (which decides the thread) by asResponse, asString or asInputStream; those
 * wait for the answer. A status of 400 or more fails the request with an IORuntimeException.
 */
public class HttpService {
    /**
     * Used for both connecting and reading, so a server that stalls makes the connection throw an
     * IOException after 30 seconds instead of waiting forever.
     */
    private static final int TIMEOUT_MILLIS = 30000;

    /** Runs requests, e.g. on a background executor, by calling {@link Request#execute()}. */
    public interface RequestHandler {
        <T> ListenableFuture<Response<T>> handleRequest(Request<T> request);
    }

    /** A status code and the body read from the answer. */
    public static class Response<T> {
        public final int status;
        public final T body;

        Response(int status, T body) {
            this.status = status;
            this.body = body;
        }
    }

    private final RequestHandler handler;

    public HttpService(RequestHandler handler) {
        this.handler = Utils.requireArgument("handler", handler);
    }

    public Request<byte[]> get(URI uri) {
        // The identity reader keeps the answer as raw bytes; asString and asInputStream swap in
        // their own reader.
        return new Request<>("GET", uri, bytes -> bytes);
    }

    public Request<byte[]> post(URI uri) {
        return new Request<>("POST", uri, bytes -> bytes);
    }

    public class Request<T> {
        private final String method;
        private final URI uri;
        private final Function<byte[], T> reader;
        /**
         * Insertion order is kept, so headers are set on the connection in the order they were
         * first given; giving a name again replaces its value.
         */
        private final Map<String, String> headers = new LinkedHashMap<>();
        private InputStream body;

        Request(String method, URI uri, Function<byte[], T> reader) {
            this.method = method;
            this.uri = Utils.requireArgument("uri", uri);
            this.reader = reader;
        }

        public Request<T> header(String name, String value) {
            headers.put(name, value);
            return this;
        }

        /** The request body, sent as is. */
        public Request<T> body(InputStream body) {
            this.body = body;
            return this;
        }

        /** Sends the request on the calling thread and reads the whole answer. */
        public Response<T> execute() {
            try {
                HttpURLConnection connection = (HttpURLConnection) uri.toURL().openConnection();
                try {
                    connection.setConnectTimeout(TIMEOUT_MILLIS);
                    connection.setReadTimeout(TIMEOUT_MILLIS);
                    connection.setRequestMethod(method);
                    for (Map.Entry<String, String> header : headers.entrySet()) {
                        connection.setRequestProperty(header.getKey(), header.getValue());
                    }
                    // setDoOutput must come before getOutputStream; with no body, no output stream
                    // is opened.
                    if (body != null) {
                        connection.setDoOutput(true);
                        OutputStream out = connection.getOutputStream();
                        try {
                            copy(body, out);
                        } finally {
                            out.close();
                        }
                    }
                    int status = connection.getResponseCode();
                    // getInputStream throws for a status of 400 or more, so the error stream is
                    // read instead; it may be null when there is no body, hence the null check.
                    InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
                    ByteArrayOutputStream data = new ByteArrayOutputStream();
                    if (in != null) {
                        try {
                            copy(in, data);
                        } finally {
                            in.close();
                        }
                    }
                    // For example, a 404 throws "HTTP 404 for GET <uri>" and the body read above
                    // is dropped.
                    if (status >= 400) {
                        throw new IORuntimeException(String.format("HTTP %d for %s %s", status, method, uri));
                    }
                    return new Response<>(status, reader.apply(data.toByteArray()));
                } finally {
                    // Runs on success, on an error status and on an IOException alike.
                    connection.disconnect();
                }
            } catch (IOException e) {
                // Checked failures, timeouts included, become unchecked, so execute declares no
                // exceptions.
                throw new IORuntimeException(e);
            }
        }

        /** Runs the request through the service's handler and waits for the answer. */
        public Response<T> asResponse() {
            try {
                return handler.handleRequest(this).get();
            } catch (ExecutionException e) {
                // Unwraps the future's failure, so the caller sees the IORuntimeException from
                // execute itself; a checked cause is wrapped in a RuntimeException.
                throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause() : new RuntimeException(e.getCause());
            } catch (InterruptedException e) {
                // An interrupt while waiting is turned into an unchecked exception by
                // Concurrency.uncheckedFor.
                throw Concurrency.uncheckedFor(e);
            }
        }

        /** The body decoded as UTF-8. */
        public String asString() {
            return as(bytes -> new String(bytes, Charset.forName("UTF-8"))).asResponse().body;
        }

        /** The whole body, read before this returns. */
        public InputStream asInputStream() {
            return as(bytes -> (InputStream) new ByteArrayInputStream(bytes)).asResponse().body;
        }

        private <O> Request<O> as(Function<byte[], O> newReader) {
            // The copy gets the same headers and the same body stream object, not a copy of the
            // stream's data.
            Request<O> request = new Request<>(method, uri, newReader);
            request.headers.putAll(headers);
            request.body = body;
            return request;
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        // Copies in 8 KB chunks until read returns -1; neither stream is closed here, so each
        // caller closes its own.
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
    }
}
