/*
 * Shows a debug dialog that lets a tester fake the service-end (Elvis) state and the HBA flag for
 * the current provider, and stores the result in shared preferences. onAttach reads the current
 * provider id and that provider's ElvisFields defaults. onCreateDialog inflates the layout and
 * calls updateView, which loads the widgets and links each switch to a "fake" field. The Save
 * button calls applyFakeSettings to write those fields to preferences and run
 * elvisManager.check(). onResume and onPause register and unregister the tick listener, which
 * shows the live countdown in seconds.
 */
package com.quadafen.android.tveauthcomponent.component;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.quadafen.android.tveauthcomponent.R;
import com.quadafen.android.tveauthcomponent.model.ElvisFields;
import com.quadafen.android.tveauthcomponent.model.MvpdExt;
import com.quadafen.android.tveauthcomponent.utils.ElvisTimer;
import com.quadafen.android.tveauthcomponent.utils.SharedPreferencesUtils;
import com.quadafen.android.tveauthcomponent.utils.WidgetUtils;

public final class UiElvisFakeDialogFragment extends DialogFragment {

    private static final String LOG_TAG = UiElvisFakeDialogFragment.class.getSimpleName();

    /**
     * Kept so the button handlers built in updateView can dismiss the dialog they belong to.
     */
    private Dialog mDialog;

    private ElvisManager elvisManager;
    private FreePreviewManager fpManager;
    /**
     * Set from elvisManager in onAttach; onCreateDialog replaces it with a display label when no
     * active provider is found.
     */
    private String providerId;
    private TextView timerTextView;

    private boolean isActive;
    private boolean isAdvancedWarn;
    private boolean isEndAvailable;
    private boolean isTerminatedAvailable;

    private int daysToAdvWarn;
    private int daysEndToShow;
    private int daysTerToShow;
    /**
     * Shown in the timer view as the starting value; it is also the fallback passed to WidgetUtils
     * when the remaining-time field is read on save.
     */
    private long timeRemained;

    private EditText daysWarnEdit;
    private EditText endDaysShowEdit;
    private EditText timeRemainedEdit;
    private EditText termDaysShowEdit;

    private boolean mIsHBAActive;
    private boolean mIsElvisFake;

    /**
     * Values the switches currently show, updated by their change listeners and written to
     * preferences by applyFakeSettings.
     */
    private boolean fakeIsActive;
    private boolean fakeIsAdvWarning;
    private boolean fakeIsEndAvailable;
    private boolean fakeIsTerminatedAvailable;

    private int fakeTermDays;
    private int fakeWranDays;
    private int fakeEndDays;

    private MvpdExt currentSpecialProvider;
    private SharedPreferencesUtils prefsHelper;

    /**
     * Updates the timer view while registered between onResume and onPause; ticks arrive in
     * milliseconds and are shown in whole seconds, so 90500 is shown as "90".
     */
    private ElvisTimer.ElvisTimerListener tickListener = new ElvisTimer.ElvisTimerListener() {
        @Override
        public void onTick(long millsRemained) {
            timerTextView.setText(String.valueOf(millsRemained / 1000));
        }

        @Override
        public void onExpired() {
            timerTextView.setText("Expired");

        }
    };

