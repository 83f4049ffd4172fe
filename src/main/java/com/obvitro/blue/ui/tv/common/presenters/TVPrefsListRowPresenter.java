/*
 * Row presenter for the preferences row that keeps the parent's focus and header behaviour but
 * removes the grid's padding and the horizontal gap between items.
 */
package com.obvitro.blue.ui.tv.common.presenters;

import android.support.v17.leanback.widget.HorizontalGridView;
import android.support.v17.leanback.widget.ListRowPresenter;
import android.support.v17.leanback.widget.RowPresenter;

public class TVPrefsListRowPresenter extends TVListRowPresenter {

	@Override
	protected void initializeRowViewHolder(RowPresenter.ViewHolder holder) {
		// Calling super first keeps the focus drawing order that TVListRowPresenter sets on the
		// grid.
		super.initializeRowViewHolder(holder);
		ListRowPresenter.ViewHolder rowViewHolder = (ListRowPresenter.ViewHolder) holder;
		HorizontalGridView rowView = rowViewHolder.getGridView();
		rowView.setPadding(0, 0, 0, 0);
		rowView.setHorizontalMargin(0);
	}
}
