/*
 * Sets the related tray's item cap: the API config value once that config is initialized, and the
 * app config default before that.
 */
package com.obvitro.blue.ui.video.activities.mvp;

import com.obvitro.blue.common.content.ContentCollectionConstraintsProvider;
import com.obvitro.blue.config.NickAppApiConfig;
import com.obvitro.blue.config.NickAppConfig;

public class RelatedTrayContentCollectionConstraintsProvider
        implements ContentCollectionConstraintsProvider {

    private final NickAppApiConfig apiConfig;
    private final NickAppConfig appConfig;

    public RelatedTrayContentCollectionConstraintsProvider(
            NickAppApiConfig apiConfig,
            NickAppConfig appConfig) {
        this.apiConfig = apiConfig;
        this.appConfig = appConfig;
    }

    @Override
    public int maxContentCollectionItemCount() {
        // The check runs on every call, so callers switch to the API value as soon as that config
        // becomes initialized.
        return (apiConfig.isInitialized())
                ? apiConfig.videoRelatedTrayMaxContentCollectionItemCount()
                : appConfig.apiDefaultMaxContentCollectionItemCount();
    }

}