    public static UiElvisFakeDialogFragment getInstance() {
        return new UiElvisFakeDialogFragment();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Both managers may be null when the configuration lacks the feature, so every later use
        // checks them first.
        PassController controller = TVEComponent.getInstance().getController();

        elvisManager = controller.getElvisManager();
        fpManager = controller.getFpManager();

        if (elvisManager != null) {
            providerId = elvisManager.getCurrentProviderId();
        }

        prefsHelper = new SharedPreferencesUtils(getActivity());

        // Compares ids without regard to case and does not stop at the first hit, so if two
        // special providers match, the last one sets the defaults. With no match, the Elvis flags
        // stay false and the day counts stay 0.
        for (MvpdExt specialMvpd : controller.environment().getSpecialProvidersList()) {
            if (providerId != null && providerId.equalsIgnoreCase(specialMvpd.getId())) {
                currentSpecialProvider = specialMvpd;
                ElvisFields elvis = currentSpecialProvider.getElvisFields();
                isAdvancedWarn = elvis.isAdvancedWarningAvailable();
                isEndAvailable = elvis.isEndServiceMessageAvailable();
                isTerminatedAvailable = elvis.isTerminatedServiceMessageAvailable();
                daysToAdvWarn = elvis.getWarningDaysPriorToEnd();
                daysEndToShow = elvis.getEndServiceMaxDaysToShow();
                daysTerToShow = elvis.getTerminatedServiceMaxDaysToShow();
            }
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final LayoutInflater inflater = LayoutInflater.from(getActivity());
        final View dialogView = inflater.inflate(R.layout.tve_elvis_fake_dialog, (ViewGroup) null);

        // getState() is only reached when providerId is set, and that only happens when
        // elvisManager was non-null in onAttach.
        if (providerId != null && !"".equals(providerId) &&  elvisManager.getState() == ElvisState.WORKING) {
                isActive = true;
            } else {
                providerId = "Wasn't set";
                timeRemained = 0;
                isActive = false;
            }

        updateView(providerId, timeRemained, isActive, dialogView);

        // Save dismisses the dialog first and then saves the widget values; Cancel only dismisses,
        // so no changes are written.
        mDialog = new AlertDialog.Builder(getActivity()).setView(dialogView)
                .setPositiveButton("Save", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        applyFakeSettings();
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create();

        return mDialog;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (elvisManager != null) {
            elvisManager.registerTickListener(tickListener);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (elvisManager != null) {
            elvisManager.unregisterTickListener(tickListener);
        }
    }

    /**
     * Finds every widget in the inflated view and fills it with the defaults taken from the
     * provider. It attaches listeners that copy each switch into its fake field. If the fake
     * settings were active at the last save, it then overlays the values stored in preferences.
     */
    private void updateView(String mvpd, Long timer, Boolean isActive, View dialog) {

        TextView mvpdTextView = (TextView) dialog.findViewById(R.id.current_provider);
        mvpdTextView.setText(mvpd);

        timerTextView = (TextView) dialog.findViewById(R.id.timer);
        timeRemainedEdit = (EditText) dialog.findViewById(R.id.remained_time_edit);
        daysWarnEdit = (EditText) dialog.findViewById(R.id.days_to_end);
        endDaysShowEdit = (EditText) dialog.findViewById(R.id.end_days_to_show);
        termDaysShowEdit = (EditText) dialog.findViewById(R.id.terminated_days_to_show);

        timerTextView.setText(String.valueOf(timer));

        final Switch isActiveSwitch = (Switch) dialog.findViewById(R.id.is_active_switch);
        // setChecked runs before the listener is attached, so the fake field does not change here
        // and is copied by hand just below. The three switches after it use the same order.
        isActiveSwitch.setChecked(isActive);
        isActiveSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                fakeIsActive = isChecked;
            }
        });
        fakeIsActive = isActive;

        final Switch isAdvWarnSwitch = (Switch) dialog.findViewById(R.id.is_adv_warning);
        isAdvWarnSwitch.setChecked(isAdvancedWarn);
        isAdvWarnSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                fakeIsAdvWarning = isChecked;
            }
        });
        fakeIsAdvWarning = isAdvancedWarn;

        final Switch isEndSwitch = (Switch) dialog.findViewById(R.id.is_end_message);
        isEndSwitch.setChecked(isEndAvailable);
        isEndSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                fakeIsEndAvailable = isChecked;
            }
        });
        fakeIsEndAvailable = isEndAvailable;

        final Switch isTerminatedSwitch = (Switch) dialog.findViewById(R.id.is_terminated_message);
        isTerminatedSwitch.setChecked(isTerminatedAvailable);
        isTerminatedSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                fakeIsTerminatedAvailable = isChecked;
            }
        });
        fakeIsTerminatedAvailable = isTerminatedAvailable;

        final Switch isHBAActiveSwitch = (Switch) dialog.findViewById(R.id.is_hba_active_switch);
        isHBAActiveSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mIsHBAActive = isChecked;
            }
        });

        final Switch isFakeElvisActiveSwitch = (Switch) dialog.findViewById(R.id.is_fake_elvis_active_switch);
        // The HBA listener is already attached, so restoring the saved status also updates
        // mIsHBAActive.
        isHBAActiveSwitch.setChecked(prefsHelper.readBoolean("ELVIS_FAKE_HBA_STATUS", mIsHBAActive));
        // Turning the fake switch off disables every fake input, so the stored fake values can be
        // seen but not edited until it is turned back on.
        isFakeElvisActiveSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mIsElvisFake = isChecked;
                isActiveSwitch.setEnabled(isChecked);
                isAdvWarnSwitch.setEnabled(isChecked);
                isEndSwitch.setEnabled(isChecked);
                isTerminatedSwitch.setEnabled(isChecked);
                daysWarnEdit.setEnabled(isChecked);
                endDaysShowEdit.setEnabled(isChecked);
                termDaysShowEdit.setEnabled(isChecked);
                timeRemainedEdit.setEnabled(isChecked);

            }
        });
        boolean isElvisFake = prefsHelper.readBoolean("IS_ELVIS_FAKE", mIsElvisFake);
        // The switch is set to the opposite value and then to the stored one, so its listener
        // fires in both cases. Without this, a stored false would match the switch's default and
        // never disable the other inputs.
        isFakeElvisActiveSwitch.setChecked(!isElvisFake);
        isFakeElvisActiveSwitch.setChecked(isElvisFake);

        daysWarnEdit.setText(String.valueOf(daysToAdvWarn));
        endDaysShowEdit.setText(String.valueOf(daysEndToShow));
        termDaysShowEdit.setText(String.valueOf(daysTerToShow));

        Button clearFP = (Button) dialog.findViewById(R.id.clear_fp_button);
        clearFP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Clearing free preview also closes the dialog; without a free-preview manager,
                // the dialog stays open and shows a toast.
                if (fpManager != null) {
                    fpManager.clear();
                    mDialog.dismiss();
                } else {
                    Toast.makeText(getActivity(), "Free preview is not available in current configuration.", Toast.LENGTH_LONG).show();

                }
            }
        });

        Button clearFake = (Button) dialog.findViewById(R.id.clear_fake_button);
        clearFake.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes the stored fake values; the toast asks for a restart because running
                // components may still hold the old values.
                prefsHelper.resetElvisFake();
                mDialog.dismiss();
                Toast.makeText(v.getContext(), "Restart the app", Toast.LENGTH_SHORT).show();

            }
        });

        Button resetScreensShowedStatus = (Button) dialog.findViewById(R.id.clear_screens_status_button);
        resetScreensShowedStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                prefsHelper.resetElvisScreens();
            }
        });

        // Clears the manager's data, resets the terminated and ended flags, writes -1 as the
        // finish date, and resets the screen and fake prefs. It asks for a restart, just as the
        // clear-fake button does.
        Button clear = (Button) dialog.findViewById(R.id.clear_database_button);
        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (elvisManager != null) {

                    elvisManager.clear();
                    prefsHelper.writeBoolean("IS_ELVIS_TERMINATED", false);
                    prefsHelper.writeBoolean("IS_ELVIS_ENDED", false);
                    prefsHelper.writeInt("ELVIS_FINISH_DATE", -1);
                    prefsHelper.resetElvisScreens();
                    prefsHelper.resetElvisFake();

                    Toast.makeText(v.getContext(), "Restart the app", Toast.LENGTH_SHORT).show();
                    dismiss();
                } else {
                    Toast.makeText(getActivity(), "Elvis is not available in current configuration.", Toast.LENGTH_LONG).show();
                }
            }
        });

        // Read now, before updateDataFromFake, which shows them in the day fields.
        fakeWranDays = prefsHelper.readInt("ELVIS_FAKE_DAYS_WARN");
        fakeEndDays = prefsHelper.readInt("ELVIS_FAKE_DAYS_END");
        fakeTermDays = prefsHelper.readInt("ELVIS_FAKE_DAYS_TERM");

        // The stored fake values are shown only when the fake state was saved as active; otherwise
        // the fields keep the provider's defaults.
        if (prefsHelper.readBoolean("ELVIS_FAKE_IS_ACTIVE", false)) {
            updateDataFromFake(isAdvWarnSwitch, isEndSwitch, isTerminatedSwitch);
        }

    }

    /**
     * The switches already have listeners, so setting them here also copies the stored values into
     * the fake fields. Each stored key falls back to the provider default when it is missing.
     */
    private void updateDataFromFake(Switch warnSwitch, Switch endSwitch, Switch termSwitch) {
        warnSwitch.setChecked(prefsHelper.readBoolean("ELVIS_FAKE_IS_WARN_AV", isAdvancedWarn));
        endSwitch.setChecked(prefsHelper.readBoolean("ELVIS_FAKE_IS_END_AV", isEndAvailable));
        termSwitch.setChecked(prefsHelper.readBoolean("ELVIS_FAKE_IS_TERM_AV", isTerminatedAvailable));
        daysWarnEdit.setText(String.valueOf(fakeWranDays));
        endDaysShowEdit.setText(String.valueOf(fakeEndDays));
        termDaysShowEdit.setText(String.valueOf(fakeTermDays));
    }

    /**
     * Writes every fake field and edit value to preferences. The remaining time is typed in
     * seconds and stored in milliseconds, so "30" becomes 30000. Day fields that cannot be read
     * fall back to 0.
     */
    private void applyFakeSettings() {

        prefsHelper.writeBoolean("IS_ELVIS_FAKE", mIsElvisFake);
        prefsHelper.writeBoolean("ELVIS_FAKE_IS_ACTIVE", fakeIsActive);
        prefsHelper.writeLong("ELVIS_FAKE_REMAINED_TIME", WidgetUtils.getLongFromEditText(timeRemainedEdit, timeRemained) * 1000);
        prefsHelper.writeBoolean("ELVIS_FAKE_IS_WARN_AV", fakeIsAdvWarning);
        prefsHelper.writeBoolean("ELVIS_FAKE_IS_TERM_AV", fakeIsTerminatedAvailable);
        prefsHelper.writeBoolean("ELVIS_FAKE_IS_END_AV", fakeIsEndAvailable);
        prefsHelper.writeInt("ELVIS_FAKE_DAYS_WARN", WidgetUtils.getIntFromEditText(daysWarnEdit, 0));
        prefsHelper.writeInt("ELVIS_FAKE_DAYS_TERM", WidgetUtils.getIntFromEditText(termDaysShowEdit, 0));
        prefsHelper.writeInt("ELVIS_FAKE_DAYS_END", WidgetUtils.getIntFromEditText(endDaysShowEdit, 0));

        // The previous HBA status must be read before it is overwritten, so that a change can be
        // spotted and the restart toast shown only then.
        boolean isFakeHBAWasActive = prefsHelper.readBoolean("ELVIS_FAKE_HBA_STATUS", false);

        prefsHelper.writeBoolean("ELVIS_FAKE_HBA_STATUS", mIsHBAActive);

        if (mIsHBAActive != isFakeHBAWasActive) {
            Toast.makeText(getActivity(), "Restart the app", Toast.LENGTH_SHORT).show();
        }
        // Runs the manager's check after all the new values are written, so it works with the fake
        // settings just saved.
        if (elvisManager != null) {
            elvisManager.check();
        }
    }
}
