/*
 * Row presenter for TV lists. Focused items zoom by a small factor without dimming, headers stay
 * fully opaque at every select level, and activation follows selection. Shadows are off, and
 * headers for null items are hidden.
 */
package com.obvitro.blue.ui.tv.common.presenters;

import android.support.v17.leanback.widget.FocusHighlight;
import android.support.v17.leanback.widget.ListRowPresenter;
import android.support.v17.leanback.widget.RowHeaderPresenter;
import android.support.v17.leanback.widget.RowPresenter;

public class TVListRowPresenter extends ListRowPresenter {
	
	private final RowHeaderPresenter headerPresenter = new RowHeaderPresenter() {
		@Override
		protected void onSelectLevelChanged(RowHeaderPresenter.ViewHolder holder) {
			holder.view.setAlpha(1f);
		}
	};
	
	public TVListRowPresenter() {
		super(FocusHighlight.ZOOM_FACTOR_SMALL, false);
		setHeaderPresenter(headerPresenter);
		setSyncActivatePolicy(SYNC_ACTIVATED_TO_SELECTED);
		setShadowEnabled(false);
		headerPresenter.setNullItemVisibilityGone(true);
	}
	
	@Override
	public boolean isUsingDefaultListSelectEffect() {
		// Returning false stops the base class from applying its default select effect to each
		// item in the row.
		return false;
	}
	
	@Override
	protected void initializeRowViewHolder(RowPresenter.ViewHolder holder) {
		super.initializeRowViewHolder(holder);
		ListRowPresenter.ViewHolder rowViewHolder = (ListRowPresenter.ViewHolder) holder;
		// Draws the focused item last, so its zoomed card overlaps its neighbours instead of being
		// covered by them.
		rowViewHolder.getGridView().setFocusDrawingOrderEnabled(true);
	}
}
