/*
 * Shows one free-preview footer on a fragment's view, chosen by the FreePreviewManager state.
 * READY gives an invitation with a start button and clickable text, WORKING gives an hours and
 * minutes countdown, and EXPIRED gives a notice. initFooter reads fragment.getView(), so it must
 * run after the view exists. Each container is shown only if the layout contains it, and nothing
 * happens when the manager is null or reports the footer as not current.
 */
package com.quadafen.android.tveauthcomponent.ui;

import android.support.v4.app.Fragment;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.quadafen.android.tveauthcomponent.R;
import com.quadafen.android.tveauthcomponent.component.FPState;
import com.quadafen.android.tveauthcomponent.component.FreePreviewManager;
import com.quadafen.android.tveauthcomponent.component.TVEAuthFlowFragment;
import com.quadafen.android.tveauthcomponent.model.MvpdExt;
import com.quadafen.android.tveauthcomponent.utils.ConfigManager;
import com.quadafen.android.tveauthcomponent.utils.IsisCopiesManager;
import com.quadafen.android.tveauthcomponent.utils.SpannableUtils;

public final class UiFooterManager {

    /**
     * Enumeration of screens where footer may be added.
     */
    public enum Screen {
        PICKER, LOGIN, SUCCESS, PROVIDER_NOT_LISTED
    }

    /**
     * Source of the state, the preview duration and the remaining time; when null, initFooter
     * draws nothing.
     */
    private FreePreviewManager manager;
    private ConfigManager configManager;
    /**
     * Read when the start button is tapped, not when the footer is built, so it may be set after
     * initFooter; it is used only when social media and identity are both off.
     */
    private View.OnClickListener nickOnClickListener;

    /**
     * Creates footer manager
     * @param manager         see {@link FreePreviewManager}
     * @param configManager   see {@link ConfigManager}
     */
    public UiFooterManager(FreePreviewManager manager, ConfigManager configManager) {
        this.manager = manager;
        this.configManager = configManager;
    }

    public void setNickOnClickListener(View.OnClickListener nickOnClickListener) {
        this.nickOnClickListener = nickOnClickListener;
    }

    /**
     * Adds and updates footer.
     * @param fragment Parent fragment, for callbacks and getting provider from arguments (optional param!)
     * @param screen required.
     */
    public void initFooter(final Fragment fragment, Screen screen) {
        final View rootView = fragment.getView();
        if (null != manager && manager.isFooterActual()) {
            // The three states are tested by separate ifs, and each one calls getState() again.
            if (manager.getState() == FPState.READY) {
                // try to get "not started" layout
                ViewGroup container = (ViewGroup) rootView.findViewById(R.id.tve_fp_footer_not_started_container);
                if (container != null) {
                    // show it if present
                    container.setVisibility(View.VISIBLE);

                    String startBtnText = null;
                    String text;
                    // The duration fills the format placeholder in each copy string.
                    int duration = manager.getFPDuration();
                    // Only the provider-not-listed screen uses the Isis copy and a formatted
                    // button label; other screens keep the button text from the layout.
                    if (screen == Screen.PROVIDER_NOT_LISTED) {
                        text = String.format(IsisCopiesManager.INSTANCE.getfpsPnlFooter(),
                                duration);
                        startBtnText = String.format(rootView.getResources().getString(R.string.tve_fp_footer_not_listed_btn),
                                duration);
                    } else {
                        text = String.format(rootView.getResources().getString(R.string.tve_fp_footer_not_started),
                                duration);
                    }

                    final Button invitationButton = (Button) rootView.findViewById(R.id.tve_fp_start_button);
                    if (startBtnText != null) {
                        invitationButton.setText(startBtnText);
                    }
                    if (invitationButton != null) {

                        invitationButton.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {

                                if(!configManager.isSocialMediaAvailable() && !configManager.isIdentityActive() && nickOnClickListener != null){
                                    nickOnClickListener.onClick(v);
                                } else {

                                    MvpdExt mvpdExt = null;
                                    // The provider comes from the fragment's "mvpd" argument when
                                    // there is one; otherwise null is passed to the login screen.
                                    if (fragment.getArguments() != null) {
                                        mvpdExt = fragment.getArguments().getParcelable("mvpd");
                                    }

                                    ((TVEAuthFlowFragment) fragment.getParentFragment()).showFreePreviewLogin(mvpdExt);
                                }
                            }
                        });
                    }

                    TextView fpText = (TextView) rootView.findViewById(R.id.tve_fp_text);
                    // The span text is formatted with the same duration and delegates to the
                    // button's click, so tapping the text and the button take the same path.
                    if (fpText != null && invitationButton != null) {
                        fpText.setText(text);
                        String clickableText = String.format(fragment.getString(R.string.tve_fp_footer_clickable_text),
                                duration);
                        SpannableUtils.setClickableSpan(fpText, new ClickableSpan() {
                            @Override
                            public void onClick(View widget) {

                                invitationButton.performClick();
                            }
                        }, clickableText);
                    }

                }
            }

            if (manager.getState() == FPState.WORKING) {
                ViewGroup container = (ViewGroup) rootView.findViewById(R.id.tve_fp_footer_started_container);
                if (container != null) {
                    container.setVisibility(View.VISIBLE);

                    TextView hoursTextView = (TextView) rootView.findViewById(R.id.tve_fp_countdown_hours);
                    TextView minutesTextView = (TextView) rootView.findViewById(R.id.tve_fp_countdown_minutes);

                    // Remaining time in milliseconds, split into whole hours and leftover minutes;
                    // e.g. 5,400,000 ms gives 1 hour and (5400 − 3600) / 60 = 30 minutes.
                    long timeLeft = manager.getTime();
                    int allHours = (int) (timeLeft/(1000*60*60));
                    int minutesOfCurrentHour = (int) (timeLeft/1000 - (allHours*3600))/60;

                    hoursTextView.setText(String.valueOf(allHours));

                    // Keeps the displayed minutes at most 59.
                    if (minutesOfCurrentHour == 60) {
                        minutesOfCurrentHour = 59;
                    }

                    minutesTextView.setText(String.valueOf(minutesOfCurrentHour));
                }
            }

            if (manager.getState() == FPState.EXPIRED) {
                View container = rootView.findViewById(R.id.tve_fp_footer_expired_text);
                if (container != null) {
                    container.setVisibility(View.VISIBLE);
                }
            }


        }

    }
}
