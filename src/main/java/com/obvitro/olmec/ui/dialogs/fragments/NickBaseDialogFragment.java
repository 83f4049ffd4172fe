/*
 * Base DialogFragment that lets other code learn when a dialog is detached and reports dialog
 * start and stop to the tracing agent's application state monitor. Listeners receive the
 * NickDialog held in the protected dialog field, which stays null unless something assigns it.
 */
package com.obvitro.olmec.ui.dialogs.fragments;

import android.support.v4.app.DialogFragment;

import com.newrelic.agent.android.api.v2.TraceFieldInterface;
import com.newrelic.agent.android.background.ApplicationStateMonitor;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.tracing.Trace;
import com.obvitro.olmec.ui.dialogs.NickDialog;

import java.util.ArrayList;
import java.util.List;

@Instrumented
public class NickBaseDialogFragment extends DialogFragment implements TraceFieldInterface {

    protected NickDialog dialog;
    private List<FragmentDetachedListener> fragmentDetachedListeners = new ArrayList<>();

    public interface FragmentDetachedListener {
        public void onFragmentDetached(NickDialog dialog);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Runs after the base detach and calls listeners in the order they were added. The dialog
        // manager calls clearListeners before dismissing all dialogs, which stops these calls.
        for (FragmentDetachedListener listener : fragmentDetachedListeners) {
            listener.onFragmentDetached(this.dialog);
        }
    }

    public void addFragmentDetachedListener(FragmentDetachedListener listener) {
        fragmentDetachedListeners.add(listener);
    }

    public void clearListeners() {
        fragmentDetachedListeners.clear();
    }

    @Override
    public void _nr_setTrace(Trace trace) {
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reported as an activity start so the monitor's start and stop calls stay paired with
        // onStop.
        ApplicationStateMonitor.getInstance().activityStarted();
    }

    @Override
    public void onStop() {
        super.onStop();
        ApplicationStateMonitor.getInstance().activityStopped();
    }
}
