/*
 * Runs the flow for playing content that needs TV-provider sign-in. unlockContent stores the
 * content, switches the host activity's orientation and opens the locked-content dialog. TVE
 * sign-in events dismiss that dialog once a logged-in subscriber with a valid provider arrives.
 * The dialog's detach callback then reports either that the content is ready to play or that the
 * flow ended unfinished, and restores the original orientation. The pending content survives
 * activity recreation through the save and restore methods, and setListener must be called before
 * any of these events, because the listener is used without a null check.
 */
package com.obvitro.blue.ui.video;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;

import com.google.common.base.Optional;
import com.obvitro.blue.tve.TVEAuthManager;
import com.obvitro.blue.tve.TVEAuthUtil;
import com.obvitro.blue.tve.TVEEventListenerWrapper;
import com.obvitro.blue.ui.common.dialogs.fragments.NickMainBaseDialogFragment;
import com.obvitro.blue.ui.common.utils.ViewSettings;
import com.obvitro.olmec.rest.models.NickContent;
import com.obvitro.olmec.ui.dialogs.NickDialog;
import com.obvitro.olmec.ui.dialogs.NickDialogManager;
import com.quadafen.android.tveauthcomponent.model.TVESubscriber;

import javax.inject.Provider;

public class LockedContentHelper {
    private static final String STATE_LOCKED_CONTENT = "LockedContentHelper.arg_locked_content";

    /**
     * Captured at construction, so each detach returns the activity to the orientation it had when
     * this helper was created.
     */
    private final int originHostActivityScreenOrientation;
    private OnLockedContentFlowListener listener;

    private final FragmentActivity hostActivity;
    private final ViewSettings viewSettings;
    private final LockedContentDialogArgumentsExtender argumentsExtender;
    private final TVEAuthManager tveAuthManager;
    private final NickDialogManager dialogManager;
    private final NickDialog lockedContentFlowNickDialog;
    private final Provider<Bundle> bundleProvider;

    /**
     * Absent when no flow is pending; cleared once the listener has been told the content is
     * ready, which also suppresses the not-finished callback.
     */
    private Optional<NickContent> lockedContent = Optional.absent();

    private final NickMainBaseDialogFragment.EventsListener lockedContentFlowFragmentDetachedListener = new NickMainBaseDialogFragment.EventsListener() {
        @Override
        public void onFragmentDetached(NickDialog dialog) {
            // Order matters here. If the user is logged in, notifying clears lockedContent first,
            // so the check below is false and only the ready callback fires. If the user is not
            // logged in, the content is still present and the not-finished callback fires instead.
            if (canPlayLockedContent()) {
                notifyOnLockedContentReadyToBePlayed();
            }
            if (lockedContent.isPresent()) {
                listener.onLockedContentFlowNotFinished();
            }
            lockedContent = Optional.absent();
            hostActivity.setRequestedOrientation(originHostActivityScreenOrientation);
        }
    };

    private final TVEEventListenerWrapper tveEventListener = new TVEEventListenerWrapper() {
        @Override
        public void watchNowButtonClicked() {
            // Notifies at once; a later detach then finds no pending content and only restores
            // orientation.
            notifyOnLockedContentReadyToBePlayed();
        }

        @Override
        public void checkStatusCompleted(TVESubscriber subscriber) {
            handleValidSubscriber(subscriber);
        }

        @Override
        public void loginCompleted(TVESubscriber subscriber) {
            handleValidSubscriber(subscriber);
        }

        @Override
        public void initializationCompleted(TVESubscriber subscriber) {
            handleValidSubscriber(subscriber);
        }
    };

    public LockedContentHelper(NickDialogManager dialogManager,
            NickDialog lockedContentFlowNickDialog,
            TVEAuthManager tveAuthManager,
            ViewSettings viewSettings,
            FragmentActivity hostActivity,
            LockedContentDialogArgumentsExtender argumentsExtender,
            Provider<Bundle> bundleProvider) {
        this.dialogManager = dialogManager;
        this.tveAuthManager = tveAuthManager;
        this.viewSettings = viewSettings;
        this.hostActivity = hostActivity;
        this.lockedContentFlowNickDialog = lockedContentFlowNickDialog;
        this.argumentsExtender = argumentsExtender;
        this.bundleProvider = bundleProvider;

        originHostActivityScreenOrientation = hostActivity.getRequestedOrientation();
    }

