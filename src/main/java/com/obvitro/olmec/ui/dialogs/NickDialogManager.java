package com.obvitro.olmec.ui.dialogs;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.google.common.base.Optional;
import com.google.common.base.Preconditions;
import com.google.common.base.Strings;
import com.obvitro.olmec.ui.dialogs.fragments.NickBaseDialogFragment;
import com.obvitro.olmec.ui.dialogs.fragments.NickDialogFragmentFactory;

import java.util.List;

/**
 * Wrapper for showing DialogFragments.  Use this class instead of calling
 * DialogFragment.show directly as it ensures duplicate Dialogs are not
 * being shown.
 * For details on what happens when showing an existing Dialog, see
 * {@link DialogFragment#show(android.support.v4.app.FragmentManager, String)}
 */
public class NickDialogManager {

    private final static String TAG = NickDialogManager.class.getSimpleName();

    private final NickDialogFragmentFactory dialogFragmentFactory;
    private final FragmentManager fragmentManager;

    private DismissAllDialogsListener onDismissAllDialogsListener;

    public interface DismissAllDialogsListener {
        void dismissedAllDialogs();
    }

    public NickDialogManager(NickDialogFragmentFactory dialogFragmentFactory, FragmentManager fragmentManager) {
        this.dialogFragmentFactory = Preconditions.checkNotNull(dialogFragmentFactory, TAG + " requires non-null dialog fragment factory");
        this.fragmentManager = Preconditions.checkNotNull(fragmentManager, TAG + " requires non-null fragment manager");
    }

    /**
     * Same as calling show(dialog, null).
     */
    public DialogFragment show(NickDialog dialog) {
        return show(dialog, null);
    }

    /**
     * Same as calling show(dialog, args, false)
     */
    public DialogFragment show(NickDialog dialog, Bundle args) {
        return show(dialog, args, false);
    }

    /**
     * Will check if the dialog exists in the fragment manager (by tag) before
     * calling dialog.show.
     *
     * @param dialog                      The dialog to be created and shown
     * @param args                        The bundle arguments that will be passed to the dialog fragment factory
     * @param isAllowingStateLoss Calls commit allowing state loss if needed to mitigate IllegalState exception
     * @return The newly created DialogFragment; it is not shown if one with the same tag already exists
     */
    public DialogFragment show(NickDialog dialog, Bundle args, boolean isAllowingStateLoss) {
        Preconditions.checkNotNull(dialog, "dialog must not be null");

        // The fragment is created before the duplicate check, so a fresh instance is returned even
        // when nothing new is added.
        DialogFragment df = dialogFragmentFactory.createDialog(dialog, args);
        // The tag is derived only from the id, so two dialogs with equal ids count as duplicates.
        // The "dialog" prefix is what dismissAllDialogs matches on.
        String dialogTag = "dialog" + dialog.getId();

        // display the dialog only if the tag was not found previously
        if (fragmentManager.findFragmentByTag(dialogTag) == null) {
            // commitAllowingStateLoss lets the add go through after the host saved its state,
            // where show() would throw IllegalStateException. The dialog may then be missing after
            // a restore.
            if (isAllowingStateLoss) {
                // add the dialog through a transaction that tolerates state loss
                fragmentManager.beginTransaction().add(df, dialogTag).commitAllowingStateLoss();
            } else {
                 df.show(fragmentManager, dialogTag);
            }
        }

        return df;
    }

    /**
     * Gets the open DialogFragment for the dialog.  Will
     * return an absent Optional if not currently open.
     */
    public Optional<DialogFragment> getOpenDialog(NickDialog dialog) {
        // A null dialog fails here with IllegalStateException, not NullPointerException.
        Preconditions.checkState(dialog != null);

        // Assumes whatever fragment holds a "dialog" tag is a DialogFragment; anything else throws
        // ClassCastException.
        DialogFragment df = (DialogFragment) fragmentManager.findFragmentByTag("dialog" + dialog.getId());
        return Optional.fromNullable(df);
    }

    /**
     * Will dismiss the currently open dialog.
     * Does nothing if the dialog is not currently open.
     */
    public void dismiss(NickDialog dialog) {
        Optional<DialogFragment> df = getOpenDialog(dialog);
        if (df.isPresent()) {
            df.get().dismiss();
        }
    }

    /**
     * Dismisses all visible dialogs in the fragmentManager.  Does some checking.
     */
    public void dismissAllDialogs() {
        // When the manager reports no fragment list, nothing is dismissed and the listener is not
        // notified.
        List<Fragment> fragments = fragmentManager.getFragments();
        if (fragments != null) {
            for (Fragment fragment : fragments) {
                // first check if we have a dialog fragment
                if (fragment instanceof NickBaseDialogFragment) {
                    String tag = fragment.getTag();

                    // then check of it matches our tag
                    if (!Strings.isNullOrEmpty(tag) && tag.startsWith("dialog")) {
                        NickBaseDialogFragment dialogFragment = (NickBaseDialogFragment) fragment;
                        dialogFragment.clearListeners(); // need to do this so that we don't retain further actions
                        dialogFragment.dismiss();
                    }
                }
            }
            if (onDismissAllDialogsListener != null) {
                onDismissAllDialogsListener.dismissedAllDialogs();
            }
        }
    }

}
