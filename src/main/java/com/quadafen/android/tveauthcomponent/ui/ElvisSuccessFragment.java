/*
 * Shows the success screen of the special free preview. newInstance puts the provider id and name
 * in the arguments. onViewCreated sets the title from IsisCopiesManager and a value statement
 * formatted with the provider name, then wires two buttons. Watch Now is forwarded to the callback
 * helper of the parent TVEAuthFlowFragment's controller, and Sign Out calls logout on the
 * TVEComponent singleton.
 */
package com.quadafen.android.tveauthcomponent.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quadafen.android.tveauthcomponent.R;
import com.quadafen.android.tveauthcomponent.component.TVEAuthFlowFragment;
import com.quadafen.android.tveauthcomponent.component.TVEComponent;
import com.quadafen.android.tveauthcomponent.utils.IsisCopiesManager;

/**
 * Shown once the special free preview (Elvis) has started for a provider, with Watch Now and
 * Sign Out buttons.
 */
public class ElvisSuccessFragment extends Fragment {

    /**
     * The keys must match what onViewCreated reads. Only provider_name is read there, and the id
     * is just stored.
     */
    public static Fragment newInstance(String providerId, String providerName) {
        ElvisSuccessFragment fragment = new ElvisSuccessFragment();
        Bundle bundle = new Bundle();
        bundle.putString("provider_id", providerId);
        bundle.putString("provider_name", providerName);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.tve_elvis_success, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((TextView) view.findViewById(R.id.tve_success_title)).setText(IsisCopiesManager.INSTANCE.getfpsSuccessCongrats());
        ((TextView) view.findViewById(R.id.tve_success_text)).setText(String.format(
                IsisCopiesManager.INSTANCE.getfpsSuccessValuestatement(), getArguments().getString("provider_name")));
        // Each listener keeps this fragment. Watch Now looks up the parent through it when
        // clicked, so the fragment must still have its TVEAuthFlowFragment parent at that moment.
        view.findViewById(R.id.tve_watch_now_btn).setOnClickListener(new WatchNowClickListener(this));
        view.findViewById(R.id.tve_logout_btn).setOnClickListener(new LogoutClickListener(this));
    }

    /**
     * Forwards a click to the flow controller's callback helper as a watch-now click. The parent
     * fragment must be a TVEAuthFlowFragment.
     */
    static class WatchNowClickListener implements View.OnClickListener {
        final ElvisSuccessFragment fragment;

        WatchNowClickListener(ElvisSuccessFragment elvisSuccessFragment) {
            this.fragment = elvisSuccessFragment;
        }

        /**
         * The parent and controller are looked up on each click rather than cached.
         */
        public void onClick(View v) {
            ((TVEAuthFlowFragment) this.fragment.getParentFragment()).getController().getCallbackHelper().sndWatchNowButtonClicked();
        }
    }

    static class LogoutClickListener implements View.OnClickListener {
        final ElvisSuccessFragment fragment;

        LogoutClickListener(ElvisSuccessFragment elvisSuccessFragment) {
            this.fragment = elvisSuccessFragment;
        }

        public void onClick(View view) {
            // Logs out through the component singleton; the stored fragment is not used.
            TVEComponent.getInstance().logout();
        }
    }
}