    public void startListeningForTveEvents() {
        tveAuthManager.subscribeListener(tveEventListener);
    }

    public void stopListeningForTveEvents() {
        tveAuthManager.unsubscribeListener(tveEventListener);
    }

    public boolean canPlayLockedContent() {
        return tveAuthManager.getLatestSubscriber()
                .transform(TVESubscriber::isLoggedIn)
                .or(false);
    }

    public void unlockContent(NickContent nickContent) {
        // Set before the dialog opens, so the dialog is shown in the orientation chosen by the
        // view settings.
        hostActivity.setRequestedOrientation(
                viewSettings.shouldShowDialogWithLockedContentInPortrait() ?
                        ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        lockedContent = Optional.of(nickContent);
        Bundle bundle = bundleProvider.get();
        buildLockedContentDialogArgs(bundle);
        NickMainBaseDialogFragment lockedContentFlowDialogFragment =
                (NickMainBaseDialogFragment) dialogManager.show(lockedContentFlowNickDialog, bundle);
        // The detach listener is attached to the fragment returned by show, so only dialogs opened
        // here or reattached on restore report the end of the flow.
        lockedContentFlowDialogFragment.setEventsListener(lockedContentFlowFragmentDetachedListener);
    }

    public void onSaveInstanceState(Bundle outState) {
        if (lockedContent.isPresent()) {
            outState.putParcelable(STATE_LOCKED_CONTENT, lockedContent.get());
        }
    }

    public void onRestoreInstanceState(Bundle savedInstanceState) {
        // getParcelable returns null when nothing was saved, which gives absent. When content was
        // pending and the dialog is still open, this instance's detach listener is attached to it,
        // so the end of the flow reaches the recreated helper.
        lockedContent = Optional.fromNullable((NickContent) savedInstanceState.getParcelable(STATE_LOCKED_CONTENT));
        if (lockedContent.isPresent()) {
            Optional<DialogFragment> lockedContentFlowDialogFragment =
                    dialogManager.getOpenDialog(lockedContentFlowNickDialog);
            if (lockedContentFlowDialogFragment.isPresent()) {
                NickMainBaseDialogFragment lockedContentFlowMainDialogFragment =
                        (NickMainBaseDialogFragment) lockedContentFlowDialogFragment.get();
                lockedContentFlowMainDialogFragment.setEventsListener(lockedContentFlowFragmentDetachedListener);
            }
        }
    }

    public void setListener(OnLockedContentFlowListener listener) {
        this.listener = listener;
    }

    void buildLockedContentDialogArgs(Bundle bundle) {
        // Written before the extender runs, so the extender's value wins if it reuses this key.
        bundle.putBoolean("NickMainBaseDialogFragment.shouldCloseAllDialogs", false);
        argumentsExtender.putInto(bundle);
    }

    private void notifyOnLockedContentReadyToBePlayed() {
        if (lockedContent.isPresent()) {
            listener.onLockedContentReadyToBePlayed(lockedContent.get());
            lockedContent = Optional.absent();
        }
    }

    private void handleValidSubscriber(TVESubscriber subscriber) {
        // Only dismisses the dialog and does not notify the listener itself; with no pending
        // content, an invalid provider or a logged-out subscriber it does nothing.
        if (lockedContent.isPresent() && TVEAuthUtil.isProviderValid(subscriber) && subscriber.isLoggedIn()) {
            Optional<DialogFragment> dialog = dialogManager.getOpenDialog(lockedContentFlowNickDialog);
            if (dialog.isPresent()) {
                dialog.get().dismiss();
            }
        }
    }

    public interface OnLockedContentFlowListener {
        void onLockedContentReadyToBePlayed(NickContent content);

        void onLockedContentFlowNotFinished();
    }
}
