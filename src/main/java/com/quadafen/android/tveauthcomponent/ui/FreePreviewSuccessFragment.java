/*
 * Shows the Free Preview success screen. newInstance stores the provider's id and name and whether
 * it takes part in the preview, and onCreate takes the controller from the parent
 * TVEAuthFlowFragment. onViewCreated hides the progress indicator, fills the texts from
 * IsisCopiesManager and wires Watch Now to a listener built with this fragment.
 */
package com.quadafen.android.tveauthcomponent.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quadafen.android.tveauthcomponent.R;
import com.quadafen.android.tveauthcomponent.component.PassController;
import com.quadafen.android.tveauthcomponent.component.TVEAuthFlowFragment;
import com.quadafen.android.tveauthcomponent.utils.IsisCopiesManager;

/**
 * Shown once the Free Preview has started. The texts name the chosen provider when it takes part
 * in the preview, and fall back to the "unknown provider" texts otherwise.
 */
public class FreePreviewSuccessFragment extends Fragment {

    PassController pass;

    public static Fragment newInstance(String providerId, String providerName, boolean isProviderActive) {
        FreePreviewSuccessFragment fragment = new FreePreviewSuccessFragment();
        Bundle bundle = new Bundle();
        bundle.putString("provider_id", providerId);
        bundle.putString("provider_name", providerName);
        bundle.putBoolean("provider_active", isProviderActive);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The parent must be a TVEAuthFlowFragment. Of the controller, only hideProgress is used
        // here.
        pass = ((TVEAuthFlowFragment) getParentFragment()).getController();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.tve_fp_success, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The controller's progress indicator is hidden as soon as this screen has a view.
        pass.hideProgress();
        String name = getArguments().getString("provider_name");
        // A missing provider_active value reads as false, which selects the unknown-provider text.
        boolean isActive = getArguments().getBoolean("provider_active");
        IsisCopiesManager copies = IsisCopiesManager.INSTANCE;
        ((TextView) view.findViewById(R.id.tve_success_title)).setText(copies.getfpsSuccessCongrats());
        // The chosen copy is a format string with the provider name as its argument. A null name
        // is written by String.format as the word null wherever the copy uses %s.
        String text = isActive ? copies.getfpsSuccessValuestatement() : copies.getfpsSuccessUnknownValuestatement();
        ((TextView) view.findViewById(R.id.tve_success_text)).setText(String.format(text, name));
        view.findViewById(R.id.tve_watch_now_btn).setOnClickListener(new WatchNowClickListener(this));
    }
}
