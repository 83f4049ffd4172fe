package com.quadafen.log;

/**
 * Receives the messages that {@link PLog} lets through. Levels follow android.util.Log: 2 verbose,
 * 3 debug, 4 info, 5 warn, 6 error, 7 assert.
 */
public interface LogHandler {

    void log(int level, String tag, String message, Throwable t);

    /** Drops every message. */
    class DummyLogHandler implements LogHandler {
        @Override
        public void log(int level, String tag, String message, Throwable t) {
        }
    }
}
