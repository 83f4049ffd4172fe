package com.quadafen.android.tveauthcomponent.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.Button;

import com.facebook.Request;
import com.facebook.Session;
import com.facebook.model.GraphUser;
import com.quadafen.android.tveauthcomponent.component.NewApiController;
import com.quadafen.android.tveauthcomponent.component.SocialMediator;
import com.quadafen.android.tveauthcomponent.component.TVEAuthFlowFragment;
import com.quadafen.android.tveauthcomponent.model.MvpdExt;
import com.quadafen.android.tveauthcomponent.ui.widget.FacebookLoginDialogFragment;

/**
 * Base of the social login screens of the Free Preview and the special free preview. A user who
 * already has a Facebook session is asked, in the component's own dialog, whether to continue as
 * that user instead of going through the Facebook login again.
 */
public abstract class PreviewLoginFragment extends Fragment
        implements FacebookLoginDialogFragment.OnPositiveButtonPressedListener {

    TVEAuthFlowFragment parent;
    NewApiController controller;
    SocialMediator socialMediator;
    MvpdExt mvpd;
    Button facebookBtn;
    boolean isTVEFBLoginRequired = true;

    static Bundle prepareBundle(MvpdExt provider) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("mvpd", provider);
        return bundle;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        parent = (TVEAuthFlowFragment) getParentFragment();
        controller = parent.getController();
        socialMediator = controller.getSocialMediator();
        mvpd = getArguments() != null ? (MvpdExt) getArguments().getParcelable("mvpd") : null;
    }

    /**
     * The access token of the open Facebook session, or null.
     */
    String getAccessToken() {
        Session session = Session.getActiveSession();
        return session != null && session.isOpened() ? session.getAccessToken() : null;
    }

    /**
     * Looks up the Facebook user and asks whether to continue as that user.
     */
    void showFacebookLoginDialog() {
        Request.newMeRequest(Session.getActiveSession(), new PreviewLoginGraphUserCallback(this)).executeAsync();
    }

    void onFacebookUserLoaded(GraphUser user) {
        if (isAdded()) {
            FacebookLoginDialogFragment.newInstance(user != null ? user.getName() : null)
                    .show(getChildFragmentManager(), "TVE_FB_LOGIN_DIALOG");
        }
    }

    @Override
    public void onPositiveButtonPressed() {
        socialMediator.loginFacebook(getAccessToken());
    }
}
