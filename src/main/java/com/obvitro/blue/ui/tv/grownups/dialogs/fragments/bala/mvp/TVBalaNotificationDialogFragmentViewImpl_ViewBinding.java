/*
 * Butter Knife binding for the Bala view. The constructor finds each required view by id in
 * source, fills the target's fields and the asterisk string, and hooks both buttons to the
 * target's click methods. unbind reverses all of this and may run only once; a second call throws
 * IllegalStateException.
 */
package com.obvitro.blue.ui.tv.grownups.dialogs.fragments.bala.mvp;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nick.android.nick.tv.R;
import com.obvitro.blue.ui.common.dialogs.fragments.mvp.NickDialogFragmentViewImpl_ViewBinding;

public class TVBalaNotificationDialogFragmentViewImpl_ViewBinding
        extends NickDialogFragmentViewImpl_ViewBinding {
    /**
     * Kept so that unbind can clear the target's fields; it is set to null on unbind to mark the
     * bindings as cleared.
     */
    private TVBalaNotificationDialogFragmentViewImpl target;

    /**
     * These views are held only so that unbind can remove their click listeners.
     */
    private View reviewUpdatesButtonView;
    private View acceptUpdatesButtonView;

    public TVBalaNotificationDialogFragmentViewImpl_ViewBinding(final TVBalaNotificationDialogFragmentViewImpl target, View source) {
        super(target, source);
        this.target = target;

        // Throws IllegalStateException if the id is missing from the layout or the view is not a
        // TextView; the message names the field.
        target.balaNotificationMessage = Utils.findRequiredViewAsType(source, R.id.bala_notification_message, "field 'balaNotificationMessage'", TextView.class);
        target.balaNotificationSummaryOfUpdates = Utils.findRequiredViewAsType(source, R.id.bala_notification_summary_of_updates, "field 'balaNotificationSummaryOfUpdates'", TextView.class);

        // The review button backs both a field and a click method, so it is looked up once and
        // then cast to Button for the field.
        reviewUpdatesButtonView = Utils.findRequiredView(source, R.id.bala_review_updates_button, "field 'balaNotificationReviewUpdatesButton' and method 'onReviewUpdatesButtonClicked'");
        target.balaNotificationReviewUpdatesButton = Utils.castView(reviewUpdatesButtonView, R.id.bala_review_updates_button, "field 'balaNotificationReviewUpdatesButton'", Button.class);
        // DebouncingOnClickListener drops repeat clicks until the main thread re-enables it, so a
        // quick double press reaches the target only once.
        reviewUpdatesButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onReviewUpdatesButtonClicked();
            }
        });

        acceptUpdatesButtonView = Utils.findRequiredView(source, R.id.bala_accept_updates_button, "method 'onAcceptUpdatesButtonClicked'");
        acceptUpdatesButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onAcceptUpdatesButtonClicked();
            }
        });

        Context context = source.getContext();
        // Reads the raw string from the source view's resources; the view parses it as HTML when
        // it uses it.
        target.asterisk = context.getResources().getString(R.string.tv_bala_notification_asterisk_in_superscript);
    }

    @Override
    public void unbind() {
        TVBalaNotificationDialogFragmentViewImpl target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.balaNotificationMessage = null;
        target.balaNotificationSummaryOfUpdates = null;
        target.balaNotificationReviewUpdatesButton = null;

        // Detaching the listeners stops later clicks from calling into a target whose view fields
        // are now null.
        reviewUpdatesButtonView.setOnClickListener(null);
        reviewUpdatesButtonView = null;
        acceptUpdatesButtonView.setOnClickListener(null);
        acceptUpdatesButtonView = null;

        super.unbind();
    }
}
