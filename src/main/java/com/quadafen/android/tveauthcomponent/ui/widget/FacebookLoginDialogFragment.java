package com.quadafen.android.tveauthcomponent.ui.widget;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.newrelic.agent.android.api.v2.TraceFieldInterface;
import com.newrelic.agent.android.background.ApplicationStateMonitor;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.tracing.Trace;
import com.quadafen.android.tveauthcomponent.R;

/**
 * Reports its start and stop to the New Relic application state monitor.
 */
@Instrumented
public class FacebookLoginDialogFragment extends DialogFragment implements TraceFieldInterface {
    OnPositiveButtonPressedListener onPositiveButtonPressedListener;

    /**
     * The username travels in the arguments bundle, so it survives fragment recreation. It may be
     * null.
     */
    public static FacebookLoginDialogFragment newInstance(String username) {
        Bundle bundle = new Bundle();
        bundle.putString("username", username);
        FacebookLoginDialogFragment facebookLoginDialogFragment = new FacebookLoginDialogFragment();
        facebookLoginDialogFragment.setArguments(bundle);
        return facebookLoginDialogFragment;
    }

    /**
     * The framework needs the public no-argument constructor to recreate the fragment; arguments
     * come only through newInstance.
     */
    public FacebookLoginDialogFragment() {

    }

    /**
     * Override to build your own custom Dialog container.  This is typically
     * used to show an AlertDialog instead of a generic Dialog; when doing so,
     * {@link #onCreateView} does not need
     * to be implemented since the AlertDialog takes care of its own content.
     * <p>
     * <p/>
     * <p>This method will be called after {@link #onCreate(Bundle)} and
     * before {@link #onCreateView(LayoutInflater, ViewGroup, Bundle)}.  The
     * default implementation simply instantiates and returns a {@link Dialog}
     * class.
     * <p>
     * <p/>
     * <p><em>Note: DialogFragment own the {@link Dialog#setOnCancelListener
     * Dialog.setOnCancelListener} and {@link Dialog#setOnDismissListener
     * Dialog.setOnDismissListener} callbacks.  You must not set them yourself.</em>
     * To find out about these events, override {@link #onCancel(DialogInterface)}
     * and {@link #onDismiss(DialogInterface)}.</p>
     *
     * @param savedInstanceState The last saved instance state of the Fragment,
     *                           or null if this is a freshly created Fragment.
     * @return Return a new Dialog instance to be displayed by the Fragment.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        String username = getArguments().getString("username");

        // Must be shown as a child fragment whose parent implements
        // OnPositiveButtonPressedListener. Otherwise this cast throws, or the positive click finds
        // no listener.
        onPositiveButtonPressedListener = (OnPositiveButtonPressedListener) this.getParentFragment();

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // A null username selects the message without a name.
        if (username != null) {
            builder.setMessage(getActivity().getString(R.string.tve_fb_dialog_text, username));
        } else {
            builder.setMessage(getActivity().getString(R.string.tve_fb_dialog_text_no_user));
        }

        builder.setPositiveButton(getActivity().getString(R.string.tve_fb_dialog_positive_btn), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                onPositiveButtonPressedListener.onPositiveButtonPressed();
            }
        });
        builder.setNegativeButton(getActivity().getString(R.string.tve_fb_dialog_negative_btn), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });


        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                dialog.dismiss();
            }
        });
        // Lets back press and outside touch cancel the dialog.
        builder.setCancelable(true);
        return builder.create();
    }

    /**
     * Called when the Fragment is visible to the user.  This is generally
     * tied to {@link android.app.Activity#onStart() Activity.onStart} of the containing
     * Activity's lifecycle.
     */
    @Override
    public void onStart() {
        super.onStart();

        // Paired with activityStopped in onStop, so each start is matched by a stop.
        ApplicationStateMonitor.getInstance().activityStarted();

    }

    /**
     * Called when the Fragment is no longer started.  This is generally
     * tied to {@link Activity#onStop() Activity.onStop} of the containing
     * Activity's lifecycle.
     */
    @Override
    public void onStop() {
        super.onStop();

        ApplicationStateMonitor.getInstance().activityStopped();
    }

    /**
     * TraceFieldInterface: the trace New Relic would attach to this fragment is not kept.
     */
    @Override
    public void _nr_setTrace(Trace trace) {
    }

    public interface OnPositiveButtonPressedListener {
        void onPositiveButtonPressed();
    }
}
