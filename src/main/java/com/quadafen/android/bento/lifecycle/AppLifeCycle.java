/*
 * Registers itself for the Application's activity lifecycle callbacks and forwards each one to the
 * Facade as an Event notification. A resume also stores the activity on the Facade and sets the
 * "crashEvent" shared preference to true. A pause or destroy sets it back to false, so a stored
 * true means no pause or destroy followed the last resume.
 */
package com.quadafen.android.bento.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.quadafen.android.bento.event.Event;
import com.quadafen.android.bento.facade.Facade;

/**
 * <p>
 *     This class keeps track of the App Lifecycle (ActivityLifecycleCallbacks).
 * </>
 *
 */
public class AppLifeCycle implements Application.ActivityLifecycleCallbacks  {

    /**
     * The context must be the Application itself, because an Activity context fails the cast.
     * Registration happens here, so each instance built receives every callback, and two instances
     * would send every notification twice.
     */
    public AppLifeCycle(Context context) {
        ((Application) context).registerActivityLifecycleCallbacks(this);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        Facade.getInstance().sendNotification(Event.ACTIVITY_CREATED);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        Facade.getInstance().sendNotification(Event.ACTIVITY_DESTROYED);
        // Clears the foreground flag, which a resume sets to true.
        Facade.getInstance().getSharedPref().setValue("crashEvent", false);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        Facade.getInstance().sendNotification(Event.ACTIVITY_PAUSED);
        Facade.getInstance().getSharedPref().setValue("crashEvent", false);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // The activity is stored before ACTIVITY_RESUMED is sent, so it is already set on the
        // Facade when that notification goes out.
        Facade.getInstance().setActivity(activity);
        Facade.getInstance().sendNotification(Event.ACTIVITY_RESUMED);
        // Stays true while an activity is in the foreground
        Facade.getInstance().getSharedPref().setValue("crashEvent", true);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        Facade.getInstance().sendNotification(Event.ACTIVITY_SAVE_INSTANCE_STATE);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        Facade.getInstance().sendNotification(Event.ACTIVITY_STARTED);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        Facade.getInstance().sendNotification(Event.ACTIVITY_STOPPED);
    }
}
