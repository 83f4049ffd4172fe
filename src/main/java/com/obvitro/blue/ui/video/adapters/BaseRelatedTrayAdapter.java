/*
 * Base RecyclerView adapter for a tray of related content. It holds the items plus the selected
 * item, the highlighted item and the auth flag. Setters only change this state; callers then pick
 * a notify method, either a full rebind or a payload-tagged partial rebind that refreshes only the
 * lock icon or the highlight. Subclasses supply the item layout, the view holder and the image
 * aspect ratio. The view holders draw the selected, highlighted and locked states.
 */
package com.obvitro.blue.ui.video.adapters;

import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.common.base.Optional;
import com.nick.android.nick.tv.R;
import com.obvitro.olmec.imaging.views.NickFrescoDraweeV2View;
import com.obvitro.olmec.rest.models.NickContent;
import com.obvitro.olmec.rest.models.NickImageAspectRatio;
import com.obvitro.olmec.rest.models.NickImageSpec;
import com.obvitro.olmec.rest.utils.NickImageSpecHelper;
import com.obvitro.olmec.ui.adapters.ItemClickViewHolder;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRelatedTrayAdapter<V extends BaseRelatedTrayAdapter.ViewHolder>
        extends RecyclerView.Adapter<V> {

    /**
     * Identity-only markers passed as payloads. onBindViewHolder finds them with contains, which
     * for plain Objects means reference equality.
     */
    private static final Object PAYLOAD_HIGHLIGHTED_ITEM = new Object();
    private static final Object PAYLOAD_AUTH = new Object();

    private final String baseImageUrl;
    private final NickImageSpecHelper imageSpecHelper;

    protected List<NickContent> items = new ArrayList<>();

    protected NickContent selectedItem;
    protected NickContent highlightedItem;
    protected boolean isAuthenticated;

    private OnItemClickListener onItemClickListener;

    public BaseRelatedTrayAdapter(String baseImageUrl, NickImageSpecHelper imageSpecHelper) {
        this.baseImageUrl = baseImageUrl;
        this.imageSpecHelper = imageSpecHelper;
    }

    public void notifyItemSetChanged() {
        notifyDataSetChanged();
    }
    // triggers complete rebind
    public void notifyItemsSelectedItemChanged() {
        notifyDataSetChanged();
    }
    // triggers simple diff updates
    public void notifyItemsHighlightedItemChanged() {
        // Refreshes only the highlight on every row, without reloading images, through the payload
        // branch of onBindViewHolder.
        notifyItemRangeChanged(0, getItemCount(), PAYLOAD_HIGHLIGHTED_ITEM);
    }
    public void notifyItemsAuthChanged() {
        notifyItemRangeChanged(0, getItemCount(), PAYLOAD_AUTH);
    }

    // state changing methods
    public void addItems(List<NickContent> items) {
        // Appends without notifying, so call notifyItemSetChanged afterwards or the rows won't
        // show the new items. A null list throws from addAll.
        this.items.addAll(items);
    }
    public void setSelectedItem(NickContent selectedItem) {
        this.selectedItem = selectedItem;
    }
    public void setHighlightedItem(NickContent highlightedItem) {
        this.highlightedItem = highlightedItem;
    }
    public void setAuthenticated(boolean authenticated) {
        isAuthenticated = authenticated;
    }
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    // convenience methods that use adapter's internal state
    @Override
    public int getItemCount() {
        return items.size();
    }
    public int getHighlightedItemPosition() {
        // Returns -1 when no item equals highlightedItem, including when it is null.
        return items.indexOf(highlightedItem);
    }

    @Override
    public V onCreateViewHolder(ViewGroup parent, int viewType) {
        final View v = LayoutInflater.from(parent.getContext()).inflate(
                getRelatedTrayItemResId(), parent, false);
        // Every holder shares the one adapter-level click listener, which looks the item up at
        // click time and so follows later list changes.
        return createViewHolder(v, onItemViewClickListener);
    }

    @Override
    public void onBindViewHolder(V holder, int position, List<Object> payloads) {
        // An empty payload list means a full bind, as after notifyDataSetChanged. Otherwise only
        // the parts named by the payloads are updated, and both run if both notifications arrived
        // before the rebind.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            // partial rebind for the requested payloads only
            NickContent item = getVisibleItemAt(position);
            if (payloads.contains(PAYLOAD_AUTH)) {
                holder.updateLockIconVisibility(item, isAuthenticated);
            }
            if (payloads.contains(PAYLOAD_HIGHLIGHTED_ITEM)) {
                holder.updateHighlightedState(item, isItemHighlighted(item));
            }
        }
    }

    @Override
    public void onBindViewHolder(V holder, int position) {
        NickContent item = getVisibleItemAt(position);
        // Picks the normal image matching the subclass's aspect ratio and requests it sized to the
        // view's layout-param width and height.
        Optional<NickImageSpec> imageSpec = imageSpecHelper.fromListWithAspectRatio(
                item.images().normal(), getItemAspectRatio());
        // With no spec for this aspect ratio, the image view is cleared.
        if (imageSpec.isPresent()){
            holder.mainImageView.setImageURI(imageSpecHelper.parseURIWithSize(baseImageUrl,
                    imageSpec.get(),
                    holder.mainImageView.getLayoutParams().width,
                    holder.mainImageView.getLayoutParams().height));
        } else {
            holder.mainImageView.setImageURI((Uri) null);
        }
        // All three states are set on a full bind, so a recycled holder never keeps the previous
        // item's lock, highlight or selected state.
        holder.updateLockIconVisibility(item, isAuthenticated);
        holder.updateHighlightedState(item, isItemHighlighted(item));
        holder.updateSelectedState(item, isItemSelected(item));
    }

    // ===================================================================
    // protected abstract
    // ===================================================================

    protected abstract int getRelatedTrayItemResId();
    protected abstract V createViewHolder(View v, ItemClickViewHolder.OnItemViewClickListener itemViewClickedListener);
    protected abstract NickImageAspectRatio getItemAspectRatio();

    // ===================================================================
    // protected
    // ===================================================================

    protected NickContent getVisibleItemAt(int position) {
        return items.get(position);
    }

    // ===================================================================
    // private
    // ===================================================================

    private boolean isItemHighlighted(NickContent item) {
        // Matches by id rather than by object, so a fresh copy of the same content still counts as
        // highlighted.
        return highlightedItem != null && item.id().equals(highlightedItem.id());
    }

    private boolean isItemSelected(NickContent item) {
        return selectedItem != null  && item.id().equals(selectedItem.id());
    }

    private final ItemClickViewHolder.OnItemViewClickListener onItemViewClickListener = new ItemClickViewHolder.OnItemViewClickListener() {
        @Override
        public void onItemViewClick(int adapterPosition) {
            // Clicks are dropped until a listener is set.
            if (onItemClickListener != null) {
                onItemClickListener.onItemClicked(adapterPosition,
                        getVisibleItemAt(adapterPosition));
            }
        }
    };

    // ===================================================================
    // public static
    // ===================================================================

    public static abstract class ViewHolder extends ItemClickViewHolder {

        @BindView(R.id.related_tray_item_main_image_view)
        protected NickFrescoDraweeV2View mainImageView;

        protected ViewHolder(View itemView,
                             OnItemViewClickListener itemViewClickedListener) {
            super(itemView, itemViewClickedListener);
            ButterKnife.bind(this, itemView);
        }

        protected abstract void updateSelectedState(NickContent item, boolean isSelected);
        protected abstract void updateHighlightedState(NickContent item, boolean isNext);
        protected abstract void updateLockIconVisibility(NickContent item, boolean isAuthenticated);
    }

    public interface OnItemClickListener {
        void onItemClicked(int position, NickContent item);
    }
}
