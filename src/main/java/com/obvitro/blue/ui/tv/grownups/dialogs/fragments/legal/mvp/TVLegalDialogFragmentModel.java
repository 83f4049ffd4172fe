/*
 * Contract for loading the legal screen: fetchItems lists the sections, fetchContentFor loads one
 * section's text, and results arrive through Callback, whose delivery can be paused and resumed.
 */
package com.obvitro.blue.ui.tv.grownups.dialogs.fragments.legal.mvp;

import com.obvitro.blue.ui.common.mvp.NickModel;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.legal.TVLegalArticle;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.legal.TVLegalItem;

import java.util.List;

public interface TVLegalDialogFragmentModel extends NickModel {
    interface Callback {
        void onFetchItemsSuccess(List<TVLegalItem> items);
        void onFetchContentSuccess(TVLegalArticle article);
        void onFetchContentFailed();
    }

    void fetchItems();
    void fetchContentFor(TVLegalItem item);
    void resumeCallbackInvocations();
    void pauseCallbackInvocations();
    void cleanup();

}
