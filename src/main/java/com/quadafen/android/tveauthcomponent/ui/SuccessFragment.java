/*
 * Shows the screen after a provider login. onCreate takes the controller from the parent
 * TVEAuthFlowFragment. onViewCreated hides the progress indicator, sets the three success texts
 * from IsisCopiesManager, and loads the provider's logout logo with the shared ImageLoader. It
 * then attaches Watch Now and Sign Out listeners built with this fragment.
 */
package com.quadafen.android.tveauthcomponent.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.quadafen.android.tveauthcomponent.R;
import com.quadafen.android.tveauthcomponent.component.NewApiController;
import com.quadafen.android.tveauthcomponent.component.TVEAuthFlowFragment;
import com.quadafen.android.tveauthcomponent.model.MvpdExt;
import com.quadafen.android.tveauthcomponent.utils.IsisCopiesManager;

/**
 * Shown after a provider login, or when the user is already signed in: the provider's logo and
 * the success texts, with Watch Now and Sign Out buttons that share one 300 ms tap guard.
 */
public class SuccessFragment extends Fragment {

    NewApiController controller;
    /**
     * A long field, so it is zero until assigned. It is comparable with the millisecond values
     * that currentTimeMillis returns.
     */
    long lastButtonTapTime;

    public static Fragment newInstance(MvpdExt mvpd) {
        SuccessFragment fragment = new SuccessFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("mvpd", mvpd);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Wraps the system clock in a non-final method, so a subclass in this package can supply its
     * own time.
     */
    long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        controller = ((TVEAuthFlowFragment) getParentFragment()).getController();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.tve_bf_success, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The controller's progress indicator is hidden as soon as this screen has a view.
        controller.hideProgress();
        // The mvpd argument may be null. In that case no logo is requested and the ImageView keeps
        // its layout content.
        MvpdExt mvpd = getArguments().getParcelable("mvpd");
        ((TextView) view.findViewById(R.id.tve_success_title)).setText(IsisCopiesManager.INSTANCE.getbfSuccessHeader());
        ((TextView) view.findViewById(R.id.tve_success_congrats)).setText(IsisCopiesManager.INSTANCE.getbfSuccessCongrats());
        ((TextView) view.findViewById(R.id.tve_success_text)).setText(IsisCopiesManager.INSTANCE.getbfSuccessValuestatement());
        ImageView logo = (ImageView) view.findViewById(R.id.tve_mvpd_logo);
        // A provider without a logout logo URL also leaves the logo view as laid out.
        if (mvpd != null && mvpd.getLogoutLogoUrl() != null) {
            ImageLoader.getInstance().displayImage(mvpd.getLogoutLogoUrl(), logo);
        }
        view.findViewById(R.id.tve_watch_now_btn).setOnClickListener(new WatchNowClickListener(this));
        view.findViewById(R.id.tve_logout_btn).setOnClickListener(new LogoutClickListener(this));
    }
}
