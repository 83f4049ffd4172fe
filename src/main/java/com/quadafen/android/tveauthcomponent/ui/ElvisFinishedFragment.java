/*
 * Base for screens shown when a special free preview has ended. onCreate takes from the parent
 * TVEAuthFlowFragment's controller its preferences and the brand from its config, and reads the
 * provider id and name from the arguments that prepareBundle builds. onViewCreated hides the
 * social container and keeps its text view. initSocialButtons shows the container again and sends
 * a tap to the parent's Free Preview login.
 */
package com.quadafen.android.tveauthcomponent.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.quadafen.android.tveauthcomponent.R;
import com.quadafen.android.tveauthcomponent.component.NewApiController;
import com.quadafen.android.tveauthcomponent.component.TVEAuthFlowFragment;
import com.quadafen.android.tveauthcomponent.utils.SharedPreferencesUtils;

/**
 * Base of the screens shown when a special free preview (Elvis) has ended or was terminated. When
 * the provider allows it, social buttons offer the ordinary Free Preview instead.
 */
public abstract class ElvisFinishedFragment extends Fragment {

    NewApiController controller;
    SharedPreferencesUtils prefsHelper;
    TextView socialText;
    String providerId;
    String providerName;
    String brand;

    /**
     * onCreate reads both keys back from getArguments(), so every subclass instance needs this
     * bundle set as its arguments.
     */
    static Bundle prepareBundle(String providerId, String providerName) {
        Bundle bundle = new Bundle();
        bundle.putString("provider_id", providerId);
        bundle.putString("provider_name", providerName);
        return bundle;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The parent fragment must be a TVEAuthFlowFragment, or this cast throws.
        controller = ((TVEAuthFlowFragment) getParentFragment()).getController();
        prefsHelper = controller.getPrefs();
        brand = controller.getConfig().getBrand();
        providerId = getArguments().getString("provider_id");
        providerName = getArguments().getString("provider_name");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        socialText = (TextView) view.findViewById(R.id.tve_elvis_social_text);
        view.findViewById(R.id.tve_elvis_social_container).setVisibility(View.GONE);
    }

    /**
     * Call this only after onViewCreated, since it finds the container through getView(). The tap
     * passes null to showFreePreviewLogin.
     */
    void initSocialButtons() {
        View container = getView().findViewById(R.id.tve_elvis_social_container);
        container.setVisibility(View.VISIBLE);
        container.findViewById(R.id.tve_elvis_social_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((TVEAuthFlowFragment) getParentFragment()).showFreePreviewLogin(null);
            }
        });
    }
}
