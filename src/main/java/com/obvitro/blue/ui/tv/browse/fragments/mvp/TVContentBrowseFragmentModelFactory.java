/*
 * Stores a numeric model type in an Android Bundle and later rebuilds the matching browse model
 * from it. Each supported type builds a different subclass from the same dependencies, and an
 * unknown type throws.
 */
package com.obvitro.blue.ui.tv.browse.fragments.mvp;

import android.os.Bundle;

import com.obvitro.blue.config.NickAppConfig;
import com.obvitro.blue.ui.common.utils.NickApiAsyncCallsHelper;
import com.obvitro.olmec.rest.NickApi;

public final class TVContentBrowseFragmentModelFactory {

    private static final String BUNDLE_KEY_TYPE = "TVContentBrowseFragmentModelFactory.type";

    public static TVContentBrowseFragmentModel fromBundle(Bundle bundle,
                                                          NickApi nickApi,
                                                          NickApiAsyncCallsHelper episodeCallsHelper,
                                                          NickApiAsyncCallsHelper videoCallsHelper,
                                                          NickApiAsyncCallsHelper newItemCallsHelper,
                                                          TVContentBrowseFragmentModel.Callback callback,
                                                          TVContentExcludeIdsProvider contentExcludeIdsProvider,
                                                          NickAppConfig appConfig
    ) {
        // Bundle.getInt returns 0 when the key is missing, and 0 matches no case, so a bundle
        // never passed to toBundle reaches the default branch and throws.
        int modelType = bundle.getInt(BUNDLE_KEY_TYPE);
        TVContentBrowseFragmentModelImpl model;

        // 10: lobby, 11: property space, 12: category hubs
        switch(modelType) {
            case 10 : {
                model = new TVLobbyContentBrowseFragmentModelImpl(nickApi.asynchronousModule(),
                        callback, episodeCallsHelper, videoCallsHelper, newItemCallsHelper, contentExcludeIdsProvider, appConfig);
                break;
            }
            case 11 : {
                model = new TVPropertySpaceContentBrowseFragmentModelImpl(nickApi.asynchronousModule(),
                        callback, episodeCallsHelper, videoCallsHelper, newItemCallsHelper, contentExcludeIdsProvider, appConfig);
                break;
            }
            case 12 : {
                model = new TVCategoryHubsContentBrowseFragmentModelImpl(nickApi.asynchronousModule(),
                        callback, episodeCallsHelper, videoCallsHelper, newItemCallsHelper, contentExcludeIdsProvider, appConfig);
                break;
            }
            default: {
                // An unknown type fails fast at creation instead of returning null.
                throw new IllegalArgumentException("Model type " + modelType + " not handled.");
            }
        }

        return model;
    }

    /**
     * Writes the type under the same key that fromBundle and getType read, so the bundle must
     * carry this call's value before fromBundle is called.
     */
    public static void toBundle(Bundle bundle, int type) {
        bundle.putInt(BUNDLE_KEY_TYPE, type);
    }

    /**
     * Returns 0 for a bundle without the key, which is not a valid model type.
     */
    public static int getType(Bundle bundle) {
        return bundle.getInt(BUNDLE_KEY_TYPE);
    }
}
