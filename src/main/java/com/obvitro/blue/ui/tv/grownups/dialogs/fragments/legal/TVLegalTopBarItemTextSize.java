package com.obvitro.blue.ui.tv.grownups.dialogs.fragments.legal;

import android.content.res.Resources;
import android.text.TextPaint;

import com.nick.android.nick.tv.R;

import java.util.List;

/**
 * Reads the top-bar item text size in density-independent units, for example 36 px at density 2.0
 * gives 18.
 */
public class TVLegalTopBarItemTextSize {
    private final Resources resources;

    public TVLegalTopBarItemTextSize(Resources resources) {
        this.resources = resources;
    }

    /**
     * Divides the pixel dimension by the display density. The result depends only on resources,
     * not on the items or the paint passed in.
     */
    public float getTvLegalTopBarItemTextSize(List<TVLegalItem> items, TextPaint textPaint) {
        return resources.getDimension(R.dimen.tv_legal_dialog_top_bar_button_text_size) / resources.getDisplayMetrics().density;
    }

}
