/*
 * Builds a TVContentBrowseFragment and fills its arguments Bundle. create takes a builder preset
 * for the model type from the args provider, sets the URL key and theme on it, and builds the
 * args. It then stores the args object both whole and field by field, and finally has the model
 * factory add the model type to the same Bundle.
 */
package com.obvitro.blue.ui.tv.browse.fragments;

import android.os.Bundle;

import com.obvitro.blue.ui.tv.browse.fragments.mvp.TVContentBrowseFragmentModelFactory;
import com.obvitro.olmec.rest.models.NickPropertyTheme;

public class TVContentBrowseFragmentFactory {

    private final ContentBrowseFragmentArgsProvider argsProvider;

    public TVContentBrowseFragmentFactory(ContentBrowseFragmentArgsProvider argsProvider) {
        this.argsProvider = argsProvider;
    }

    public TVContentBrowseFragment create(int modelType, String urlKey, NickPropertyTheme theme) {
        // The provider chooses the builder's starting values per model type; urlKey and theme are
        // applied afterwards, so they override anything the preset set for them.
        TVContentBrowseFragmentArgs.Builder fragArgsBuilder = argsProvider.get(modelType);
        fragArgsBuilder.urlKey(urlKey);
        fragArgsBuilder.propertyTheme(theme);
        TVContentBrowseFragmentArgs fragArgs = fragArgsBuilder.build();
        Bundle bundleArgs = new Bundle();
        putFragArgsToBundle(fragArgs, bundleArgs);
        // The model factory writes into the Bundle that already holds the args, so it must not
        // reuse any key written by putFragArgsToBundle.
        TVContentBrowseFragmentModelFactory.toBundle(bundleArgs, modelType);
        TVContentBrowseFragment fragment = new TVContentBrowseFragment();
        fragment.setArguments(bundleArgs);
        return fragment;
    }

    private void putFragArgsToBundle(TVContentBrowseFragmentArgs fragArgs, Bundle bundleArgs) {
        // The args go in once as a single Parcelable and again as separate entries under per-field
        // keys. Renaming any key here means changing every reader of that key too.
        bundleArgs.putParcelable("TVContentBrowseFragment.args", fragArgs);
        // putParcelableArrayList accepts only an ArrayList of Parcelable, so episodes, videos,
        // newItems, propertySelection and featuredItems must return that type.
        bundleArgs.putParcelableArrayList("TVContentBrowseFragmentModel.arg_episodes", fragArgs.episodes());
        bundleArgs.putParcelableArrayList("TVContentBrowseFragmentModel.arg_videos", fragArgs.videos());
        bundleArgs.putParcelableArrayList("TVContentBrowseFragmentModel.arg_new_items", fragArgs.newItems());
        bundleArgs.putParcelableArrayList("TVContentBrowseFragmentModel.arg_property_selection", fragArgs.propertySelection());
        bundleArgs.putParcelable("TVContentBrowseFragmentModel.arg_theme", fragArgs.propertyTheme());
        bundleArgs.putParcelableArrayList("TVContentBrowseFragmentModel.arg_featured_items", fragArgs.featuredItems());
        bundleArgs.putString("TVContentBrowseFragmentModel.arg_url_key", fragArgs.urlKey());
    }
}
