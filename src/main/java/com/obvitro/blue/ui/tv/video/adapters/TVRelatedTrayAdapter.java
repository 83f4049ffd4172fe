/*
 * Feeds the TV video player's related tray, binding each NickContent to a 16:9 item card. Each
 * card has a title, a full-episode flag, a lock icon, a now-playing label, and a highlight state
 * that tints the title and animates the card's scale. Adding items and selecting an item first run
 * the base adapter's logic, then pass the adapter's own item list to a
 * TVRelatedTrayAdapterSelectedItemHandler, which may edit that list in place. Next and previous
 * lookups step one position away from the highlighted item, so a caller can move the highlight
 * through the tray.
 */
package com.obvitro.blue.ui.tv.video.adapters;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.res.Resources;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.common.base.Optional;
import com.nick.android.nick.tv.R;
import com.obvitro.blue.ui.tv.common.views.flags.TVFullEpisodeFlagView;
import com.obvitro.blue.ui.video.adapters.BaseRelatedTrayAdapter;
import com.obvitro.olmec.rest.models.NickContent;
import com.obvitro.olmec.rest.models.NickContentType;
import com.obvitro.olmec.rest.models.NickImageAspectRatio;
import com.obvitro.olmec.rest.utils.NickImageSpecHelper;
import com.obvitro.olmec.ui.adapters.ItemClickViewHolder;

import java.util.List;

public class TVRelatedTrayAdapter extends BaseRelatedTrayAdapter<TVRelatedTrayAdapter.ViewHolder> {

    private static final NickImageAspectRatio ITEM_ASPECT_RATIO = NickImageAspectRatio.x16x9;
    private final float selectedItemScale;
    private final float normalItemScale;
    private final TVRelatedTrayAdapterSelectedItemHandler selectedItemHandler;

    public TVRelatedTrayAdapter(String baseImageUrl, Resources resources,
                                NickImageSpecHelper imageSpecHelper, TVRelatedTrayAdapterSelectedItemHandler selectedItemHandler) {
        super(baseImageUrl, imageSpecHelper);
        // getFraction with base and pbase of 1 returns the resource's fraction unchanged, so a
        // value of 110% yields a scale of 1.1.
        selectedItemScale = resources.getFraction(
                R.fraction.tv_video_player_related_tray_item_scale_selected, 1, 1);
        normalItemScale = resources.getFraction(
                R.fraction.tv_video_player_related_tray_item_scale_normal, 1, 1);
        this.selectedItemHandler = selectedItemHandler;
    }

    /**
     * Looks one step past the highlighted position: with five items and item 3 highlighted it
     * returns item 4, and with item 4 highlighted position 5 is not below 5, so the result is
     * absent.
     */
    public Optional<NickContent> getNextItemToHighlight() {
        int nextPosition = getHighlightedItemPosition() + 1;
        return (nextPosition < getItemCount()) ?
                Optional.of(items.get(nextPosition)) : Optional.<NickContent>absent();
    }

    /**
     * Mirrors the next lookup: from position 0 the previous position is -1, so the result is
     * absent.
     */
    public Optional<NickContent> getPreviousItemToHighlight() {
        int previousPosition = getHighlightedItemPosition() - 1;
        return (previousPosition >= 0) ?
                Optional.of(items.get(previousPosition)) : Optional.<NickContent>absent();
    }

    @Override
    public void addItems(List<NickContent> items) {
        super.addItems(items);
        // Runs after super, so the handler sees the combined list including the new batch and can
        // remove the currently selected item from it.
        selectedItemHandler.onItemsAdded(this.items, items);
    }

    @Override
    public void setSelectedItem(NickContent selectedItem) {
        super.setSelectedItem(selectedItem);
        // The handler receives this.items itself and may edit it in place; the implementation in
        // this package puts the previously selected item back at its old index and removes the new
        // one, so the bound list can differ from what was added.
        selectedItemHandler.onItemSelected(this.items, selectedItem);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        NickContent item = items.get(position);
        holder.titleTextView.setText(item.shortTitle());
        // INVISIBLE rather than GONE keeps the flag's space, so titles line up whether or not an
        // item is an episode.
        holder.fullEpisodeImageView.setVisibility( (NickContentType.EPISODE == item.type() ? View.VISIBLE : View.INVISIBLE) );
    }

