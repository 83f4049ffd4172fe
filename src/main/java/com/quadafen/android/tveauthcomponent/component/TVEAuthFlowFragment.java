/*
 * Swaps the flow's screens in and out of one container; every change goes through the private show
 * method, whether it comes from a pass broadcast or from a direct call by a child screen. onCreate
 * registers the receiver, links the controller, creates the optional Facebook helper and publishes
 * this instance for isAlive, and onDestroy undoes each of these. Each success path sets
 * isLoginCompleted. On a real exit that flag decides whether the controller hears
 * loginFlowCancelled before loginFlowFinished. A screen shown without back stack first empties the
 * child back stack, so it becomes the new root.
 */
package com.quadafen.android.tveauthcomponent.component;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.UiLifecycleHelper;
import com.quadafen.android.tveauthcomponent.R;
import com.quadafen.android.tveauthcomponent.model.MvpdExt;
import com.quadafen.android.tveauthcomponent.pass.international.TVEInternationalPass;
import com.quadafen.android.tveauthcomponent.ui.AdobeLoginFragment;
import com.quadafen.android.tveauthcomponent.ui.ElvisExpiredFragment;
import com.quadafen.android.tveauthcomponent.ui.ElvisLoginFragment;
import com.quadafen.android.tveauthcomponent.ui.ElvisSuccessFragment;
import com.quadafen.android.tveauthcomponent.ui.ElvisTerminatedFragment;
import com.quadafen.android.tveauthcomponent.ui.FreePreviewLoginFragment;
import com.quadafen.android.tveauthcomponent.ui.FreePreviewSuccessFragment;
import com.quadafen.android.tveauthcomponent.ui.FullPickerFragment;
import com.quadafen.android.tveauthcomponent.ui.InternationalLoginFragment;
import com.quadafen.android.tveauthcomponent.ui.LogoPickerFragment;
import com.quadafen.android.tveauthcomponent.ui.SuccessFragment;

import java.lang.ref.WeakReference;

/**
 * The sign-in flow handed to the app by loginFormPrepared. It hosts the flow's screens as child
 * fragments: the provider pickers, the provider's login page, the Free Preview and Elvis screens
 * and the success screen. The passes move it on with local broadcasts. Leaving it before a login
 * succeeded cancels the login flow, so the queued login task ends.
 */
public class TVEAuthFlowFragment extends FlowFragment {

    /**
     * Holds the most recently created instance without keeping it alive; onDestroy clears it only
     * while it still points at the instance being destroyed, so a late destroy of an older
     * fragment leaves a newer one visible to isAlive.
     */
    private static WeakReference<TVEAuthFlowFragment> aliveRef = new WeakReference<>(null);

    /**
     * Captured in onAttach and read in onDestroy to tell a configuration change from a real exit.
     */
    Activity activity;
    View fragmentView;
    private NewApiController controller;
    private UiLifecycleHelper facebookHelper;
    /**
     * Set by the success broadcasts and by showFreePreviewSuccess and showElvisSuccess; nothing
     * here resets it.
     */
    private boolean isLoginCompleted;
    private boolean areButtonsClickable = true;

