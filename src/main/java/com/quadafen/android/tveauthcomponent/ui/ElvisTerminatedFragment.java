/*
 * Screen shown when a provider's preview is ended by force. After the base class sets up the view,
 * it records in preferences that the screen was shown. It then fills the social text, header and
 * body from IsisCopiesManager copies and sets up social buttons only when the whitelisted
 * provider's fields ask for them. Every resume reports the forced termination.
 */
package com.quadafen.android.tveauthcomponent.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quadafen.android.tveauthcomponent.R;
import com.quadafen.android.tveauthcomponent.model.MvpdExt;
import com.quadafen.android.tveauthcomponent.utils.CommonUtils;
import com.quadafen.android.tveauthcomponent.utils.IsisCopiesManager;

public class ElvisTerminatedFragment extends ElvisFinishedFragment {
	public static Fragment newInstance(String providerId, String providerName) {
		ElvisTerminatedFragment f = new ElvisTerminatedFragment();
		f.setArguments(prepareBundle(providerId, providerName));
		return f;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.tve_elvis_terminated, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Written as true each time the view is created.
		prefsHelper.writeBoolean("IS_TERMINATED_SCREEN_SHOWED", true);

		if (socialText != null) {
			String text = String.format(IsisCopiesManager.INSTANCE.getsfpsTerminatescreenCalltoaction(), providerName, brand);
			socialText.setText(text);
		}

		TextView title = (TextView) view.findViewById(R.id.tve_elvis_termination_forced_title);
		TextView msg = (TextView) view.findViewById(R.id.tve_elvis_termination_forced_text);
		// The header gets four arguments, providerName, brand, providerName, brand, so the copy
		// may use each value twice in a row of plain placeholders.
		String s = String.format(IsisCopiesManager.INSTANCE.getsfpsTerminatescreenHeader(), providerName, brand, providerName, brand);
		title.setText(s);
		// The body is shown as is, so any format placeholders in it appear literally.
		s = IsisCopiesManager.INSTANCE.getsfpsTerminatescreenBody();
		msg.setText(s);
		MvpdExt provider = CommonUtils.findProviderById(providerId, controller.environment().getWhitelist());
		// An unknown provider id gives null, and then no social buttons are set up.
		if (provider != null && provider.getElvisFields().isTerminatedServiceDisplaySocial()) {
			initSocialButtons();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reported on every resume, including a return to this screen.
		controller.getReporter().elvisForcelyTerminated();
	}

}
