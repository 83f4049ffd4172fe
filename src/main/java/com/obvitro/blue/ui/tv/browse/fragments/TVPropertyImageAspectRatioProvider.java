/*
 * Maps a browse model type to an aspect-ratio string resource and resolves it through
 * NickImageAspectRatioResolver. The table is static and shared by all instances; only the resolver
 * is per instance.
 */
package com.obvitro.blue.ui.tv.browse.fragments;

import android.content.Context;
import android.util.SparseIntArray;

import com.nick.android.nick.tv.R;
import com.obvitro.olmec.rest.models.NickImageAspectRatio;
import com.obvitro.olmec.rest.utils.NickImageAspectRatioResolver;

public class TVPropertyImageAspectRatioProvider {
    /**
     * The keys 10, 11 and 12 are the only model types handled; any other type is rejected by get.
     */
    private static final SparseIntArray PROPERTY_IMAGE_ASPECT_RATIO_MAP = new SparseIntArray();

    // Keys are model types: lobby, property space, category hub
    static {
        PROPERTY_IMAGE_ASPECT_RATIO_MAP.put(10, R.string.tv_header_lobby_property_image_aspect_ratio);
        PROPERTY_IMAGE_ASPECT_RATIO_MAP.put(11, R.string.tv_header_property_space_property_image_aspect_ratio);
        PROPERTY_IMAGE_ASPECT_RATIO_MAP.put(12, R.string.tv_header_category_hub_property_image_aspect_ratio);
    }

    private final NickImageAspectRatioResolver aspectRatioResolver;

    public TVPropertyImageAspectRatioProvider(NickImageAspectRatioResolver aspectRatioResolver) {
        this.aspectRatioResolver = aspectRatioResolver;
    }

    NickImageAspectRatio get(int modelType, Context context) {
        // SparseIntArray.get returns 0 for a missing key. Android resource ids are never 0, so 0
        // means the model type is unknown; for example, modelType 13 yields 0 and throws.
        int aspectRatioRes = PROPERTY_IMAGE_ASPECT_RATIO_MAP.get(modelType);
        if (aspectRatioRes == 0) {
            throw new IllegalArgumentException("Unhandled model type " + modelType);
        }
        // Resources are read from the Context passed in, so the result follows that context's
        // configuration.
        return aspectRatioResolver.find(context.getResources(), aspectRatioRes);
    }
}
