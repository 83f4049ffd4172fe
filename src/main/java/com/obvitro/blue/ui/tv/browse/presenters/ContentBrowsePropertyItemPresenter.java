/*
 * Supplies PropertyCardView as the card for the shared property item presenter, which does all the
 * image binding; this class only picks the view type.
 */
package com.obvitro.blue.ui.tv.browse.presenters;

import android.content.Context;

import com.obvitro.blue.ui.tv.common.views.PropertyCardView;
import com.obvitro.olmec.rest.utils.NickImageSpecHelper;

public class ContentBrowsePropertyItemPresenter extends TVAbstractContentBrowsePropertyItemPresenter<PropertyCardView> {

    public ContentBrowsePropertyItemPresenter(String baseImageUrl, NickImageSpecHelper imageSpecHelper) {
        super(baseImageUrl, imageSpecHelper);
    }

    @Override
    PropertyCardView createCardView(Context context) {
        return new PropertyCardView(context);
    }

}
