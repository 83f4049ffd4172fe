/*
 * Maps a browse model type to a dimension resource and returns that dimension in whole pixels for
 * the given Context. Model types outside the static table are rejected.
 */
package com.obvitro.blue.ui.tv.browse.fragments;

import android.content.Context;
import android.util.SparseIntArray;

import com.nick.android.nick.tv.R;

public class TVPropertyImageHeightProvider {
    private static final SparseIntArray PROPERTY_IMAGE_HEIGHT_MAP = new SparseIntArray();

    // Keys are model types: lobby, property space, category hub
    static {
        PROPERTY_IMAGE_HEIGHT_MAP.put(10, R.dimen.tv_header_lobby_property_image_height);
        PROPERTY_IMAGE_HEIGHT_MAP.put(11, R.dimen.tv_header_property_space_property_image_height);
        PROPERTY_IMAGE_HEIGHT_MAP.put(12, R.dimen.tv_header_category_hub_property_image_height);
    }

    int get(int modelType, Context context) {
        // A missing key returns 0 from SparseIntArray, which can never be a valid resource id. For
        // example, model type 9 throws IllegalArgumentException.
        int heightRes = PROPERTY_IMAGE_HEIGHT_MAP.get(modelType);
        if (heightRes == 0) {
            throw new IllegalArgumentException("Unhandled model type " + modelType);
        }
        // getDimensionPixelSize converts the dimension to an integer pixel count using the
        // context's display metrics, with rounding.
        return context.getResources().getDimensionPixelSize(heightRes);
    }
}
