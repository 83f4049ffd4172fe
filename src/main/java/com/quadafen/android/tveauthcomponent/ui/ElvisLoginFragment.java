/*
 * Login screen offering email (brand), Twitter and Facebook sign-in for a preview provider.
 * onCreate marks the shared social mediator as in special preview for this provider and builds the
 * Twitter and email click handlers. onViewCreated attaches those handlers to their buttons and
 * sets up a Facebook SDK LoginButton, which the visible Facebook button clicks on its behalf. Each
 * button press reports the chosen method through the controller's reporter.
 */
package com.quadafen.android.tveauthcomponent.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.facebook.FacebookException;
import com.facebook.widget.LoginButton;
import com.quadafen.android.tveauthcomponent.R;
import com.quadafen.android.tveauthcomponent.model.MvpdExt;
import com.quadafen.android.tveauthcomponent.utils.UiInteractionsUtils;

public class ElvisLoginFragment extends PreviewLoginFragment {
	private static final String LOG_TAG = ElvisLoginFragment.class.getSimpleName();

	private View.OnClickListener twitterLoginListener;
	private LoginButton facebookSdkBtn;
	private View.OnClickListener loginWithBrandListener;
	private View fragmentView;

	public static Fragment newInstance(MvpdExt provider) {
		ElvisLoginFragment f = new ElvisLoginFragment();
		f.setArguments(prepareBundle(provider));
		return f;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The mediator must know the preview mode and provider id before any login is started from
		// the buttons.
		socialMediator.setSpecialPreview(true);
		socialMediator.setSelectedProviderId(mvpd.getId());

		twitterLoginListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Twitter login starts only while the parent allows button clicks, and the method
				// is reported before login begins.
				if (parent.areButtonsClickable()) {
					sendBroadcast(Method.TWITTER);
					socialMediator.loginTwitter(mvpd.getId(), null);
				}
			}
		};
		loginWithBrandListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				socialMediator.loginEmail(mvpd.getId(), null);
				sendBroadcast(Method.BRAND);
			}
		};
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Log.d(LOG_TAG, "onCreateView()");
		fragmentView = inflater.inflate(R.layout.tve_elvis_login, container, false);
		return fragmentView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		Button emailBtn = (Button) fragmentView.findViewById(R.id.tve_fp_email_btn);
		Button twitterBtn = (Button) fragmentView.findViewById(R.id.tve_fp_twitter_btn);
		facebookBtn = (Button) fragmentView.findViewById(R.id.tve_fp_fb_btn);
		facebookBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sendBroadcast(Method.FACEBOOK);
				// A null or empty access token, or a false isTVEFBLoginRequired, starts the SDK
				// login. Only a present token with the flag set shows the dialog instead.
				if (getAccessToken() == null || getAccessToken().isEmpty() || !isTVEFBLoginRequired) {
					facebookSdkBtn.performClick();
				} else {
					showFacebookLoginDialog();
				}
			}
		});
		facebookSdkBtn = (LoginButton) fragmentView.findViewById(R.id.tve_fb_login_btn);
		String[] permissions;

		if (controller.getConfig().isIdentityActive()) {
			// String.split does not trim, so a config value "a, b" gives the permissions "a" and "
			// b".
			permissions = controller.getConfig().getIdentityFBPermissions().split(",");
		} else {

			permissions = getResources().getStringArray(R.array.tve_facebook_permissions);
		}
		facebookSdkBtn.setReadPermissions(permissions);
		// Facebook login errors are swallowed here and reach no other handler.
		facebookSdkBtn.setOnErrorListener(new LoginButton.OnErrorListener() {
			@Override
			public void onError(FacebookException error) {
				// login errors are ignored here
			}
		});
		// The Facebook login is started from the parent fragment, which therefore receives its
		// result.
		facebookSdkBtn.setFragment(getParentFragment());
		twitterBtn.setOnClickListener(twitterLoginListener);
		emailBtn.setOnClickListener(loginWithBrandListener);
	}

	@Override
	public void onPause() {
		// fragmentView is still set here, because it is cleared only later in onDestroyView.
		UiInteractionsUtils.hideVirtualKeyboard(getActivity(), fragmentView.getWindowToken());
		controller.hideProgress();
		super.onPause();
	}

	@Override
	public void onDestroyView() {
		// Drops the reference so the destroyed view is not held by the fragment.
		fragmentView = null;
		super.onDestroyView();
	}

	private void sendBroadcast(Method method) {
		// Reports the enum constant's name, for example "TWITTER" for Method.TWITTER.
		controller.getReporter().elvisLoginMethod(method.name());
	}

}
