package com.quadafen.android.tveauthcomponent.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.quadafen.android.tveauthcomponent.R;
import com.quadafen.android.tveauthcomponent.model.MvpdExt;

import java.util.List;

/**
 * This is a TV Everywhere picker Grid-View adapter.
 */
public class TveGridAdapter extends ArrayAdapter<TveListItem> {

    private static final String LOG_TAG = TveGridAdapter.class.getSimpleName();

    private final int resource;
    private LayoutInflater mInflater;
    /**
     * The size of this list, not the position, decides how every cell's logo is scaled.
     */
    private final List<TveListItem> items;
    private PickerType pickerType;

    public TveGridAdapter(Context context, int textViewResourceId, List<TveListItem> items, PickerType pickerType) {
        super(context, textViewResourceId, items);
        this.resource = textViewResourceId;
        mInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.pickerType = pickerType;
        this.items = items;
    }

    /**
     * Reuses convertView and caches the logo view in the view's tag, so findViewById runs once per
     * inflated view.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TveListItem mvpdListItem = getItem(position);
        View view;

        if (convertView == null) {
            view = mInflater.inflate(resource, parent, false);
        } else {
            view = convertView;
        }

        ViewHolder holder = (ViewHolder) view.getTag();

        if (holder == null) {
            holder = new ViewHolder();
            holder.mvpdLogoTv = (ImageView) view.findViewById(R.id.tve_mvpd_logo);
            view.setTag(holder);
        }

        MvpdExt provider = mvpdListItem.getMvpdExt();

        // The scale factors apply to the grid item dimens. For 1 to 6 items, width is ×1.5 and
        // height ×1.33; a 100px width becomes 150px. For 7 or 8 items on tablet or landscape, only
        // height is ×1.5. Phone with 7 to 9 items gets height ×1.33. More than 9 items, or 9 items
        // on tablet or landscape, keeps the layout's size.
        if (provider != null && holder.mvpdLogoTv != null) {
            //when the size is smaller then 7 we can display the logos bigger
            switch (items.size()) {
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                    float startingWidth = getContext().getResources().getDimension(R.dimen.tve_picker_grid_item_width);
                    holder.mvpdLogoTv.getLayoutParams().width = (int) (startingWidth * 1.5); //let's up the original width size for the logo tv by a factor of 1.5
                    float startingHeight = getContext().getResources().getDimension(R.dimen.tve_picker_grid_item_height);
                    holder.mvpdLogoTv.getLayoutParams().height = (int) (startingHeight * 1.33); //let's up the original height size for the logo tv by a factor of 1.33
                    break;
                // The break here sits inside the if, so on phone cases 7 and 8 fall through to
                // case 9's phone branch.
                case 7:
                case 8:
                    if (pickerType == PickerType.TABLET || pickerType == PickerType.LANDSCAPE) {
                        startingHeight = getContext().getResources().getDimension(R.dimen.tve_picker_grid_item_height);
                        holder.mvpdLogoTv.getLayoutParams().height = (int) (startingHeight * 1.5); //let's up the original height size for the logo tv by a factor of 1.5
                        break;
                    }
                case 9:
                    if (pickerType == PickerType.TABLET || pickerType == PickerType.LANDSCAPE) {
                        break;
                    } else {
                        startingHeight = getContext().getResources().getDimension(R.dimen.tve_picker_grid_item_height);
                        holder.mvpdLogoTv.getLayoutParams().height = (int) (startingHeight * 1.33); //let's up the original height size for the logo tv by a factor of 1.33
                        break;
                    }

            }

            ImageLoader.getInstance().displayImage(provider.getPickerLogoUrl(), holder.mvpdLogoTv);
            // Content description is built from the provider id, e.g. id "xyz" gives "TVE xyz
            // Logo".
            holder.mvpdLogoTv.setContentDescription("TVE " + provider.getId() + " Logo");
        }

        return view;
    }

    static class ViewHolder {
        ImageView mvpdLogoTv;
    }

    public enum PickerType {TABLET, LANDSCAPE, PHONE}

}
