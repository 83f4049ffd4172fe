/*
 * End screen for a provider's preview. After the base class sets up the view, it records in
 * preferences that the screen was shown. It then fills the title, body and optional social text
 * from IsisCopiesManager copies formatted with the provider name and brand. Social buttons are set
 * up only when the whitelisted provider's fields ask for them, and every resume reports the
 * termination.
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

public class ElvisExpiredFragment extends ElvisFinishedFragment {
	private static final String LOG_TAG = ElvisExpiredFragment.class.getSimpleName();

	public static Fragment newInstance(String providerId, String providerName) {
		ElvisExpiredFragment f = new ElvisExpiredFragment();
		f.setArguments(prepareBundle(providerId, providerName));
		return f;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.tve_elvis_expired, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Written as true each time the view is created, not only the first time.
		prefsHelper.writeBoolean("IS_ENDED_SCREEN_SHOWED", true);

		if (socialText != null) {
			// Arguments go in the order providerName, brand, so the copy's placeholders must
			// follow that order.
			String text = String.format(IsisCopiesManager.INSTANCE.getsfpsEndscreenCalltoaction(), providerName, brand);
			socialText.setText(text);
		}
		TextView title = (TextView) view.findViewById(R.id.tve_elvis_termination_title);
		title.setText(IsisCopiesManager.INSTANCE.getsfpsEndscreenHeader());
		TextView msg = (TextView) view.findViewById(R.id.tve_elvis_termination_text);

		msg.setText(String.format(IsisCopiesManager.INSTANCE.getsfpsEndscreenBody(), providerName));
		// If the id is not in the whitelist, provider is null and the social buttons stay
		// uninitialised.
		MvpdExt provider = CommonUtils.findProviderById(providerId, controller.environment().getWhitelist());
		if (provider != null && provider.getElvisFields().isEndServiceDisplaySocial()) {
			initSocialButtons();
		}

	}

	@Override
	public void onResume() {
		super.onResume();
		// Reported on every resume, so coming back to this screen reports it again.
		controller.getReporter().elvisTerminated();
	}
}
