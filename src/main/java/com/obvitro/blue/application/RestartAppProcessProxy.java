/*
 * Restarts the app in a fresh process. restartAppProcess builds a restart-task intent for the
 * launcher entry point, using the leanback one on TV devices. It wraps that intent in a
 * PendingIntent and has AlarmManager fire it shortly after. It then finishes the Activity's
 * affinity and exits the process. The alarm has to be set before exit, because nothing in this
 * process runs afterwards.
 */
package com.obvitro.blue.application;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.content.IntentCompat;

import com.google.common.base.Preconditions;
import com.obvitro.olmec.device.NickDeviceInfo;

public class RestartAppProcessProxy {

    private final Context context;
    private final PackageManager packageManager;
    private final NickDeviceInfo nickDeviceInfo;

    interface SystemExit {
        void exit();
    }

    /**
     * Ends the whole process with status 0; the alarm set earlier is what relaunches the app.
     */
    private SystemExit systemExit = () -> System.exit(0);

    public RestartAppProcessProxy(Context context, PackageManager packageManager, NickDeviceInfo nickDeviceInfo) {
        // restartAppProcess casts context to Activity for finishAffinity, so a non-Activity
        // context fails here with IllegalStateException instead.
        Preconditions.checkState(context instanceof Activity, "RestartAppProcessProxy needs Activity context");
        this.context = context;
        this.packageManager = packageManager;
        this.nickDeviceInfo = nickDeviceInfo;
    }

    public void restartAppProcess() {
        Intent mainIntent = getMainIntent();

        PendingIntent pendingIntent = getPendingIntent(mainIntent);

        scheduleIntent(pendingIntent);

        ((Activity) this.context).finishAffinity();

        systemExit.exit();
    }

    private Intent getMainIntent() {
        Intent mainActivity = getMainActivityIntent();
        ComponentName cn = mainActivity.getComponent();
        // The restart intent carries NEW_TASK and CLEAR_TASK, so the relaunched activity becomes
        // the root of a fresh task.
        return Intent.makeRestartActivityTask(cn);
    }

    private void scheduleIntent(PendingIntent pendingIntent) {
        AlarmManager alarmManager = (AlarmManager) this.context.getSystemService(Context.ALARM_SERVICE);
        // RTC uses wall-clock time and does not wake a sleeping device; the alarm targets 100 ms
        // after now.
        alarmManager.set(AlarmManager.RTC, System.currentTimeMillis() + 100, pendingIntent);
    }

    private PendingIntent getPendingIntent(Intent mainIntent) {
        // FLAG_CANCEL_CURRENT cancels and replaces an existing pending intent with this request
        // code and an equal intent, so a repeated restart does not reuse the earlier one.
        return PendingIntent.getActivity(
                this.context,
                4392,
                mainIntent,
                PendingIntent.FLAG_CANCEL_CURRENT);
    }

    private Intent getMainActivityIntent() {
        if (nickDeviceInfo.isTVDevice(context)) {
            return getTVMainActivityIntent();
        }
        return this.packageManager.getLaunchIntentForPackage(this.context.getPackageName());
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private Intent getTVMainActivityIntent() {
        return this.packageManager.getLeanbackLaunchIntentForPackage(this.context.getPackageName());
    }
}
