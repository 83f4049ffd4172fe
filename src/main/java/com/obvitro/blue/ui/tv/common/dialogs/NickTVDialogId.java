/*
 * Extends the base TV dialog specs with settings, legal, connection, load-failure and restart-info
 * dialogs. Each is built the same way: a builder configuration plus an override of newFragment.
 * Inheriting the base class lets callers reach every TV spec through this one class name.
 */
package com.obvitro.blue.ui.tv.common.dialogs;

import com.nick.android.nick.tv.R;
import com.obvitro.blue.metrics.reporting.ErrorReporter;
import com.obvitro.blue.ui.common.dialogs.NickMainBaseDialogIdSpec;
import com.obvitro.blue.ui.common.dialogs.fragments.NickMainBaseDialogFragment;
import com.obvitro.blue.ui.common.dialogs.restart.TVRestartAppInfoDialogFragment;
import com.obvitro.blue.ui.tv.error.fragments.TVErrorDialogFragment;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.grownups.TVGrownupsDialogFragment;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.legal.TVLegalDialogFragment;
import com.obvitro.olmec.ui.dialogs.NickDialog;

public class NickTVDialogId extends BaseNickTVDialogId {

    /**
     * The only spec in this class that sets a title, taken from a string resource; the other specs
     * here leave it unset.
     */
    public static final NickMainBaseDialogIdSpec TV_GROWNUPS =
            new NickMainBaseDialogIdSpec(new NickDialog.Builder()
                    .styleId(R.style.Theme_Nick_TV_Dialog_Grownups)
                    .layoutId(R.layout.tv_grownups_dialog_fragment)
                    .title(R.string.tv_dialog_settings)
                    .hasBackButton(false)) {
                @Override
                public NickMainBaseDialogFragment newFragment() {
                    return new TVGrownupsDialogFragment();
                }
            };

    public static final NickMainBaseDialogIdSpec TV_LEGAL =
            new NickMainBaseDialogIdSpec(new NickDialog.Builder()
                    .styleId(R.style.Theme_Nick_TV_Dialog_Legal)
                    .layoutId(R.layout.tv_legal_dialog_fragment)
                    .hasBackButton(false)) {
                @Override
                public NickMainBaseDialogFragment newFragment() {
                    return new TVLegalDialogFragment();
                }
            };

    /**
     * Message plus dismiss button, with back press finishing the activity. This spec and the
     * lost-connection spec differ only in message and style: full screen here, light treatment
     * there.
     */
    public static final NickMainBaseDialogIdSpec TV_NO_CONNECTION_ERROR =
            new NickMainBaseDialogIdSpec(new NickTVErrorDialog.Builder()
                    .messageId(R.string.tv_error_not_connection)
                    .dismissButtonId(R.string.tv_error_button_text)
                    .finishActivityOnBackPressed(true)
                    .styleId(R.style.Theme_Nick_TV_Dialog_Error_FullScreen)
                    .layoutId(R.layout.tv_error_dialog_fragment)
                    .hasBackButton(false)) {
                // All four error specs in this class return the same fragment class, so only the
                // builder settings tell them apart.
                @Override
                public NickMainBaseDialogFragment newFragment() {
                    return new TVErrorDialogFragment();
                }
            };

    public static final NickMainBaseDialogIdSpec TV_CONNECTION_LOST_ERROR =
            new NickMainBaseDialogIdSpec(new NickTVErrorDialog.Builder()
                    .messageId(R.string.tv_error_connection_lost)
                    .dismissButtonId(R.string.tv_error_button_text)
                    .finishActivityOnBackPressed(true)
                    .styleId(R.style.Theme_Nick_TV_Dialog_Error_LightTreatment)
                    .layoutId(R.layout.tv_error_dialog_fragment)
                    .hasBackButton(false)) {
                @Override
                public NickMainBaseDialogFragment newFragment() {
                    return new TVErrorDialogFragment();
                }
            };

    /**
     * Sets an error type but no button ids. The dialog's getErrorType is therefore present while
     * both has-button checks return false. Specs that never call errorType get an absent value
     * instead.
     */
    public static final NickMainBaseDialogIdSpec TV_CANT_LOAD_LOBBY_ERROR =
            new NickMainBaseDialogIdSpec(new NickTVErrorDialog.Builder()
                    .messageId(R.string.tv_error_cant_load_lobby)
                    .errorType(ErrorReporter.Type.CANT_LOAD_LOBBY_ERROR)
                    .finishActivityOnBackPressed(true)
                    .styleId(R.style.Theme_Nick_TV_Dialog_Error_FullScreen_Animated)
                    .layoutId(R.layout.tv_error_dialog_fragment)
                    .hasBackButton(false)) {
                @Override
                public NickMainBaseDialogFragment newFragment() {
                    return new TVErrorDialogFragment();
                }
            };

    /**
     * Same shape as the lobby spec, but with the property-page error type and the light-treatment
     * style rather than the animated full-screen one.
     */
    public static final NickMainBaseDialogIdSpec TV_CANT_LOAD_PROPERTY_ERROR =
            new NickMainBaseDialogIdSpec(new NickTVErrorDialog.Builder()
                    .messageId(R.string.tv_error_cant_load_property)
                    .errorType(ErrorReporter.Type.CANT_LOAD_PROPERTY_PAGE_ERROR)
                    .finishActivityOnBackPressed(true)
                    .styleId(R.style.Theme_Nick_TV_Dialog_Error_LightTreatment)
                    .layoutId(R.layout.tv_error_dialog_fragment)
                    .hasBackButton(false)) {
                @Override
                public NickMainBaseDialogFragment newFragment() {
                    return new TVErrorDialogFragment();
                }
            };

    /**
     * Uses the plain builder, not the error one, though it borrows the full-screen error style.
     * Its dialog therefore carries none of the message, button or back-press settings of the error
     * dialog type.
     */
    public static final NickMainBaseDialogIdSpec TV_TRACKING_RESTART_INFO =
            new NickMainBaseDialogIdSpec(new NickDialog.Builder()
                    .styleId(R.style.Theme_Nick_TV_Dialog_Error_FullScreen)
                    .layoutId(R.layout.tv_restart_app_info_dialog_fragment)
                    .hasBackButton(false)) {
                // The fragment comes from the shared common restart package, unlike the TV
                // packages of the other fragments here.
                @Override
                public NickMainBaseDialogFragment newFragment() {
                    return new TVRestartAppInfoDialogFragment();
                }
            };
}
