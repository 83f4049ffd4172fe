/*
 * Android view for the more-episodes dialog: it shows or hides three bound containers and turns
 * button clicks into presenter calls. The start-flow button is wired through ButterKnife's
 * @OnClick, while the reload button is wired by hand in bindReloadButton, since it is looked up in
 * rootView only when that method runs. The success path builds a custom top-right toast holding
 * the provider name.
 */
package com.obvitro.blue.ui.tv.grownups.dialogs.fragments.more_episodes.mvp;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.nick.android.nick.tv.R;
import com.obvitro.blue.ui.common.dialogs.fragments.mvp.NickDialogFragmentViewImpl;

public class TVMoreEpisodesDialogFragmentViewImpl
        extends NickDialogFragmentViewImpl<TVMoreEpisodesDialogFragmentPresenter>
        implements TVMoreEpisodesDialogFragmentView {

    /**
     * Wraps the start-flow button; it is hidden both when the flow is hidden and when
     * authorization fails.
     */
    @BindView(R.id.tv_start_tve_flow_container)
    protected FrameLayout startTveFlowContainer;

    /**
     * Holds the embedded sign-in fragment; only the no-authorization state hides it.
     */
    @BindView(R.id.tve_fragment_holder)
    protected FrameLayout tveFragmentHolder;

    @BindView(R.id.tv_more_episodes_flow_no_auth_z_text)
    protected TextView noAuthZText;

    public TVMoreEpisodesDialogFragmentViewImpl(TVMoreEpisodesDialogFragmentPresenter presenter) {
        super(presenter);
    }

    /**
     * Looks up the reload button in rootView when called, so it must run after that button is part
     * of the inflated hierarchy. Calling it again replaces the earlier listener.
     */
    @Override
    public void bindReloadButton() {
        rootView.findViewById(R.id.tve_clientless_reload)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.onReloadClicked();
                    }
                });
    }

    @Override
    public void hideStartFlowView() {
        startTveFlowContainer.setVisibility(View.GONE);
    }

    @Override
    public void showNoAuthZMessage() {
        // Shows the message and hides both the start-flow container and the fragment holder, so
        // only the message stays visible.
        noAuthZText.setVisibility(View.VISIBLE);
        startTveFlowContainer.setVisibility(View.GONE);
        tveFragmentHolder.setVisibility(View.GONE);
    }

    @Override
    public void showSuccessText(String providerName) {
        LayoutInflater inflater = LayoutInflater.from(rootView.getContext());
        // The toast layout is inflated against the success-text container from rootView, and the
        // text view is then searched for inside the returned view.
        View layout = inflater.inflate(R.layout.tv_tve_login_success_view, (ViewGroup) rootView.findViewById(R.id.tv_tve_login_success_text_container));
        // Inserts providerName into the format string resource, giving the sentence the toast
        // displays.
        String formatted = rootView.getResources().getString(R.string.tv_start_tve_flow_success_message, providerName);
        final TextView text = (TextView) layout.findViewById(R.id.tv_tve_login_success_text);
        text.setText(formatted);

        Toast toast = new Toast(rootView.getContext());
        // Anchors the toast to the top-right corner with zero x and y offsets.
        toast.setGravity(Gravity.TOP | Gravity.RIGHT, 0, 0);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(layout);
        toast.show();
    }

    /**
     * Bound by the ButterKnife binding class below, which routes taps through a debouncing
     * listener before they reach the presenter.
     */
    @OnClick(R.id.tv_start_tve_flow_button)
    protected void onStartTveFlowButtonClicked() {
        presenter.onStartTveFlowButtonClicked();
    }
}
