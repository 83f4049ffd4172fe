/*
 * Handles a tap on a picker item by reading the MvpdExt behind that grid or list position. Special
 * providers are reported and sent to the Elvis sign-in flow according to the controller's state.
 * Ordinary providers are passed to the pass object as the selected provider.
 */
package com.quadafen.android.tveauthcomponent.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.quadafen.android.tveauthcomponent.component.ElvisState;
import com.quadafen.android.tveauthcomponent.component.TVEAuthFlowFragment;
import com.quadafen.android.tveauthcomponent.model.MvpdExt;
import com.quadafen.android.tveauthcomponent.ui.adapters.TveListItem;

class PickerItemClickListener implements AdapterView.OnItemClickListener {
    final PickerFragment pickerFragment;

    PickerItemClickListener(PickerFragment fragment) {
        pickerFragment = fragment;
    }

    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        TveListItem tveListItem = (TveListItem) adapterView.getItemAtPosition(position);
        MvpdExt mvpd = tveListItem.getMvpdExt();

        if (pickerFragment.isSpecialProvider(mvpd)) {
            // The reporter receives the fixed label "SFPS" for every special-provider tap, before
            // any state checks.
            pickerFragment.controller.getReporter().providerSelected("SFPS");
            // Nothing more happens when the environment lists no special providers.
            if (pickerFragment.controller.environment().getSpecialProvidersList().size() > 0) {
                if (pickerFragment.controller.getElvisState() == ElvisState.WORKING)
                    Toast.makeText(pickerFragment.getActivity(), "You're already signed in with this provider",
                            Toast.LENGTH_SHORT).show();

                // Only READY opens a login; any state other than WORKING and READY leaves the tap
                // with no visible effect.
                if (pickerFragment.controller.getElvisState() == ElvisState.READY)
                    if (pickerFragment.controller.getConfig().isSocialMediaAvailable() ||
                            pickerFragment.controller.getConfig().isIdentityActive()) {
                        ((TVEAuthFlowFragment) pickerFragment.getParentFragment()).showElvisLogin(mvpd);
                    } else {
                        // With social media and identity both off, the flow is started directly
                        // using the provider id.
                        pickerFragment.startElvisForNick(mvpd.getId());
                    }
            }
        } else {
            if (mvpd.getId() != null) {
                pickerFragment.controller.getPass().setSelectedProvider(mvpd.getId());
            } else {
                // An item without an id stands for the "provider not listed" entry rather than a
                // real provider.
                pickerFragment.onProviderNotListedPressed();
            }
        }
    }
}
