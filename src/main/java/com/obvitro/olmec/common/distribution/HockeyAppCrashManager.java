/*
 * Reports crashes and caught exceptions to HockeyApp. checkForCrashes registers
 * crashManagerListener with HockeyApp's CrashManager, and that listener sets auto-upload, supplies
 * a logcat dump for logTag as the crash description, and passes new-crash notices to the
 * OnCrashesFoundListener set through setOnCrashesFoundListener. saveCaughtException does not go
 * through the crash path; it sends a custom MetricsManager event carrying the tag, message and
 * stack trace.
 */
package com.obvitro.olmec.common.distribution;

import android.content.Context;

import com.google.common.base.Preconditions;
import com.obvitro.olmec.extra.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.Map;

import net.hockeyapp.android.CrashManager;
import net.hockeyapp.android.CrashManagerListener;
import net.hockeyapp.android.metrics.MetricsManager;

import timber.log.Timber;

/**
 * HockeyApp implementation of NickCrashManager
 */
public class HockeyAppCrashManager implements NickCrashManager {

    private final String hockeyAppID;
    private final boolean shouldAutoUploadCrashes;
    private final String logTag;

    /**
     * The listener is created once per instance and reads the fields at callback time, so a
     * listener set after checkForCrashes still receives later notices.
     */
    private final CrashManagerListener crashManagerListener = new CrashManagerListener() {
        @Override
        public boolean shouldAutoUploadCrashes() {
            return shouldAutoUploadCrashes;
        }

        @Override
        public String getDescription() {
            // The description stays empty whenever TextUtils.isEmpty(logTag) holds.
            String result = "";
            if (!TextUtils.isEmpty(logTag)) {
                StringBuilder builder = new StringBuilder();
                // For logTag "Player" the command is "logcat -d Player:D *:S": it dumps the
                // current buffer and exits, keeps that tag's entries at Debug and above, and
                // silences all other tags.
                builder.append("logcat -d ");
                builder.append(logTag);
                builder.append(":D *:S");
                String cmd = builder.toString();
                String lineSeparator = System.getProperty("line.separator");

                BufferedReader bufferedReader = null;
                try {
                    // Runtime.exec(String) splits the command on whitespace, so a tag that
                    // contains spaces becomes several separate arguments.
                    Process process = Runtime.getRuntime().exec(cmd);
                    bufferedReader = new BufferedReader(new InputStreamReader(process.getInputStream()));

                    StringBuilder log = new StringBuilder();
                    String line;
                    // A separator is appended after every line, so a non-empty dump ends with one.
                    while ((line = bufferedReader.readLine()) != null) {
                        log.append(line);
                        log.append(lineSeparator);
                    }
                    bufferedReader.close();
                    result = log.toString();
                }
                catch (IOException e) {
                    // On an IOException, the crash description carries the error text instead of
                    // log lines.
                    result = "Error during log gathering: " + e.getLocalizedMessage();
                }
            }
            return result;
        }

        @Override
        public void onNewCrashesFound() {
            // Crashes found before a listener is set are not forwarded anywhere.
            if (onCrashesFoundListener != null) {
                onCrashesFoundListener.onCrashesFound();
            }
        }
    };

    private OnCrashesFoundListener onCrashesFoundListener;

    public HockeyAppCrashManager(String hockeyAppID, boolean shouldAutoUploadCrashes,
            String logTag) {
        this.hockeyAppID = hockeyAppID;
        this.shouldAutoUploadCrashes = shouldAutoUploadCrashes;
        this.logTag = logTag;
    }

    @Override
    public void checkForCrashes(Context activityContext) {
        Preconditions.checkNotNull(activityContext, "Activity context must not be null");
        Timber.d("checking for crashes...");
        CrashManager.register(activityContext, hockeyAppID, crashManagerListener);
    }

    @Override
    public void saveCaughtException(Exception caughtException, String tag) {
        Preconditions.checkNotNull(caughtException, "Caught Exception must not be null");
        Preconditions.checkNotNull(tag, "Tag must not be null");

        Timber.d("saving caught exception with message " + tag);
        trackCaughtException(caughtException, tag);
    }

    @Override
    public void setOnCrashesFoundListener(OnCrashesFoundListener onCrashesFoundListener) {
        this.onCrashesFoundListener = onCrashesFoundListener;
    }

    private void trackCaughtException(Exception caughtException, String tag) {
        Map<String,String> properties = new HashMap<>();
        // The tag is prefixed, so "Login" is sent as "CAUGHT Login", and the event is named after
        // the exception class, such as java.lang.IllegalStateException.
        properties.put("TAG", "CAUGHT " + tag);
        properties.put("Message", caughtException.getLocalizedMessage());
        properties.put("StackTrace", getExceptionStackTrace(caughtException));
        MetricsManager.trackEvent(caughtException.getClass().getName(), properties, null);
    }

    private static String getExceptionStackTrace(Throwable exception) {
        StringWriter sw = new StringWriter();
        // printStackTrace also writes any chained causes, so the property holds the whole trace
        // text.
        PrintWriter pw = new PrintWriter(sw, true);
        exception.printStackTrace(pw);
        return sw.getBuffer().toString();
    }

}
