/*
 * A picker grid that fits its column count, spacing, top padding and, on wide pickers, its width
 * to a given item count. The constructor reads android:numColumns from the layout once, defaulting
 * to 3. adaptLayout counts a picker as wide when it is a tablet or landscape picker and that
 * stored value is not 3. It then applies the new layout and requests a pass. Layout params must
 * exist before adaptLayout runs, since the wide branch writes their width.
 */
package com.quadafen.android.tveauthcomponent.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.GridView;

import com.quadafen.android.tveauthcomponent.R;
import com.quadafen.android.tveauthcomponent.ui.adapters.TveGridAdapter;

public class TVEGridView extends GridView {
    /**
     * The column count from the layout XML; setNumColumns in adaptLayout does not change it, so
     * getNumOfColumns keeps returning the XML value.
     */
    private int numColumns;

    public TVEGridView(Context context) {
        super(context);
    }

    public TVEGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TVEGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TVEGridView, defStyle, 0);
        numColumns = a.getInt(R.styleable.TVEGridView_android_numColumns, 3);
        a.recycle();
    }

    public void adaptLayout(int mnosCount, TveGridAdapter.PickerType currentPickerType) {
        int rows;
        int horizontalSpacing = (int) getResources().getDimension(R.dimen.tve_picker_horizontal_spacing);
        int verticalSpacing = (int) getResources().getDimension(R.dimen.tve_picker_vertical_spacing);
        int top = (int) getResources().getDimension(R.dimen.tve_picker_grid_top_padding);

        //factor for spacing in columns: 3 on tablet/landscape layouts, 1.5 otherwise
        final double scalingFactor = (currentPickerType == TveGridAdapter.PickerType.TABLET || currentPickerType == TveGridAdapter.PickerType.LANDSCAPE) && getNumOfColumns() != 3
                ? 3 : 1.5;

        // Each case stores a value in rows that is passed to setNumColumns, so it is the column
        // count; 0, negatives and anything above 11 fall to default and get one column.
        switch (mnosCount) {
            case 1:
                rows = 1;
                setPadding(getPaddingLeft(), top, getPaddingRight(), getPaddingBottom());
                break;
            case 2:
                rows = 2;
                // Case 2 is the only one where the wide condition can make the factor 3: base
                // spacing of 10px becomes 30px on a wide picker and 15px otherwise.
                horizontalSpacing = (int) (horizontalSpacing * scalingFactor);
                verticalSpacing = (int) (verticalSpacing * scalingFactor);
                setPadding(getPaddingLeft(), top, getPaddingRight(), getPaddingBottom());

                break;
            case 3:
                if ((currentPickerType == TveGridAdapter.PickerType.TABLET || currentPickerType == TveGridAdapter.PickerType.LANDSCAPE) && getNumOfColumns() != 3) {
                    rows = 3;
                    setPadding(getPaddingLeft(), top, getPaddingRight(), getPaddingBottom());
                } else {
                    rows = 2;
                    // This branch runs only when the wide condition is false, so the factor is
                    // always 1.5 here, and the top padding is left unchanged.
                    horizontalSpacing = (int) (horizontalSpacing * scalingFactor);
                    verticalSpacing = (int) (verticalSpacing * scalingFactor);
                }
                break;
            case 4:
            case 5:
            case 6:

                // For example, 5 items on a wide picker get 3 columns with base spacing; otherwise
                // they get 2 columns with spacing scaled by 1.5.
                if ((currentPickerType == TveGridAdapter.PickerType.TABLET || currentPickerType == TveGridAdapter.PickerType.LANDSCAPE) && getNumOfColumns() != 3) {
                    rows = 3;
                } else {
                    rows = 2;
                    horizontalSpacing = (int) (horizontalSpacing * scalingFactor);
                    verticalSpacing = (int) (verticalSpacing * scalingFactor);
                }
                break;
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
                // From 7 to 11 items the spacing is never scaled: 4 columns on a wide picker, 3
                // otherwise.
                if ((currentPickerType == TveGridAdapter.PickerType.TABLET || currentPickerType == TveGridAdapter.PickerType.LANDSCAPE) && getNumOfColumns() != 3) {
                    rows = 4;
                } else {
                    rows = 3;
                }
                break;
            default:
                rows = 1;
                break;
        }

        // set the grid width manually on tablet/landscape layouts
        if ((currentPickerType == TveGridAdapter.PickerType.TABLET || currentPickerType == TveGridAdapter.PickerType.LANDSCAPE) && getNumOfColumns() != 3) {
            int gridItemWidth = (int) getResources().getDimension(R.dimen.tve_picker_grid_item_width);
            // Width is the item width times the columns, plus the gaps between them, plus
            // horizontal padding; items of 100px in 3 columns with 10px spacing and no padding
            // give 320px.
            this.getLayoutParams().width = gridItemWidth * rows + horizontalSpacing * (rows - 1) + getPaddingLeft() + getPaddingRight();
        }

        setHorizontalSpacing(horizontalSpacing);
        setVerticalSpacing(verticalSpacing);
        setNumColumns(rows);
        // Spacing, column count and any new width are set first, then one layout pass is requested
        // so they all take effect.
        requestLayout();
    }

    public int getNumOfColumns() {
        return numColumns;
    }
}