    /**
     * Maps each of the seven registered actions to a screen; an action matching none does nothing.
     * The success branches set the flag before showing, so a destroy right after them counts as
     * finished, not cancelled.
     */
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("TVESuccessScreenLoad".equals(action) || "TVED2CSuccessScreenLoad".equals(action)) {
                isLoginCompleted = true;
                MvpdExt mvpd = intent.getParcelableExtra("mvpd");
                // Uses the provider sent with the broadcast when there is one, else the
                // environment's current provider.
                show(SuccessFragment.newInstance(mvpd != null ? mvpd : controller.environment().getCurrentMvpd()), false);
            } else if ("TVELoginPageLoad".equals(action)) {
                String url = intent.getStringExtra("url");
                MvpdExt mvpd = controller.environment().getCurrentMvpd();
                // The international pass gets its own login page, any other pass the Adobe one;
                // the page goes on the back stack so back returns to the picker.
                show(controller.getPass() instanceof TVEInternationalPass
                        ? InternationalLoginFragment.newInstance(url, mvpd)
                        : AdobeLoginFragment.newInstance(url, mvpd), true);
            } else if ("TVEFreePreviewSuccessScreenLoad".equals(action)) {
                isLoginCompleted = true;
                // A missing "selected_provider_active" extra reads as false.
                showFreePreviewSuccess(intent.getStringExtra("selected_provider"),
                        intent.getStringExtra("selected_provider_name"),
                        intent.getBooleanExtra("selected_provider_active", false));
            } else if ("TVEElvisSuccessScreenLoad".equals(action)) {
                isLoginCompleted = true;
                show(ElvisSuccessFragment.newInstance(intent.getStringExtra("selected_provider"),
                        intent.getStringExtra("selected_provider_name")), false);
            } else if ("TVEFragmentBackButtonPressed".equals(action)) {
                // Back pops one child screen when any is stacked; with an empty stack the logo
                // picker replaces the current root screen.
                FragmentManager manager = getChildFragmentManager();
                if (manager.getBackStackEntryCount() > 0) {
                    manager.popBackStack();
                } else {
                    show(LogoPickerFragment.newInstance(), false);
                }
            } else if ("EXECUTE_TRANSITION_TO_PICKER".equals(action)) {
                show(LogoPickerFragment.newInstance(), false);
            }
        }
    };

    /**
     * The bundle may carry an "mvpd" parcelable, which onViewCreated uses to open straight on the
     * success screen.
     */
    public static Fragment newInstance(Bundle bundle) {
        TVEAuthFlowFragment fragment = new TVEAuthFlowFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * True while a flow fragment is shown in the given activity.
     */
    public static boolean isAlive(Activity activity) {
        // False for a null activity, a cleared reference, a fragment not added, or one added to
        // another activity.
        TVEAuthFlowFragment fragment = aliveRef.get();
        return activity != null && fragment != null && fragment.isAdded() && fragment.getActivity() == activity;
    }

    public NewApiController getController() {
        return controller;
    }

    public boolean areButtonsClickable() {
        return areButtonsClickable;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        aliveRef = new WeakReference<>(this);
        // The component's controller must be a NewApiController, or this cast throws
        // ClassCastException.
        controller = (NewApiController) TVEComponent.getInstance().getController();
        uiInteractCallback = new TVEAuthFlowFragmentUiCallback(this);
        // Facebook's helper only where social sign-in is on, as FreePreviewLoginFragment decides it.
        if (controller.getConfig().isSocialMediaAvailable() || controller.getConfig().isIdentityActive()) {
            facebookHelper = new UiLifecycleHelper(getActivity(), new TVEAuthFlowFragmentSessionCallback(this));
            facebookHelper.onCreate(savedInstanceState);
        }
        // Lists exactly the actions the receiver tells apart.
        IntentFilter filter = new IntentFilter();
        filter.addAction("TVESuccessScreenLoad");
        filter.addAction("TVED2CSuccessScreenLoad");
        filter.addAction("TVELoginPageLoad");
        filter.addAction("TVEFreePreviewSuccessScreenLoad");
        filter.addAction("TVEElvisSuccessScreenLoad");
        filter.addAction("TVEFragmentBackButtonPressed");
        filter.addAction("EXECUTE_TRANSITION_TO_PICKER");
        // Registered for the fragment's whole life, not its view's, so broadcasts can arrive while
        // no view exists; show then returns early when the fragment is not added.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(receiver, filter);
        controller.setActivity(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentView = inflater.inflate(R.layout.tve_auth_flow, container, false);
        return fragmentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // savedInstanceState is null only on first creation; after recreation the child fragment
        // manager restores the previous screen, so nothing is shown or reported again.
        if (savedInstanceState == null) {
            MvpdExt mvpd = getArguments() != null ? (MvpdExt) getArguments().getParcelable("mvpd") : null;
            controller.getReporter().signInPageShowed();
            // Arguments with an "mvpd" open on SuccessFragment for it; without one, or with no
            // arguments at all, the flow starts at the logo picker.
            show(mvpd != null ? SuccessFragment.newInstance(mvpd) : LogoPickerFragment.newInstance(), false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (facebookHelper != null) {
            facebookHelper.onResume();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (facebookHelper != null) {
            facebookHelper.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (facebookHelper != null) {
            facebookHelper.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onPause() {
        if (facebookHelper != null) {
            facebookHelper.onPause();
        }
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        fragmentView = null;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        if (facebookHelper != null) {
            facebookHelper.onDestroy();
        }
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(receiver);
        if (aliveRef.get() == this) {
            aliveRef = new WeakReference<>(null);
        }
        controller.hideProgress();
        // During a configuration change the activity is recreated and the flow goes on, so neither
        // cancel nor finish is sent; a null activity counts as a real exit.
        if (activity == null || !activity.isChangingConfigurations()) {
            if (!isLoginCompleted) {
                // Cancel comes before finish so the pending login ends as cancelled.
                controller.loginFlowCancelled();
            }
            controller.loginFlowFinished();
        }
        super.onDestroy();
    }

    /**
     * On the back stack, so back returns to the logo picker.
     */
    public void showFullPicker() {
        controller.getReporter().dontSeeProviderPage();
        show(FullPickerFragment.newInstance(), true);
    }

    public void showElvisLogin(MvpdExt mvpd) {
        show(ElvisLoginFragment.newInstance(mvpd), true);
    }

    public void showFreePreviewLogin(MvpdExt mvpd) {
        show(FreePreviewLoginFragment.newInstance(mvpd), true);
    }

    public void showFreePreviewSuccess(String providerId, String providerName, boolean isProviderActive) {
        // Set here as well because child screens call this directly, not only through the
        // receiver.
        isLoginCompleted = true;
        show(FreePreviewSuccessFragment.newInstance(providerId, providerName, isProviderActive), false);
    }

    public void showElvisSuccess(String providerId, String providerName) {
        isLoginCompleted = true;
        show(ElvisSuccessFragment.newInstance(providerId, providerName), false);
    }

    /**
     * The termination screens leave isLoginCompleted unchanged, so leaving from them cancels the
     * login flow.
     */
    public void showElvisTermination(String providerId, String providerName) {
        show(ElvisExpiredFragment.newInstance(providerId, providerName), false);
    }

    public void showElvisForcedTermination(String providerId, String providerName) {
        show(ElvisTerminatedFragment.newInstance(providerId, providerName), false);
    }

    /**
     * A no-op when the fragment is not added, e.g. a broadcast that arrives between detach and
     * onDestroy.
     */
    private void show(Fragment fragment, boolean addToBackStack) {
        if (!isAdded()) {
            return;
        }
        FragmentManager manager = getChildFragmentManager();
        if (!addToBackStack) {
            // Pops every back-stack entry, so the new screen becomes the root and back from it
            // reaches the receiver's picker fallback.
            manager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
        android.support.v4.app.FragmentTransaction transaction = manager.beginTransaction()
                .replace(R.id.tve_flow_container, fragment);
        if (addToBackStack) {
            transaction.addToBackStack(null);
        }
        // Allows committing after onSaveInstanceState, e.g. when a broadcast arrives in the
        // background; such a change may be lost if state is later restored.
        transaction.commitAllowingStateLoss();
    }
}
