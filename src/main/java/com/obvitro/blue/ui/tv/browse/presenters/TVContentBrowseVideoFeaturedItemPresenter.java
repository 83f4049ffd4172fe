/*
 * Video card variant for featured rows. It creates a TVVideoFeaturedCardView and prefers the
 * content's copy text as the title, falling back to the base short title. Its nested provider
 * gives the bind both the normal and the featured image specs, normal ones first.
 */
package com.obvitro.blue.ui.tv.browse.presenters;

import android.content.Context;

import com.obvitro.blue.ui.tv.common.views.TVVideoCardView;
import com.obvitro.blue.ui.tv.common.views.TVVideoFeaturedCardView;
import com.obvitro.olmec.extra.TextUtils;
import com.obvitro.olmec.rest.models.NickContent;
import com.obvitro.olmec.rest.models.NickContentImages;
import com.obvitro.olmec.rest.models.NickImageSpec;
import com.obvitro.olmec.rest.utils.NickImageSpecHelper;

import java.util.ArrayList;
import java.util.List;

public class TVContentBrowseVideoFeaturedItemPresenter extends TVContentBrowseVideoItemPresenter {

    public TVContentBrowseVideoFeaturedItemPresenter(NickImageSpecHelper imageSpecHelper,
                                                     String baseImageUrl,
                                                     int modelType,
                                                     ImageSpecsProvider imageSpecsProvider) {
        super(imageSpecHelper, baseImageUrl, modelType, imageSpecsProvider);
    }

    @Override
    protected TVVideoCardView createCardView(Context context) {
        return new TVVideoFeaturedCardView(context);
    }

    @Override
    protected String getTitle(NickContent content) {
        String copyText = content.copyText();
        // When TextUtils reports the copy text as empty, the base title, the short title, is used
        // instead.
        if (TextUtils.isEmpty(copyText)) {
            copyText = super.getTitle(content);
        }
        return copyText;
    }

    public static class FeaturedAndNormalImageSpecsProvider implements ImageSpecsProvider {

        @Override
        public List<NickImageSpec> getImageSpecs(NickContentImages content) {
            // The capacity is sized to the two lists combined. Normal specs come before featured
            // ones, so the image helper receives them in that order.
            List<NickImageSpec> newList = new ArrayList<>(content.normal().size() + content.featured().size());
            newList.addAll(content.normal());
            newList.addAll(content.featured());
            return newList;
        }
    }
}
