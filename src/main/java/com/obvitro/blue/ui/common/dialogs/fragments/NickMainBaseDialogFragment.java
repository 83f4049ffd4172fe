/*
 * Base for dialog fragments that read their NickDialog description from a dialog id stored in the
 * arguments. setup builds or reuses the Dagger component, injects the model, view, manager and
 * click helpers, resolves the NickDialog and applies its cancelable flag. It runs from
 * onCreateDialog, or from onCreateView when the fragment has no dialog. The injected view then
 * styles, sizes and fills the window from the NickDialog's style, layout, title and description.
 * User actions come back through the presenter methods, which track clicks, dismiss through the
 * dialog manager or the fragment itself, and notify an optional EventsListener.
 */
package com.obvitro.blue.ui.common.dialogs.fragments;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obvitro.blue.metrics.clicks.ClickTracker;
import com.obvitro.blue.metrics.clicks.ClickableFactory;
import com.obvitro.blue.ui.common.activities.NickBaseActivity;
import com.obvitro.blue.ui.common.activities.di.NickBaseActivityComponent;
import com.obvitro.blue.ui.common.dialogs.fragments.di.NickBaseDialogFragmentComponent;
import com.obvitro.blue.ui.common.dialogs.fragments.mvp.NickDialogFragmentPresenter;
import com.obvitro.blue.ui.common.dialogs.fragments.mvp.NickDialogFragmentView;
import com.obvitro.blue.ui.common.mvp.NickModel;
import com.obvitro.olmec.ui.dialogs.NickDialog;
import com.obvitro.olmec.ui.dialogs.NickDialogId;
import com.obvitro.olmec.ui.dialogs.NickDialogManager;
import com.obvitro.olmec.ui.dialogs.fragments.NickBaseDialogFragment;
import com.obvitro.olmec.ui.utils.ViewUtils;
import javax.inject.Inject;

