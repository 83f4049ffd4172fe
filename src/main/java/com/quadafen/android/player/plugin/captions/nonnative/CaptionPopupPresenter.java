/*
 * Shows and hides a caption on/off popup and wires its controls to a CaptionStateManager and a
 * CaptionsPluginBinding. The constructor looks up the views, fails early if a mandatory one is
 * absent, and attaches click listeners once. Each radio-button click changes the caption state at
 * once, so OK only closes the popup through the binding. Each time the popup is opened, the radio
 * buttons and message are refreshed from current state.
 */
package com.quadafen.android.player.plugin.captions.nonnative;

import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import com.quadafen.android.player.captions.R;
import com.quadafen.android.player.plugin.captions.CaptionsPlugin;
import com.quadafen.android.player.plugin.captions.CaptionsPluginBinding;
import com.quadafen.android.util.BasePresenter;
import com.quadafen.functional.Optional;
import com.quadafen.log.PLog;
import com.quadafen.util.PlayerException;

public class CaptionPopupPresenter extends BasePresenter {
    public interface CaptionStateManager {
        boolean isEnabled();

        void setEnabled(boolean enabled);
    }

    private final Button okButton;
    private final RadioButton enableCaptionsButton;
    private final RadioButton disableCaptionsButton;

    /**
     * Optional because the layout may omit this message view; the popup still works without it.
     */
    private final Optional<TextView> captionDialogMessage;
    private final CaptionsPluginBinding pluginBinding;
    private final CaptionStateManager captionStateManager;

    public CaptionPopupPresenter(CaptionsPluginBinding pluginBinding, View popupDialogContainer,
            CaptionStateManager captionStateManager) {
        super(popupDialogContainer);
        this.pluginBinding = pluginBinding;
        this.captionStateManager = captionStateManager;
        this.captionDialogMessage = getChildView(R.id.captions_dialog_msg);
        this.okButton = (Button) popupDialogContainer.findViewById(R.id.captions_popup_ok_btn);
        this.enableCaptionsButton =
                (RadioButton) popupDialogContainer.findViewById(R.id.enable_captions_btn);
        this.disableCaptionsButton =
                (RadioButton) popupDialogContainer.findViewById(R.id.disable_captions_btn);
        Optional<TextView> advancedOptionsLink =
                getChildView(R.id.captions_dialog_options_link);

        // The OK button and both radio buttons are required. A nonfatal PlayerException is thrown
        // before any listener is attached, so a half-wired presenter is never returned.
        if (okButton == null ||
                enableCaptionsButton == null ||
                disableCaptionsButton == null) {
            throw PlayerException.make(CaptionsPlugin.CAPTION_VIEW_ERROR)
                    .setLevel(PlayerException.Level.NONFATAL)
                    .addMessage("Missing one or more mandatory caption popup " +
                            "IDs (R.id.captions_popup_ok_btn, R.id" +
                            ".enable_captions_btn, or R.id.disable_captions_btn)");
        }
        View.OnClickListener setCaptionOnListener = v -> captionStateManager.setEnabled(true);
        enableCaptionsButton.setOnClickListener(setCaptionOnListener);
        View.OnClickListener setCaptionOffListener = v -> captionStateManager.setEnabled(false);
        disableCaptionsButton.setOnClickListener(setCaptionOffListener);

        // Hides this popup before asking the binding to show the style configuration, so the two
        // do not overlap.
        View.OnClickListener advancedOptionsClickedListener = v -> {
            PLog.i(TAG, "Advanced Options in closed caption dialog displayed.");
            popupDialogContainer.setVisibility(View.GONE);
            pluginBinding.showStyleConfig();
        };
        // The advanced-options link is optional, so the listener is attached only when the view
        // exists.
        advancedOptionsLink.with(a -> a.setOnClickListener(advancedOptionsClickedListener));

        okButton.setOnClickListener(v -> pluginBinding.togglePopupDisplay());
    }

    /**
     * Flips the root view between VISIBLE and GONE. Only the showing branch reads state, so
     * changes made elsewhere while the popup was hidden appear on the next open.
     */
    public void togglePopupViewVisibility() {
        if (getRootView().getVisibility() == View.VISIBLE) {
            getRootView().setVisibility(View.GONE);
        } else {
            PLog.i(TAG, "Closed caption dialog displayed.");
            // Both buttons are set explicitly from a single state, keeping exactly one checked.
            // For example, isEnabled() false leaves only "disable" checked.
            enableCaptionsButton.setChecked(captionStateManager.isEnabled());
            disableCaptionsButton.setChecked(!captionStateManager.isEnabled());
            captionDialogMessage.with(c -> c.setText(pluginBinding.areCaptionsAvailable() ?
                    R.string.captions_available :
                    R.string.captions_unavailable));
            getRootView().setVisibility(View.VISIBLE);
        }
    }
}
