/*
 * View side of the dialog pair: the fragment calls it to apply a style, configure and size the
 * window, inflate a layout by id, fill title, description and back button, and release views on
 * destroy.
 */
package com.obvitro.blue.ui.common.dialogs.fragments.mvp;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obvitro.blue.ui.common.mvp.NickView;
import com.obvitro.olmec.ui.dialogs.fragments.NickBaseDialogFragment;

public interface NickDialogFragmentView<P extends NickDialogFragmentPresenter> extends
        NickView<P> {

    void setStyle(NickBaseDialogFragment fragment, int styleId);

    void setupDialog(Dialog dialog);

    void setCustomDialogSize(Dialog dialog, int styleId);

    View onCreateView(int layoutId, LayoutInflater inflater, ViewGroup container,
                                    Bundle savedInstanceState);

    void onDestroyView();

    void setBackButtonVisibility(boolean isVisible);

    /**
     * Takes string resource ids, not text.
     */
    void setTitleText(int title);

    void setDescriptionText(int description);
}
