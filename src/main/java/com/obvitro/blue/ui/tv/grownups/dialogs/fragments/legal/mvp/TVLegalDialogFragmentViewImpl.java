/*
 * Renders the legal dialog: a horizontal top bar of items backed by TVLegalTopBarAdapter, the
 * legal text view, a tracking opt-out switch and an error view. Switch changes go to the
 * presenter's updateTrackingOptOutState. When the legal text gains focus, its D-pad neighbours are
 * pointed at the top-bar items so the remote can move back to the tabs.
 */
package com.obvitro.blue.ui.tv.grownups.dialogs.fragments.legal.mvp;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnFocusChange;

import com.nick.android.nick.tv.R;
import com.obvitro.blue.ui.common.dialogs.fragments.mvp.NickDialogFragmentViewImpl;
import com.obvitro.blue.ui.common.views.legal.NickLegalView;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.legal.TVLegalItem;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.legal.TVLegalTopBarAdapter;

import java.util.List;

public class TVLegalDialogFragmentViewImpl extends NickDialogFragmentViewImpl<TVLegalDialogFragmentPresenter> implements TVLegalDialogFragmentView {

    @BindView(R.id.tv_legal_top_bar) protected RecyclerView topBar;
    @BindView(R.id.tv_legal_top_bar_background) protected View topBarBackground;
    @BindView(R.id.legal_view) protected NickLegalView legalView;
    @BindView(R.id.tv_legal_tracking_container) protected View trackingContainer;
    @BindView(R.id.tv_legal_tracking_switch) protected SwitchCompat trackingSwitch;
    @BindView(R.id.tv_legal_error_view) protected View errorView;

    private final TVLegalTopBarAdapter adapter;

    public TVLegalDialogFragmentViewImpl(TVLegalDialogFragmentPresenter presenter,
                                         TVLegalTopBarAdapter adapter) {
        super(presenter);
        this.adapter = adapter;
    }

    @Override
    public View onCreateView(@LayoutRes int layoutId, LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Bound fields such as topBar are used right after this call, so the base class must have
        // inflated and bound the layout by then.
        View rootView = super.onCreateView(layoutId, inflater, container, savedInstanceState);
        adapter.setup();
        topBar.setAdapter(adapter);
        // Horizontal and not reversed, so the top bar lays items out left to right in the order
        // passed to setTobBar.
        topBar.setLayoutManager(new LinearLayoutManager(rootView.getContext(),
                LinearLayoutManager.HORIZONTAL, false));
        return rootView;
    }

    @SuppressWarnings("unused")
    @OnFocusChange
    protected void onLegalViewFocusChanged(View view, boolean hasFocus) {
        // The ids are refreshed only when focus is gained, so up returns to the tab selected at
        // that moment and left or right go to the adapter's neighbouring items; losing focus
        // leaves the last ids in place.
        if (hasFocus) {
            view.setNextFocusUpId(adapter.getSelectedViewId());
            view.setNextFocusLeftId(adapter.getPrevItemViewId());
            view.setNextFocusRightId(adapter.getNextItemViewId());
        }
    }

    @Override
    public void setTobBar(List<TVLegalItem> items) {
        adapter.setData(items);
    }

    @Override
    public void setTrackingToggle(boolean optedOut) {
        // setChecked fires the switch's change listener when the state actually changes, so this
        // also calls updateTrackingOptOutState on the presenter.
        trackingSwitch.setChecked(optedOut);
    }

    @Override
    public void showError() {
        // The error state hides the top bar and the legal text; nothing in this class shows them
        // again.
        hideTopBar();
        legalView.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
    }

    @Override
    public NickLegalView getLegalView() {
        return legalView;
    }

    @Override
    public View getTrackingView() {
        return trackingContainer;
    }

    @OnCheckedChanged
    public void onTrackingSwitchToggled(boolean isChecked) {
        presenter.updateTrackingOptOutState(isChecked);
    }

    private void hideTopBar() {
        topBarBackground.setVisibility(View.GONE);
        topBar.setVisibility(View.GONE);
    }
}
