package com.obvitro.blue;

import backend.BackendServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;

/** Base of the app's tests: the back-end stand-in, for each test class, on the port that the app's settings name. */
public abstract class BackendTest {
    protected static BackendServer server;

    @BeforeClass
    public static void startBackend() throws Exception {
        server = BackendServer.start(18080);
    }

    @AfterClass
    public static void stopBackend() {
        server.stop();
    }
}
