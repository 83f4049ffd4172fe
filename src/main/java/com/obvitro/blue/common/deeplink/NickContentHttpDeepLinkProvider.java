package com.obvitro.blue.common.deeplink;

import android.content.res.Resources;

import com.nick.android.nick.tv.R;

/**
 * Holds the base of the web (http) deep links to the app's content, which the personalization use
 * cases attach to their events.
 */
public class NickContentHttpDeepLinkProvider {

    private final String baseUrl;

    NickContentHttpDeepLinkProvider(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public static NickContentHttpDeepLinkProvider create(Resources resources) {
        return new NickContentHttpDeepLinkProvider(resources.getString(R.string.deeplink_http_base_url));
    }
}