    @Override
    public NickImageAspectRatio getItemAspectRatio() {
        return ITEM_ASPECT_RATIO;
    }

    @Override
    protected int getRelatedTrayItemResId() {
        return R.layout.tv_video_player_related_tray_item;
    }

    @Override
    protected TVRelatedTrayAdapter.ViewHolder createViewHolder(View view, ItemClickViewHolder.OnItemViewClickListener clickListener) {
        return new ViewHolder(view, clickListener, selectedItemScale, normalItemScale);
    }

    public static class ViewHolder extends BaseRelatedTrayAdapter.ViewHolder {

        @BindView(R.id.full_episode_flag) protected TVFullEpisodeFlagView fullEpisodeImageView;
        @BindView(R.id.related_tray_play_lock_image_view) protected ImageView playLockImageView;
        @BindView(R.id.related_tray_overlay) protected View mainImageOverlay;
        @BindView(R.id.related_tray_item_title) protected TextView titleTextView;
        @BindView(R.id.related_tray_item_now_playing) protected TextView selectedTextView;

        private final float selectedItemScale;
        private final float normalItemScale;

        public ViewHolder(View itemView, ItemClickViewHolder.OnItemViewClickListener itemClickListener,
                          float selectedItemScale, float normalItemScale) {
            super(itemView, itemClickListener);
            this.selectedItemScale = selectedItemScale;
            this.normalItemScale = normalItemScale;
        }

        @Override
        protected void updateLockIconVisibility(NickContent item, boolean isAuthenticated) {
            // The lock shows only for auth-required content when the user is not authenticated;
            // otherwise GONE removes it from the layout.
            playLockImageView.setVisibility( (item.authRequired() && !isAuthenticated ? View.VISIBLE : View.GONE) );
        }

        @Override
        protected void updateHighlightedState(NickContent item, boolean isHighlighted) {
            // Starts from the normal look and switches scale, overlay and title colours only when
            // highlighted, so an unhighlighted rebind resets a recycled holder to the normal look.
            float scale = normalItemScale;
            int titleBackgroundRes = R.color.tv_video_player_related_tray_item_title_background_color;
            int titleTextColorRes = R.color.tv_video_player_related_tray_item_title_text_color;
            mainImageOverlay.setVisibility(View.INVISIBLE);
            if (isHighlighted) {
                mainImageOverlay.setVisibility(View.VISIBLE);
                scale =  selectedItemScale;
                titleBackgroundRes = R.color.tv_video_player_related_tray_item_title_background_color_selected;
                titleTextColorRes = R.color.tv_video_player_related_tray_item_title_text_color_selected;
            }

            int titleBackground = ContextCompat.getColor(mainImageOverlay.getContext(), titleBackgroundRes);
            int titleTextColor = ContextCompat.getColor(mainImageOverlay.getContext(), titleTextColorRes);
            titleTextView.setBackgroundColor(titleBackground);
            titleTextView.setTextColor(titleTextColor);
            updateHolderScale(scale);
        }

        @Override
        protected void updateSelectedState(NickContent item, boolean isSelected) {
            selectedTextView.setVisibility( (isSelected ? View.VISIBLE : View.INVISIBLE) );
        }

        private void updateHolderScale(float scale) {
            // Animates only when the target differs from the current X scale, so rebinding a
            // holder already at that scale starts no new 100 ms animation; X and Y always receive
            // the same value.
            if (scale != itemView.getScaleX()) {
                PropertyValuesHolder pvhScaleX = PropertyValuesHolder.ofFloat("scaleX", scale);
                PropertyValuesHolder pvhScaleY = PropertyValuesHolder.ofFloat("scaleY", scale);
                ObjectAnimator.ofPropertyValuesHolder(itemView, pvhScaleX, pvhScaleY)
                        .setDuration(100)
                        .start();
            }
        }
    }

}
