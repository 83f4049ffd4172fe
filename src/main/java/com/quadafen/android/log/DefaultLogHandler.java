package com.quadafen.android.log;

import android.util.Log;

import com.quadafen.log.LogHandler;

/** Sends logs to the default Android log (accessible by logcat) */
public class DefaultLogHandler implements LogHandler {

    @Override
    public void log(int priority, String tag, String message, Throwable t) {

        // Prepending to the tag rather than the message keeps the prefix out of the length count
        // used for chunking.
        if (priority == 7) {
            // Priority 7 (ASSERT) gets a table-flip prefix on the tag
            tag = " (ノಠ益ಠ)ノ彡┻━┻ \n" + tag;
        }

        if (t != null) {
            // The stack trace is appended to the message so it goes through the same chunking
            // below.
            message = message + '\n' + Log.getStackTraceString(t);
        }

        // Long messages are split into chunks of 2048 characters
        int messageLength = message.length();
        if (messageLength < 2048) {
            Log.println(priority, tag, message);
        } else {
            Log.println(priority, tag, "Following log line was too long; split into multiple statements.");
            // Example: 5000 characters prints the notice line, then chunks of 2048, 2048 and 904.
            // Exactly 2048 also takes this path, as a single chunk.
            for (int startPos = 0; startPos < messageLength; startPos += 2048) {
                Log.println(priority, tag, message.substring(startPos, Math.min(startPos + 2048, messageLength)));
            }
        }
    }

}
