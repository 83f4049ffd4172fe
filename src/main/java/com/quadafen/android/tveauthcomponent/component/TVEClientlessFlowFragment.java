/*
 * One layout holds an activation view and a success view, and the screen switches between them by
 * visibility. Polling uses a Runnable from TVEClientlessFlowFragmentPoller posted to a main-looper
 * Handler. onResume schedules the first run after 10 seconds, and onPause and onDestroy remove it,
 * so polling is tied to the resumed state. checkAuthentication asks the clientless pass, and the
 * pass's TVESuccessScreenLoad broadcast stops polling and shows success. The check and Watch Now
 * buttons get listener objects built with this fragment.
 */
package com.quadafen.android.tveauthcomponent.component;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quadafen.android.tveauthcomponent.R;
import com.quadafen.android.tveauthcomponent.pass.clientless.TVEClientlessPass;
import com.quadafen.android.tveauthcomponent.utils.IsisCopiesManager;

/**
 * Clientless (TV) sign-in screen. It shows the registration code the user activates on a second
 * screen and asks the clientless pass every 10 seconds whether that has happened; the user may also
 * ask for a check at once. When the pass reports success the screen turns into the success screen
 * with a Watch Now button. Leaving before success cancels the login flow.
 */
public class TVEClientlessFlowFragment extends Fragment {

    NewApiController controller;
    /**
     * Main looper, so the poller runs on the UI thread together with the view updates.
     */
    final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Wall-clock milliseconds of the latest check, written by checkAuthentication.
     */
    long lastAuthZCheck;
    private final Runnable poller = new TVEClientlessFlowFragmentPoller(this);
    private View activationView;
    private View successView;
    private boolean isLoginCompleted;

    /**
     * Any TVESuccessScreenLoad broadcast counts as success; the pending poll is removed before the
     * success view is shown.
     */
    private final BroadcastReceiver successReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            isLoginCompleted = true;
            handler.removeCallbacks(poller);
            // Returns early when the view does not exist yet; onViewCreated then shows success
            // from the flag.
            showSuccess();
        }
    };

    public static Fragment newInstance(Bundle bundle) {
        TVEClientlessFlowFragment fragment = new TVEClientlessFlowFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The component's controller must be a NewApiController, or this cast throws
        // ClassCastException.
        controller = (NewApiController) TVEComponent.getInstance().getController();
        // Registered for the fragment's lifetime, so success can be recorded while the view is
        // gone.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(successReceiver,
                new IntentFilter("TVESuccessScreenLoad"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.tve_clientless_flow, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        activationView = view.findViewById(R.id.tve_clientless_activation_container);
        successView = view.findViewById(R.id.tve_clientless_success_container);
        ((TextView) view.findViewById(R.id.tve_clientless_activation_header))
                .setText(IsisCopiesManager.INSTANCE.getClientlessActivationHeader());
        ((TextView) view.findViewById(R.id.tve_clientless_activation_steps))
                .setText(IsisCopiesManager.INSTANCE.getClientlessActivationBody());
        // With no arguments or no code the code field shows empty text.
        String code = getArguments() != null ? getArguments().getString("ClientlessRegistrationCode") : null;
        ((TextView) view.findViewById(R.id.tve_clientless_code)).setText(code);
        view.findViewById(R.id.tve_clientless_check_btn).setOnClickListener(new TVEClientlessFlowFragmentAuthZClickListener(this));
        view.findViewById(R.id.tve_clientless_watch_now_btn).setOnClickListener(new TVEClientlessFlowFragmentWatchNowClickListener(this));
        // The flag may already be set when the view is rebuilt after success arrived, so the
        // success view is restored directly.
        if (isLoginCompleted) {
            showSuccess();
        } else {
            activationView.setVisibility(View.VISIBLE);
            successView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isLoginCompleted) {
            // Every resume restarts the 10 000 ms wait before the first poll; nothing is scheduled
            // once login has completed.
            handler.postDelayed(poller, 10000);
        }
    }

    @Override
    public void onPause() {
        handler.removeCallbacks(poller);
        super.onPause();
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(poller);
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(successReceiver);
        // A configuration change keeps the flow going; otherwise an unfinished login is cancelled
        // before the flow is finished.
        if (getActivity() == null || !getActivity().isChangingConfigurations()) {
            if (!isLoginCompleted) {
                controller.loginFlowCancelled();
            }
            controller.loginFlowFinished();
        }
        super.onDestroy();
    }

    /**
     * Asks the pass whether the code has been activated; the pass finishes the login when it has.
     */
    void checkAuthentication() {
        // The timestamp is updated even when the pass check below does nothing.
        lastAuthZCheck = System.currentTimeMillis();
        TVEPass pass = controller.getPass();
        // Only a clientless pass that is in its login flow is asked; any other pass leaves only
        // the timestamp changed.
        if (pass instanceof TVEClientlessPass && pass.isLoginFlow()) {
            ((TVEClientlessPass) pass).initiateLogin();
        }
    }

    /**
     * Runs the next check after the given delay, then every 10 seconds.
     */
    void startCheckingAuthZPeriodically(long delay) {
        // Removing first keeps at most one poll pending; a negative delay is clamped, e.g. -500
        // runs the poll at once.
        handler.removeCallbacks(poller);
        handler.postDelayed(poller, Math.max(0, delay));
    }

    private void showSuccess() {
        // Views are null before onViewCreated, so a success broadcast arriving earlier only sets
        // the flag.
        if (activationView == null) {
            return;
        }
        activationView.setVisibility(View.GONE);
        successView.setVisibility(View.VISIBLE);
        ((TextView) successView.findViewById(R.id.tve_clientless_success_header))
                .setText(IsisCopiesManager.INSTANCE.getClientlessSuccessHeader());
        ((TextView) successView.findViewById(R.id.tve_clientless_success_text))
                .setText(IsisCopiesManager.INSTANCE.getClientlessSuccessBody());
        // Focus goes to Watch Now so key navigation starts on it.
        successView.findViewById(R.id.tve_clientless_watch_now_btn).requestFocus();
    }
}
