/*
 * Runs the free-preview login screen: a provider search box over a sorted list of social
 * providers, plus Facebook, Twitter and email buttons, or a single no-social button when the
 * config enables neither social media nor identity. onCreate builds the click listeners and the
 * provider list, and onViewCreated binds the buttons and the autocomplete to them. A dropdown pick
 * stores selectedProviderId and selectedProviderName, which the login listeners later hand to
 * socialMediator or to the success screen. Buttons are disabled when the search text is emptied or
 * no longer matches the chosen name. They are re-enabled by a new pick or, in onResume, when a
 * selection is already stored.
 */
package com.quadafen.android.tveauthcomponent.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.TextView;

import com.adobe.adobepass.accessenabler.models.Mvpd;
import com.facebook.FacebookException;
import com.facebook.widget.LoginButton;
import com.quadafen.android.tveauthcomponent.R;
import com.quadafen.android.tveauthcomponent.component.FPActionListenerAdapter;
import com.quadafen.android.tveauthcomponent.component.TVEAuthFlowFragment;
import com.quadafen.android.tveauthcomponent.model.MvpdExt;
import com.quadafen.android.tveauthcomponent.model.MvpdSocial;
import com.quadafen.android.tveauthcomponent.ui.adapters.TveListAdapter;
import com.quadafen.android.tveauthcomponent.ui.adapters.TveListItem;
import com.quadafen.android.tveauthcomponent.utils.CommonUtils;
import com.quadafen.android.tveauthcomponent.utils.UiInteractionsUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FreePreviewLoginFragment extends PreviewLoginFragment {

    private static final String LOG_TAG = FreePreviewLoginFragment.class.getSimpleName();

    /**
     * Filled from the inherited mvpd in onCreate or by a dropdown pick; passed to every login path
     * and to the success screen.
     */
    private String selectedProviderId;
    private String selectedProviderName;
    private View fragmentView;

    private Button kidsLoginBtn;
    private Button emailBtn;
    private Button twitterBtn;
    private LoginButton facebookSdkButton;

    /**
     * Set when the email login starts, so the next onResume leaves the search text and button
     * states untouched and then clears it.
     */
    private boolean isBrandLogin = false;
    private View.OnClickListener twitterLoginListener;
    private View.OnClickListener loginWithBrandListener;

    private AutoCompleteTextView autoCompleteProvider;
    private AdapterView.OnItemClickListener onItemClickListener;
    public boolean areButtonsClickable = true;
    /**
     * Sorted once in onCreate; getSocial walks it in that order, so the first matching entry wins.
     */
    private List<MvpdSocial> socials;
    private ArrayList<TveListItem> socialsListItems;

    /**
     * The provider travels in the arguments bundle built by prepareBundle rather than through a
     * constructor.
     */
    public static Fragment newInstance(MvpdExt provider) {
        FreePreviewLoginFragment fragment = new FreePreviewLoginFragment();
        Bundle b = prepareBundle(provider);

        fragment.setArguments(b);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        twitterLoginListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The report is sent before the login call, so it carries the reporting name
                // stored by the last pick.
                if (parent.areButtonsClickable()) {
                    sendBroadcast(Method.TWITTER);
                    socialMediator.loginTwitter(selectedProviderId, selectedProviderName);
                }
            }
        };

        loginWithBrandListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Marks isBrandLogin so that returning from the email flow does not reset the
                // search field in onResume.
                socialMediator.loginEmail(selectedProviderId, selectedProviderName);
                sendBroadcast(Method.BRAND);
                isBrandLogin = true;
            }
        };

        onItemClickListener = new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // A row whose provider is null changes no selection, but focus is still cleared
                // and the keyboard hidden below.
                TveListItem item = (TveListItem) adapterView.getItemAtPosition(position);
                Mvpd mvpd = item.getMvpdExt();

                if (mvpd != null) {
                    autoCompleteProvider.setText(mvpd.getDisplayName());

                    //clicked on social provider
                    MvpdSocial social = getSocial(mvpd.getId(), mvpd.getDisplayName());
                    // For an active social provider, id and name come from the whitelist entry
                    // with the same id, so later reporting and login use the whitelisted values.
                    if (social != null && social.isActive()) {
                        //when reporting analytics uses white lister mvpd for selection
                        final MvpdExt whitelisterProvider = CommonUtils.findProviderById(mvpd.getId(),
                                controller.environment().getWhitelist());
                        selectedProviderId = whitelisterProvider.getId();
                        selectedProviderName = whitelisterProvider.getDisplayName();
                        socialMediator.setSelectedProviderActive(true);
                    } else {
                        // Without an id, the display name doubles as the id, e.g. a row with null
                        // id and name "Acme" selects id "Acme".
                        selectedProviderId = (mvpd.getId() == null ? mvpd.getDisplayName() : mvpd.getId());
                        selectedProviderName = mvpd.getDisplayName();
                        socialMediator.setSelectedProviderActive(false);
                    }

                    // Stored before any button is enabled, so the next sendBroadcast reports this
                    // provider.
                    controller.environment().setReportingName(selectedProviderName);

                    // Buttons are only re-enabled once onViewCreated has bound all three social
                    // buttons.
                    if (facebookBtn != null) {
                        if ((twitterBtn != null && emailBtn != null)) {
                            enableButtons();
                        }
                    }
                }

                adapterView.clearFocus();
                UiInteractionsUtils.hideVirtualKeyboard(fragmentView.getContext(), fragmentView.getWindowToken());
            }
        };

        // A provider passed in at creation is preselected and marked active, so onResume can
        // restore it into the search box.
        if (mvpd != null) {
            selectedProviderId = mvpd.getId();
            selectedProviderName = mvpd.getDisplayName();

            controller.environment().setReportingName(selectedProviderName);
            socialMediator.setSelectedProviderActive(true);
        }

        // Built once per creation; the same sorted providers back both the autocomplete adapter
        // and getSocial lookups.
        socialsListItems = new ArrayList<>();
        socials = controller.environment().getAllProviders();
        // Relies on MvpdSocial's natural ordering, which also fixes the order of the dropdown
        // rows.
        Collections.sort(socials);
        for (MvpdSocial item : socials) {
            socialsListItems.add(item.convertToListItem());
        }

        socialMediator.setSpecialPreview(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d(LOG_TAG, "onCreateView");

        // Not attached here; the returned view is attached by the fragment manager, and the
        // reference is kept for keyboard handling.
        fragmentView = inflater.inflate(R.layout.tve_fp_login, container, false);

        return fragmentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // facebookBtn is an inherited field; the other buttons are fields of this class.
        kidsLoginBtn = (Button) fragmentView.findViewById(R.id.tve_fp_no_social_btn);
        emailBtn = (Button) fragmentView.findViewById(R.id.tve_fp_email_btn);
        twitterBtn = (Button) fragmentView.findViewById(R.id.tve_fp_twitter_btn);
        facebookBtn = (Button) fragmentView.findViewById(R.id.tve_fp_fb_btn);
        facebookSdkButton = (LoginButton) fragmentView.findViewById(R.id.tve_fb_login_btn);

        // Either flag is enough to show the social login buttons; otherwise only the no-social
        // button is offered.
        if (controller.getConfig().isSocialMediaAvailable()
                || controller.getConfig().isIdentityActive()) {

            facebookBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sendBroadcast(Method.FACEBOOK);
                    // A stored, non-empty access token combined with isTVEFBLoginRequired shows
                    // the Facebook dialog; otherwise the hidden SDK button starts the SDK login.
                    // The selected provider is handed to the mediator in both cases.
                    if (getAccessToken() != null
                            && !getAccessToken().isEmpty()
                            && isTVEFBLoginRequired) {

                        showFacebookLoginDialog();

                    } else {
                        facebookSdkButton.performClick();
                    }
                    socialMediator.setSelectedProviderId(selectedProviderId);
                    socialMediator.setSelectedProviderName(selectedProviderName);
                }
            });

            // Tells the SDK login button which fragment contains it, taking the first fragment
            // held by the activity's support fragment manager.
            facebookSdkButton.setFragment(this.getActivity().getSupportFragmentManager().getFragments().get(0));

            String[] permissions;
            if(controller.getConfig().isIdentityActive()){
                // The config value is split on commas only, e.g. "email,user_likes" gives two
                // permissions; surrounding spaces are kept.
                permissions = controller.getConfig().getIdentityFBPermissions().split(",");
            } else {
                permissions = getResources().getStringArray(R.array.tve_facebook_permissions);
            }
            facebookSdkButton.setReadPermissions(permissions);

            // SDK login errors are swallowed, so a failed attempt leaves the screen as it was.
            facebookSdkButton.setOnErrorListener(new LoginButton.OnErrorListener() {
                @Override
                public void onError(FacebookException e) {

                }
            });

            twitterBtn.setOnClickListener(twitterLoginListener);

            emailBtn.setOnClickListener(loginWithBrandListener);

        } else {
            // Without social login, the three social buttons are hidden and only the no-social
            // button is shown.
            hideSocialButtons();

            final TVEAuthFlowFragment controllerFragment = (TVEAuthFlowFragment) getParentFragment();
            kidsLoginBtn.setVisibility(View.VISIBLE);
            kidsLoginBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Progress is shown until onPause hides it. When the free preview completes,
                    // the pass login listener is told first, then the success screen opens with
                    // the current selection.
                    controller.showProgress(getActivity());
                    controller.environment().setReportingName(selectedProviderName);
                    controller.startFreePreview(null, new FPActionListenerAdapter() {
                        @Override
                        public void onActionCompleted(int authZstatus) {
                            controller.getPass().getPassLoginListener().onLoginSuccess();

                            controllerFragment.showFreePreviewSuccess(selectedProviderId, selectedProviderName, socialMediator.getSelectedProviderIsActive());
                        }
                    });
                }
            });
        }

        TextView invitationalText = (TextView) fragmentView.findViewById(R.id.tve_fp_login_title);
        if (invitationalText != null) {
            // The duration is divided by 3600 to fill the title's format, e.g. 7200 gives 2.
            final String sText = String.format(getResources().getString(R.string.tve_fp_login_title), controller.environment().getFpDuration() / 3600);
            invitationalText.setText(sText);
        }

        autoCompleteProvider = (AutoCompleteTextView) fragmentView.findViewById(R.id.fp_provider_search);
        final TveListAdapter autocompleteAdapter = new TveListAdapter(getActivity(),
                                                                      R.layout.tve_bf_full_picker_item,
                                                                      socialsListItems, true);
        if (autoCompleteProvider != null) {
            autoCompleteProvider.setAdapter(autocompleteAdapter);
            // Suggestions appear after a single typed character.
            autoCompleteProvider.setThreshold(1);

            autoCompleteProvider.setOnItemClickListener(onItemClickListener);
            // Every touch opens the dropdown; returning false lets the field still handle focus
            // and cursor placement.
            autoCompleteProvider.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    ((AutoCompleteTextView) view).showDropDown();
                    return false;
                }
            });

            autoCompleteProvider.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int start, int before, int count) {
                    //do nothing
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                    //do nothing
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // Empty text, or text that differs from the chosen name, disables the buttons.
                    // When nothing is chosen yet, only empty text does. Typing never re-enables
                    // them. During a pick, setText runs before the name is updated and
                    // enableButtons runs afterwards, so a pick still ends enabled.
                    if (editable.toString().length() == 0
                        || (selectedProviderName != null && !editable.toString().equals(selectedProviderName))) {
                        disableButtons();
                    }
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Coming back from the email flow only clears the flag.
        if (isBrandLogin) {
            //simply reset on this point...
            isBrandLogin = false;

        } else if (selectedProviderId != null && selectedProviderName != null) {
            // Writing the text fires afterTextChanged, which may disable the buttons.
            // enableButtons must therefore follow it. A provider not found among socials writes
            // empty text.
            MvpdSocial social = getSocial(selectedProviderId, selectedProviderName);

            autoCompleteProvider.setText((social != null ? social.getName() : ""));

            enableButtons();
        } else {
            // With no selection and an empty box, the buttons stay disabled until a provider is
            // picked.
            if ("".equals(autoCompleteProvider.getText().toString())
                &&  facebookBtn != null
                && twitterBtn != null
                && emailBtn != null) {

                disableButtons();
            }
        }
    }

    @Override
    public void onPause(){
        super.onPause();

        // Hides the keyboard and any progress started by the no-social button before the screen
        // leaves.
        UiInteractionsUtils.hideVirtualKeyboard(getActivity(),fragmentView.getWindowToken());
        controller.hideProgress();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.d(LOG_TAG, "onDestroyView()");
        // Drops the view reference once the view is gone; callbacks that use fragmentView assume
        // the view still exists.
        fragmentView = null;
    }

    //------------------------------------------------------------------------
    //                           Private methods
    //------------------------------------------------------------------------

    private MvpdSocial getSocial(String providerId, String providerName) {

        // Matches by id or by name, ignoring case, since callers may pass a whitelist id together
        // with a social name. Returns null when nothing matches or both arguments are null.
        for (MvpdSocial item : socials) {
            //here we can receive vmgi provider Id and social provider name
            if ((providerId != null && providerId.equalsIgnoreCase(item.getId()))
                || (providerName != null && providerName.equalsIgnoreCase(item.getName()))) {
                return item;
            }
        }

        return null;
    }

    private void sendBroadcast(Method method) {
        // Every ":fps" is stripped from the reporting name, e.g. "Acme:fps" is reported as "Acme";
        // the method is reported by its enum constant name.
        controller.getReporter().freePreviewLoginMethod(method.name(), controller.environment().getReportingName().replaceAll(":fps", ""));
    }

    private void hideSocialButtons() {
        facebookBtn.setVisibility(View.GONE);
        twitterBtn.setVisibility(View.GONE);
        emailBtn.setVisibility(View.GONE);
    }

    /**
     * Disabled buttons are dimmed to 30% opacity; enableButtons restores full opacity.
     */
    private void disableButtons() {
        facebookBtn.setEnabled(false);
        twitterBtn.setEnabled(false);
        emailBtn.setEnabled(false);
        kidsLoginBtn.setEnabled(false);

        facebookBtn.setAlpha(0.3f);
        twitterBtn.setAlpha(0.3f);
        emailBtn.setAlpha(0.3f);
        kidsLoginBtn.setAlpha(0.3f);
    }

    private void enableButtons() {
        facebookBtn.setEnabled(true);
        twitterBtn.setEnabled(true);
        emailBtn.setEnabled(true);
        kidsLoginBtn.setEnabled(true);

        facebookBtn.setAlpha(1f);
        twitterBtn.setAlpha(1f);
        emailBtn.setAlpha(1f);
        kidsLoginBtn.setAlpha(1f);
    }
}