public abstract class NickMainBaseDialogFragment<M extends NickModel,
        V extends NickDialogFragmentView, C extends NickBaseDialogFragmentComponent>
        extends NickBaseDialogFragment implements NickDialogFragmentPresenter<M, V> {

    @Inject protected M model;
    @Inject protected V view;
    @Inject protected NickDialogManager dialogManager;
    @Inject protected ClickTracker clickTracker;
    @Inject protected ClickableFactory clickableFactory;

    private EventsListener eventsListener;
    /**
     * Built by onBuildDaggerComponent on the first setup and kept, so later setup calls inject
     * from the same component.
     */
    private C fragmentComponent;

    public void setEventsListener(EventsListener eventsListener) {
        this.eventsListener = eventsListener;
    }

    protected void setup() {
        // A component set beforehand through setDaggerComponent is used as is; otherwise the
        // hosting context must be a NickBaseActivity for this cast to work.
        if (getDaggerComponent() == null) {
            final NickBaseActivityComponent activityComponent =
                    ((NickBaseActivity) getContext()).getDaggerComponent();
            setDaggerComponent(onBuildDaggerComponent(activityComponent));
        }
        // Injection must come before anything that uses view or dialogManager, since both are null
        // until this call.
        injectDaggerComponent(fragmentComponent);
        // The arguments must hold the id under NickDialog.EXTRA_DIALOG_ID; the inherited dialog
        // field then points at that id's NickDialog.
        final NickDialogId id = (NickDialogId) getArguments().getSerializable(NickDialog.EXTRA_DIALOG_ID);
        dialog = id.dialog();
        setCancelable(dialog.isCancelable());
    }

    /**
     * Android calls this before onCreateView when the fragment shows as a dialog, so setup runs
     * here first; dialog.getStyleId() still reads the NickDialog field because the local Dialog is
     * declared after it.
     */
    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        setup();

        // Must stay before the Dialog is built so that getTheme() returns the style it sets.
        view.setStyle(this, dialog.getStyleId());
        final Dialog dialog = new Dialog(getActivity(), getTheme()) {
            /**
             * Hides the system UI again whenever the dialog regains focus.
             */
            @Override
            public void onWindowFocusChanged(boolean hasFocus) {
                super.onWindowFocusChanged(hasFocus);
                if (hasFocus) {
                    ViewUtils.hideSystemUI(getWindow());
                }
            }
        };
        view.setupDialog(dialog);

        return dialog;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                                   Bundle savedInstanceState) {
        // A dialog exists only if onCreateDialog already ran setup; an embedded fragment has no
        // dialog and needs setup here.
        if (getDialog() == null) {
            setup();
        }
        return doCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Size and hidden system bars are reapplied on every resume, and only when the fragment is
        // shown as a dialog.
        if (getDialog() != null) {
            view.setCustomDialogSize(getDialog(), dialog.getStyleId());
            ViewUtils.hideSystemUI(getDialog().getWindow());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        view.onDestroyView();
    }

    @Override
    public void onDetach() {
        if (eventsListener != null) {
            eventsListener.onFragmentDetached(dialog);
        }

        super.onDetach();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

        if (eventsListener != null) {
            // Passes this fragment's NickDialog, not the DialogInterface argument.
            eventsListener.onDismissed(this.dialog);
        }
    }

    /**
     * Cancelling goes through the dialog manager; unless the arguments turn it off, all dialogs
     * close.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        if (shouldCloseAllDialogs()) {
            dialogManager.dismissAllDialogs();
        } else {
            dialogManager.dismiss(this.dialog);
        }
    }

    /**
     * Reached from both the hardware back key and the layout's back button: the listener is told
     * first, the click is tracked as the native back button, then only this fragment is dismissed.
     */
    @Override
    public void onBackPressed() {
        if (eventsListener != null) {
            eventsListener.onBackPressed(dialog);
        }

        clickTracker.trackClick(clickableFactory.getNativeBackButtonClickable());

        dismiss();
    }

    /**
     * Tracked as the in-app back button, then closes through the dialog manager, by default every
     * open dialog.
     */
    @Override
    public void onClosePressed() {
        clickTracker.trackClick(clickableFactory.getInAppBackButtonClickable());

        if (shouldCloseAllDialogs()) {
            dialogManager.dismissAllDialogs();
        } else {
            dialogManager.dismiss(dialog);
        }
    }

    @Override
    public void onConfirmPressed() {
        if (eventsListener != null) {
            eventsListener.onConfirmPressed(dialog);
        }
    }

    @Override
    public void onKeyboardHidden() {
        // Falls back to the activity window when the fragment is embedded; the hosting context
        // must be a NickBaseActivity.
        final Dialog dialog = getDialog();
        if (dialog != null) {
            ViewUtils.hideSystemUI(getDialog().getWindow());
        } else {
            ViewUtils.hideSystemUI(((NickBaseActivity) getContext()).getWindow());
        }
    }

    public void setDaggerComponent(C fragmentComponent) {
        this.fragmentComponent = fragmentComponent;
    }

    public C getDaggerComponent() {
        return fragmentComponent;
    }

    /**
     * Needs setup to have run, since it reads the NickDialog's layout, back button flag, title and
     * description.
     */
    protected View doCreateView(LayoutInflater inflater, ViewGroup container,
                                        Bundle savedInstanceState) {
        View v = view.onCreateView(dialog.getLayoutId(), inflater, container, savedInstanceState);

        view.setBackButtonVisibility(dialog.hasBackButton());
        view.setTitleText(dialog.getTitle());
        view.setDescriptionText(dialog.getDescription());

        return v;
    }

    protected abstract void injectDaggerComponent(C fragmentComponent);

    protected abstract C onBuildDaggerComponent(NickBaseActivityComponent activityComponent);

    /**
     * The flag is true when the key is absent; setting it to false makes close and cancel dismiss
     * only this dialog.
     */
    private boolean shouldCloseAllDialogs() {
        return getArguments().getBoolean("NickMainBaseDialogFragment.shouldCloseAllDialogs",
                true);
    }

    /**
     * Every callback defaults to a no-op, so a listener overrides only the ones it needs.
     */
    public static class EventsListener {
        public void onBackPressed(NickDialog dialog) {}
        public void onConfirmPressed(NickDialog dialog) {}
        public void onDismissed(NickDialog dialog) {}
        public void onFragmentDetached(NickDialog dialog) {}
    }
}
