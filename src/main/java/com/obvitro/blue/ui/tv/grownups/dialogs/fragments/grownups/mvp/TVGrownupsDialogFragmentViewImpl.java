/*
 * Renders the grown-ups dialog as a window at the trailing edge, with a version label, a provider
 * logo beside a "signed in" label, and a RecyclerView menu backed by an injected adapter.
 * onCreateView uses the bound fields right after its super call, so it relies on binding being
 * complete by then. Each menu change first edits the adapter's data and then sends the matching
 * RecyclerView notification for the same index.
 */
package com.obvitro.blue.ui.tv.grownups.dialogs.fragments.grownups.mvp;

import android.app.Dialog;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;

import com.nick.android.nick.tv.R;
import com.obvitro.blue.ui.common.dialogs.fragments.mvp.NickDialogFragmentViewImpl;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.grownups.menu.SettingsMenuAdapter;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.grownups.menu.item.SettingsMenuItem;
import com.obvitro.olmec.imaging.views.NickFrescoDraweeV2View;

import java.util.List;

public class TVGrownupsDialogFragmentViewImpl extends NickDialogFragmentViewImpl<TVGrownupsDialogFragmentPresenter> implements TVGrownupsDialogFragmentView {

    @BindView(R.id.tv_grownups_dialog_version_number_text_view) protected TextView versionNumberTextView;
    @BindView(R.id.tv_grownups_signed_in_text_view) protected TextView signedInWithTextView;
    @BindView(R.id.tv_grownups_provider_logo) protected NickFrescoDraweeV2View providerLogoView;
    @BindView(R.id.tv_settings_menu) protected RecyclerView menuList;
    @BindView(R.id.tv_settings_menu_progress_bar) protected ProgressBar progressBar;
    @BindString(R.string.tv_grownups_version_prefix) protected String versionPrefix;
    private final SettingsMenuAdapter menuAdapter;

    /**
     * A unique object sent as the change payload by updateMenuItemAtPosition; RecyclerView hands
     * non-empty payloads to the adapter's bind call for a partial update, and this marker can only
     * be recognised by identity.
     */
    private static final Object PAYLOAD_ONLY_INVALIDATE_TEXT = new Object();

    public TVGrownupsDialogFragmentViewImpl(TVGrownupsDialogFragmentPresenter presenter, SettingsMenuAdapter settingsMenuAdapter) {
        super(presenter);
        this.menuAdapter = settingsMenuAdapter;
    }

    @Override
    public void setupDialog(Dialog dialog) {
        super.setupDialog(dialog);
        // Gravity.END puts the window at the trailing edge, which is the right side in
        // left-to-right layouts.
        dialog.getWindow().setGravity(Gravity.END);
    }

    @Override
    public View onCreateView(@LayoutRes int layoutId, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(layoutId, inflater, container, savedInstanceState);

        int colorFilterColor = ContextCompat.getColor(view.getContext(), R.color.tv_grownups_provider_logo_color);
        // SRC_ATOP paints the colour over the logo's opaque pixels and leaves transparent areas
        // alone, so any logo image draws in this single colour.
        PorterDuffColorFilter colorFilter = new PorterDuffColorFilter(colorFilterColor, PorterDuff.Mode.SRC_ATOP);
        providerLogoView.setNormalColorFilter(colorFilter);
        // RecyclerView lays out no items until it has a layout manager, so this is set before the
        // adapter is attached.
        menuList.setLayoutManager(new LinearLayoutManager(view.getContext()));
        menuList.setAdapter(menuAdapter);

        return view;
    }

    @Override
    public void setVersionNumber(String versionNumber) {
        // If the prefix resource were "Version " and versionNumber "3.1", the label would read
        // "Version 3.1"; Java string concatenation turns a null versionNumber into the text
        // "null".
        versionNumberTextView.setText(versionPrefix + versionNumber);
    }

    @Override
    public void showMenuItems(List<SettingsMenuItem> settingsMenuItems) {
        menuAdapter.setData(settingsMenuItems);
    }

    @Override
    public void hideLoading() {
        // INVISIBLE keeps the bar's space in the layout, unlike GONE, so the surrounding views do
        // not move.
        progressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void addMenuItemAtPosition(SettingsMenuItem settingsMenuItem, int index) {
        menuAdapter.addItem(settingsMenuItem, index);
        // The notification follows the data change and uses the same index, keeping RecyclerView's
        // item count and positions in step with the adapter.
        menuAdapter.notifyItemInserted(index);
    }

    @Override
    public void updateMenuItemAtPosition(SettingsMenuItem settingsMenuItem, int index) {
        menuAdapter.replaceItem(settingsMenuItem, index);
        // The entry at index is replaced in place, so only a change is signalled, not an insert or
        // a move.
        menuAdapter.notifyItemChanged(index, PAYLOAD_ONLY_INVALIDATE_TEXT);
    }

    @Override
    public void showProviderLogo(Uri uri) {
        // The label and the logo are always shown and hidden together; hiding uses INVISIBLE, so
        // the layout keeps their space.
        signedInWithTextView.setVisibility(View.VISIBLE);
        providerLogoView.setVisibility(View.VISIBLE);
        providerLogoView.setImageURI(uri);
    }

    @Override
    public void hideProviderLogo() {
        signedInWithTextView.setVisibility(View.INVISIBLE);
        providerLogoView.setVisibility(View.INVISIBLE);
    }
}
