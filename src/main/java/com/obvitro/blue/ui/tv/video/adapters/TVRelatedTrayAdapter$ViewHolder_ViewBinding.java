/*
 * Wires the TV related-tray view holder's views from an inflated item layout and releases them
 * again. The constructor lets the base binding fill the inherited views, then looks up each
 * TV-specific view by id. Unbind clears these fields before handing off to the base unbind, and it
 * may run only once per binding.
 */
package com.obvitro.blue.ui.tv.video.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.nick.android.nick.tv.R;
import com.obvitro.blue.ui.tv.common.views.flags.TVFullEpisodeFlagView;
import com.obvitro.blue.ui.video.adapters.BaseRelatedTrayAdapter$ViewHolder_ViewBinding;

public class TVRelatedTrayAdapter$ViewHolder_ViewBinding extends BaseRelatedTrayAdapter$ViewHolder_ViewBinding {

    /**
     * Held only until unbind and null afterwards, which is how a second unbind is detected and
     * rejected.
     */
    private TVRelatedTrayAdapter.ViewHolder target;

    public TVRelatedTrayAdapter$ViewHolder_ViewBinding(TVRelatedTrayAdapter.ViewHolder target, View source) {
        super(target, source);
        this.target = target;
        // Each lookup throws if the id is absent from source or the view has the wrong type, so
        // the item layout must contain all five views.
        target.fullEpisodeImageView = Utils.findRequiredViewAsType(source, R.id.full_episode_flag, "field 'fullEpisodeImageView'", TVFullEpisodeFlagView.class);
        target.playLockImageView = Utils.findRequiredViewAsType(source, R.id.related_tray_play_lock_image_view, "field 'playLockImageView'", ImageView.class);
        target.mainImageOverlay = Utils.findRequiredView(source, R.id.related_tray_overlay, "field 'mainImageOverlay'");
        target.titleTextView = Utils.findRequiredViewAsType(source, R.id.related_tray_item_title, "field 'titleTextView'", TextView.class);
        target.selectedTextView = Utils.findRequiredViewAsType(source, R.id.related_tray_item_now_playing, "field 'selectedTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        TVRelatedTrayAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.fullEpisodeImageView = null;
        target.playLockImageView = null;
        target.mainImageOverlay = null;
        target.titleTextView = null;
        target.selectedTextView = null;

        super.unbind();
    }
}
