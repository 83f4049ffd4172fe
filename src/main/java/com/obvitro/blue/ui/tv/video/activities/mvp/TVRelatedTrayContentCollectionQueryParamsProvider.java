/*
 * Supplies the query parameters for the TV related tray's content collection request. The content
 * types come from the app config on each call, no type pattern is given, and the default order is
 * "Date".
 */
package com.obvitro.blue.ui.tv.video.activities.mvp;

import com.obvitro.blue.common.content.ContentCollectionQueryParamsProvider;
import com.obvitro.blue.config.NickAppConfig;

import java.util.List;

public class TVRelatedTrayContentCollectionQueryParamsProvider extends ContentCollectionQueryParamsProvider {

    private final NickAppConfig appConfig;

    public TVRelatedTrayContentCollectionQueryParamsProvider(NickAppConfig appConfig) {
        this.appConfig = appConfig;
    }

    @Override
    public List<String> getContentTypes() {
        return appConfig.getRelatedTrayContentCollectionTypes();
    }

    @Override
    public List<String> getContentTypePattern() {
        // Returns null, so no content type pattern is supplied.
        return null;
    }

    @Override
    protected String getDefaultContentOrder() {
        return "Date";
    }
}
