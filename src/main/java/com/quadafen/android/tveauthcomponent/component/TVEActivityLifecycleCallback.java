/*
 * Tracks which activity is in the foreground and passes it to a PassController. Until a controller
 * is set, the resumed activity is kept in a weak reference so it is not held alive.
 * setPassController hands that buffered activity over. After that, each resume pushes the activity
 * straight to the controller and each pause pushes null, so the controller only sees an activity
 * between onResume and onPause.
 */
package com.quadafen.android.tveauthcomponent.component;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import java.lang.ref.WeakReference;

class TVEActivityLifecycleCallback implements Application.ActivityLifecycleCallbacks {

    private static final String LOG_TAG = TVEActivityLifecycleCallback.class.getSimpleName();
    private PassController pass;
    private WeakReference<Activity> currentActivity;

    public TVEActivityLifecycleCallback() {
    }

    /**
     * pass must not be null, because it is used on the next line.
     */
    void setPassController(final PassController pass) {
        this.pass = pass;
        this.pass.setActivity(currentActivity != null ? currentActivity.get() : null);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        Log.d(LOG_TAG, "onActivityCreated: " + activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        Log.d(LOG_TAG, "onActivityStarted: " + activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        Log.d(LOG_TAG, "onActivityResumed: " + activity);
        setActivity(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        Log.d(LOG_TAG, "onActivityPaused: " + activity);
        setActivity(null);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        Log.d(LOG_TAG, "onActivityStopped: " + activity);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        Log.d(LOG_TAG, "onActivitySaveInstanceState: " + activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        Log.d(LOG_TAG, "onActivityDestroyed: " + activity);
    }

    private void setActivity(Activity activity) {
        if (pass == null) {
            currentActivity = new WeakReference<>(activity);
        } else {
            // The buffer is dropped once the controller receives updates directly, since
            // setPassController has already handed over its value.
            if (currentActivity != null) currentActivity = null;
            pass.setActivity(activity);
        }

    }
}
