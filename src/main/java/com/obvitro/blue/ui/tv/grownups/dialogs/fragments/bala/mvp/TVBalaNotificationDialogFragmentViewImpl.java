/*
 * Shows the Bala notification dialog through Butter Knife bindings and forwards both button clicks
 * and back presses to the presenter. The text setters put the message, parsed as HTML, and the
 * summary into their views. The two asterisk methods add the HTML-parsed asterisk string only when
 * the summary view is non-empty, so setSummaryOfUpdatesText must run before them for any asterisk
 * to appear.
 */
package com.obvitro.blue.ui.tv.grownups.dialogs.fragments.bala.mvp;

import android.text.Html;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.common.internal.Preconditions;
import com.nick.android.nick.tv.R;
import com.obvitro.blue.ui.common.dialogs.fragments.mvp.NickDialogFragmentViewImpl;

public class TVBalaNotificationDialogFragmentViewImpl
        extends NickDialogFragmentViewImpl<TVBalaNotificationDialogFragmentPresenter>
        implements TVBalaNotificationDialogFragmentView {

    @BindView(R.id.bala_notification_message)
    protected TextView balaNotificationMessage;

    @BindView(R.id.bala_notification_summary_of_updates)
    protected TextView balaNotificationSummaryOfUpdates;

    @BindView(R.id.bala_review_updates_button)
    protected Button balaNotificationReviewUpdatesButton;

    @BindString(R.string.tv_bala_notification_asterisk_in_superscript)
    protected String asterisk;

    public TVBalaNotificationDialogFragmentViewImpl(TVBalaNotificationDialogFragmentPresenter presenter) {
        super(presenter);
    }

    /**
     * Reads the summary view's current text, so its answer depends on whether
     * setSummaryOfUpdatesText has already run.
     */
    private boolean isNotEmptyBalaNotificationSummaryText() {
        return !TextUtils.isEmpty(balaNotificationSummaryOfUpdates.getText());
    }

    @OnClick(R.id.bala_accept_updates_button)
    public void onAcceptUpdatesButtonClicked() {
        presenter.onAcceptUpdatesButtonClicked();
    }

    @OnClick(R.id.bala_review_updates_button)
    public void onReviewUpdatesButtonClicked() {
        presenter.onReviewUpdatesButtonClicked();
    }

    @Override
    public void setMessageText(String message) {
        Preconditions.checkNotNull(message, "message cannot be null");

        // A null message throws NullPointerException, while an empty one leaves the view's
        // previous text in place.
        if (!TextUtils.isEmpty(message)) {
            balaNotificationMessage.setText(Html.fromHtml(message));
        }
    }

    @Override
    public void setSummaryOfUpdatesText(String summaryOfUpdates) {
        Preconditions.checkNotNull(summaryOfUpdates, "summaryOfUpdates text cannot be null");
        balaNotificationSummaryOfUpdates.setText(summaryOfUpdates);
    }

    @Override
    public void appendAsteriskToReviewUpdatesButtonText() {
        // Skipped when the summary is empty. Each call appends again, so a button reading "Review"
        // becomes "Review*" after one call and "Review**" after two.
        if (isNotEmptyBalaNotificationSummaryText()) {
            balaNotificationReviewUpdatesButton.setText(TextUtils.concat(
                    balaNotificationReviewUpdatesButton.getText(),
                    Html.fromHtml(asterisk)));
        }
    }

    @Override
    public void prependAsteriskToSummaryOfUpdatesText() {
        Preconditions.checkNotNull(balaNotificationSummaryOfUpdates.getText(), "summaryOfUpdates text cannot be null");

        // Uses the same empty-summary guard. Concatenating keeps the asterisk's HTML styling in
        // front of the existing summary, so "Updates" becomes "*Updates".
        if (isNotEmptyBalaNotificationSummaryText()) {
            balaNotificationSummaryOfUpdates.setText(TextUtils.concat(
                    Html.fromHtml(asterisk),
                    balaNotificationSummaryOfUpdates.getText()));
        }
    }

    @Override
    protected void onBackButtonPressed() {
        presenter.onBackPressed();
    }
}
