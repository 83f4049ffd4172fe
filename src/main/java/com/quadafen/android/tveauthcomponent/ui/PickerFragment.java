/*
 * Base for provider pickers. onCreate takes the controller from the parent TVEAuthFlowFragment and
 * the provider-not-listed header from IsisCopiesManager, and onViewCreated finds the search field.
 * convertList wraps providers as list items, and item taps go to one PickerItemClickListener built
 * with this fragment. startElvisForNick starts the special free preview; on completion it reports
 * login success and shows the success screen in the parent.
 */
package com.quadafen.android.tveauthcomponent.ui;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;

import com.quadafen.android.tveauthcomponent.R;
import com.quadafen.android.tveauthcomponent.component.ElvisListenerAdapter;
import com.quadafen.android.tveauthcomponent.component.NewApiController;
import com.quadafen.android.tveauthcomponent.component.TVEAuthFlowFragment;
import com.quadafen.android.tveauthcomponent.model.MvpdExt;
import com.quadafen.android.tveauthcomponent.ui.adapters.TveListItem;
import com.quadafen.android.tveauthcomponent.ui.widget.TVEEditText;
import com.quadafen.android.tveauthcomponent.utils.CommonUtils;
import com.quadafen.android.tveauthcomponent.utils.IsisCopiesManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the provider pickers. A tap on a provider goes through PickerItemClickListener; the
 * shared "don't see your provider" item, and the button of the same name, show the
 * provider-not-listed text.
 */
public abstract class PickerFragment extends Fragment {

    /**
     * Created lazily under the class lock and never replaced, so every picker gets the same
     * instance. Its text is the copy current at first use.
     */
    private static TveListItem dontSeeYourProviderItem;

    NewApiController controller;
    View fragmentView;
    TVEEditText searchField;
    String dontSeeCopy;
    /**
     * Built by a field initializer, so the listener holds this fragment before onCreate has set
     * the controller.
     */
    final AdapterView.OnItemClickListener mvpdClickListener = new PickerItemClickListener(this);

    /**
     * One item shared by every list, so filters can recognise it by reference.
     */
    public static synchronized TveListItem getDontSeeYourProviderItem() {
        if (dontSeeYourProviderItem == null) {
            dontSeeYourProviderItem = new TveListItem(IsisCopiesManager.INSTANCE.getbfPnlHeader());
        }
        return dontSeeYourProviderItem;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        controller = ((TVEAuthFlowFragment) getParentFragment()).getController();
        dontSeeCopy = IsisCopiesManager.INSTANCE.getbfPnlHeader();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        searchField = (TVEEditText) view.findViewById(R.id.tve_search_field);
    }

    /**
     * A null list gives an empty list. Otherwise order is kept, with one item per provider.
     */
    List<TveListItem> convertList(List<MvpdExt> providers) {
        List<TveListItem> items = new ArrayList<>();
        if (providers != null) {
            for (MvpdExt mvpd : providers) {
                items.add(new TveListItem(mvpd));
            }
        }
        return items;
    }

    boolean isSpecialProvider(MvpdExt mvpd) {
        // A provider with a null id is never special, and the list lookup is skipped for it.
        return mvpd.getId() != null
                && CommonUtils.findProviderById(mvpd.getId(), controller.environment().getSpecialProvidersList()) != null;
    }

    /**
     * Without social login the special free preview starts straight away for the provider.
     */
    void startElvisForNick(final String providerId) {
        controller.startElvis(providerId, null, new ElvisListenerAdapter() {
            @Override
            public void onActionCompleted(int authZstatus) {
                // Login success is reported even if this fragment has since been removed. Only the
                // screen change below needs it attached.
                controller.getPass().getPassLoginListener().onLoginSuccess();
                // If the id is not in the whitelist, the id itself is shown in place of a display
                // name.
                MvpdExt mvpd = CommonUtils.findProviderById(providerId, controller.environment().getWhitelist());
                if (isAdded()) {
                    ((TVEAuthFlowFragment) getParentFragment()).showElvisSuccess(providerId,
                            mvpd != null ? mvpd.getDisplayName() : providerId);
                }
            }
        });
    }

    public void onProviderNotListedPressed() {
        // The page view is reported before the dialog opens. The dialog's OK button only closes
        // it.
        controller.getReporter().dontSeeProviderPage();
        new AlertDialog.Builder(getActivity())
                .setTitle(IsisCopiesManager.INSTANCE.getbfPnlHeader())
                .setMessage(IsisCopiesManager.INSTANCE.getbfPnlBody())
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
