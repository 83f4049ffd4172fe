/*
 * Shows and hides two independent ProgressDialogs for an Activity: a non-cancelable one with a
 * default message, and a configurable one. A flag per dialog records whether it should be visible,
 * so resumeShowing can recreate it on a new activity instance. For the configurable dialog, the
 * activity's simple class name, cancelable flag and message id also go to SharedPreferences. That
 * dialog is restored only for an activity with the same class name. The hide methods clear the
 * flags, but dismissAll leaves them set.
 */
package com.quadafen.android.tveauthcomponent.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;

import com.quadafen.android.tveauthcomponent.R;

/**
 * Class responsible for showing progress dialogs.
 *
 * Class will persist information about dialog displaying into SharedPreferences so that the dialog
 * can be restored when the activity is resumed.
 */
public class ProgressDialogUtils {
    private static final String LOG_TAG = ProgressDialogUtils.class.getSimpleName();

    private ProgressDialog progress;
    private ProgressDialog fullscreen;
    private boolean isProgressRequiredToShow;
    private boolean isFullscreenRequiredToShow;
    private SharedPreferencesUtils sharedPrefs;

    public void hideFullscreenLoading() {
        try {
            if (fullscreen != null) {
                // The flag is cleared before dismiss, so even if dismiss throws, resumeShowing
                // will not bring the dialog back.
                isFullscreenRequiredToShow = false;
                fullscreen.dismiss();
                Log.d(LOG_TAG, "Fullscreen: DISMISSED");
            }
        } catch (Exception e) {
            // Dropping the reference makes later hide calls no-ops.
            fullscreen = null;
            Log.w(LOG_TAG, "Failed to hide full screen loading dialog", e);
        }
    }

    public void showProgressDialog(Activity activity) {
        if(null == activity)
            return;

        try {
            // Hides any earlier dialog before the field is reassigned, so the old one is not left
            // on screen without a reference.
            hideFullscreenLoading();
            isFullscreenRequiredToShow = true;

            fullscreen = new ProgressDialog(activity);
            fullscreen.show();
            fullscreen.setMessage(activity.getString(R.string.tve_alert_default_message));
            fullscreen.setCancelable(false);
            Log.i(LOG_TAG, "Fullscreen: SHOWED");

        } catch (Exception e) {
            Log.w(LOG_TAG, "Failed to show full screen loading dialog.", e);
        }
    }

    public void showProgressDialog(Activity activity, boolean cancelable, int resourceIdMessage) {
        if(null == activity)
            return;

        try {
            // The message is resolved first, so an invalid resource id throws before the old
            // dialog is hidden or the preferences change.
            String message = activity.getResources().getString(resourceIdMessage);
            hideProgressDialog();
            isProgressRequiredToShow = true;
            createPrefsIfRequired(activity.getApplicationContext());
            saveDialogConfigInPrefs(activity.getClass().getSimpleName(), cancelable, resourceIdMessage);

            progress = new ProgressDialog(activity);
            progress.setCancelable(cancelable);
            progress.setMessage(message);
            progress.show();

        } catch (Exception e) {
            Log.w(LOG_TAG, "Failed to show progress dialog.", e);
        }
    }

    public void hideProgressDialog() {
        try {
            // Only a dialog that is showing is hidden; otherwise the flag and stored config stay
            // as they are.
            if(progress != null && progress.isShowing()) {
                isProgressRequiredToShow = false;
                // sharedPrefs is non-null here because progress is only created after
                // createPrefsIfRequired has run.
                deleteDialogConfigFromPrefs();
                progress.dismiss();
            }
        } catch (Exception e) {
            progress = null;
            Log.w(LOG_TAG, "Failed to hide progress dialog", e);
        }
    }

    public void dismissAll() {
        if (null != fullscreen && fullscreen.isShowing())
            fullscreen.dismiss();

        if (null != progress && progress.isShowing())
            progress.dismiss();

        fullscreen = null;
        progress = null;
    }

    public void resumeShowing(Activity act) {
        createPrefsIfRequired(act.getApplicationContext());
        String activityName = sharedPrefs.readString("ACTIVITY_NAME");

        // The flag is tested first, so the stored activity name is only dereferenced when a dialog
        // is pending.
        if(isProgressRequiredToShow && activityName.equals(act.getClass().getSimpleName())) {
            boolean isCancellable = sharedPrefs.readBoolean("IS_CANCELLABLE", true);
            int messageId = sharedPrefs.readInt("MESSAGE_ID");

            // Android never assigns resource id 0, so 0 here means no id was stored.
            if (messageId == 0)
                messageId = R.string.tve_alert_default_message; // if we had trouble getting messageId from SharedPrefs

            // This call rewrites the stored config with the current activity's name.
            showProgressDialog(act, isCancellable, messageId);
        }

        // The fullscreen dialog is restored for any activity, without the class-name check.
        if (isFullscreenRequiredToShow)
            showProgressDialog(act);
    }


    /**
     * Created lazily; the context passed on the first call backs the preferences from then on.
     */
    void createPrefsIfRequired(Context appContext) {
        if (null == sharedPrefs) {
            sharedPrefs = new SharedPreferencesUtils(appContext);
        }
    }

    void saveDialogConfigInPrefs(String activityName, boolean isCancelable, int messageId) {
        sharedPrefs.writeString("ACTIVITY_NAME", activityName);
        sharedPrefs.writeBoolean("IS_CANCELLABLE", isCancelable);
        sharedPrefs.writeInt("MESSAGE_ID", messageId);
    }

    void deleteDialogConfigFromPrefs() {
        sharedPrefs.remove("ACTIVITY_NAME");
        sharedPrefs.remove("IS_CANCELLABLE");
        sharedPrefs.remove("MESSAGE_ID");
    }
}
