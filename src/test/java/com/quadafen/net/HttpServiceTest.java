/*
 * Tests HttpService's request builder against a JDK HttpServer on a free loopback port. The /echo
 * handler replies with the method, the Cookie header and up to 1024 bytes of body, and answers 404
 * whenever the URI has a query. Tests can therefore check what was sent and how an error status
 * comes back. The RequestHandler runs each request on the calling thread, so calls return complete
 * answers.
 */
package com.quadafen.net;

import static org.junit.Assert.*;

import com.quadafen.concurrent.Concurrency;
import com.quadafen.concurrent.SignallingExecutors;
import com.quadafen.util.IORuntimeException;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class HttpServiceTest {
    private HttpServer server;
    private URI base;
    private final HttpService service = new HttpService(new HttpService.RequestHandler() {
        @Override public <T> com.google.common.util.concurrent.ListenableFuture<HttpService.Response<T>> handleRequest(HttpService.Request<T> request) {
            return SignallingExecutors.signallingExecutor(Concurrency.sameThreadExecutor()).submit(request::execute);
        }
    });

    @Before public void start() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/echo", exchange -> {
            byte[] in = new byte[1024];
            // read returns -1 for an empty body, which max turns into a length of 0.
            int n = Math.max(0, exchange.getRequestBody().read(in));
            // A missing Cookie header shows as "null", as the POST assertion expects.
            String reply = exchange.getRequestMethod() + " " + exchange.getRequestHeaders().getFirst("Cookie") + " " + new String(in, 0, n, StandardCharsets.UTF_8);
            byte[] out = reply.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(exchange.getRequestURI().getQuery() == null ? 200 : 404, out.length);
            try (OutputStream os = exchange.getResponseBody()) { os.write(out); }
        });
        server.start();
        base = URI.create("http://127.0.0.1:" + server.getAddress().getPort() + "/echo");
    }

    @After public void stop() { server.stop(0); }

    @Test public void sendsHeadersAndBodyAndReadsAnswer() {
        // A GET sends no body, so the reply ends with the separating space.
        assertEquals("GET c=1 ", service.get(base).header("Cookie", "c=1").asString());
        assertEquals(200, service.post(base).body(new ByteArrayInputStream("hi".getBytes())).asResponse().status);
        assertEquals("POST null hi", service.post(base).body(new ByteArrayInputStream("hi".getBytes())).asString());
    }

    @Test(expected = IORuntimeException.class)
    public void errorStatusFails() {
        // The query makes the server answer 404, which asString turns into an IORuntimeException.
        service.get(URI.create(base + "?missing")).asString();
    }
}
