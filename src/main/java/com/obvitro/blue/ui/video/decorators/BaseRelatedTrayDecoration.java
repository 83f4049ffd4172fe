/*
 * Adds pixel margins around each related-tray item. The first item gets its own left margin and
 * the others a standard one. Only the last item gets a right margin. Every item gets the same top
 * and bottom margins. Subclasses supply the dimension resource ids.
 */
package com.obvitro.blue.ui.video.decorators;

import android.content.res.Resources;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class BaseRelatedTrayDecoration extends RecyclerView.ItemDecoration {

    private final int leftFirst;
    private final int left;
    private final int top;
    private final int bottom;
    private final int rightLast;

    /**
     * The abstract id getters are called from this constructor, so overrides must not read
     * subclass fields, which are not yet initialized here.
     */
    public BaseRelatedTrayDecoration(Resources resources) {
        leftFirst = resources.getDimensionPixelSize(getLeftFirstMarginId());
        left = resources.getDimensionPixelSize(getLeftMarginId());
        top = resources.getDimensionPixelSize(getTopMarginId());
        bottom = resources.getDimensionPixelSize(getBottomMarginId());
        rightLast = resources.getDimensionPixelSize(getRightLastMarginId());
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int adapterPosition = parent.getChildAdapterPosition(view);
        outRect.left = adapterPosition == 0 ? leftFirst : left;
        outRect.top = top;
        // With five items, position 4 gets rightLast and the others 0. A single item is both first
        // and last, so it gets leftFirst and rightLast.
        outRect.right = adapterPosition == parent.getAdapter().getItemCount() - 1 ? rightLast : 0;
        outRect.bottom = bottom;
    }

    protected abstract int getLeftFirstMarginId();
    protected abstract int getLeftMarginId();
    protected abstract int getTopMarginId();
    protected abstract int getBottomMarginId();
    protected abstract int getRightLastMarginId();
}
