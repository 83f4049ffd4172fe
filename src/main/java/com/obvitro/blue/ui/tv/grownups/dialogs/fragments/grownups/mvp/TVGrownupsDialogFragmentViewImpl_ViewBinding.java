/*
 * Butterknife binding for the dialog view. The constructor finds each required view by id under
 * the source view, stores it in the target's fields, and reads the version prefix string. unbind
 * clears those fields and then lets the parent binding clear its own.
 */
package com.obvitro.blue.ui.tv.grownups.dialogs.fragments.grownups.mvp;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.nick.android.nick.tv.R;
import com.obvitro.blue.ui.common.dialogs.fragments.mvp.NickDialogFragmentViewImpl_ViewBinding;
import com.obvitro.olmec.imaging.views.NickFrescoDraweeV2View;

public class TVGrownupsDialogFragmentViewImpl_ViewBinding extends NickDialogFragmentViewImpl_ViewBinding {
    private TVGrownupsDialogFragmentViewImpl target;

    @UiThread
    public TVGrownupsDialogFragmentViewImpl_ViewBinding(TVGrownupsDialogFragmentViewImpl target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout or the view has
        // another type; the quoted field name appears in that error.
        target.versionNumberTextView = Utils.findRequiredViewAsType(source, R.id.tv_grownups_dialog_version_number_text_view, "field 'versionNumberTextView'", TextView.class);
        target.providerLogoView = Utils.findRequiredViewAsType(source, R.id.tv_grownups_provider_logo, "field 'providerLogoView'", NickFrescoDraweeV2View.class);
        target.signedInWithTextView = Utils.findRequiredViewAsType(source, R.id.tv_grownups_signed_in_text_view, "field 'signedInWithTextView'", TextView.class);
        target.menuList = Utils.findRequiredViewAsType(source, R.id.tv_settings_menu, "field 'menuList'", RecyclerView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.tv_settings_menu_progress_bar, "field 'progressBar'", ProgressBar.class);

        Context context = source.getContext();
        // Filled from resources at bind time to serve the @BindString field, so the prefix is read
        // once per bind.
        target.versionPrefix = context.getResources().getString(R.string.tv_grownups_version_prefix);
    }

    @Override
    @CallSuper
    public void unbind() {
        TVGrownupsDialogFragmentViewImpl target = this.target;
        if (target == null) {
            // A repeat unbind fails fast here, because the first call set target to null.
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Clearing target first sends any later call into the guard above; the view fields are
        // nulled so the target stops referencing the view tree.
        this.target = null;
        target.versionNumberTextView = null;
        target.providerLogoView = null;
        target.signedInWithTextView = null;
        target.menuList = null;
        target.progressBar = null;

        super.unbind();
    }
}
