/*
 * Builds a deep-link URI string for one content item from the resource-defined scheme and host,
 * plus type and itemId query parameters.
 */
package com.obvitro.blue.common.deeplink;

import android.content.res.Resources;
import android.net.Uri;

import com.nick.android.nick.tv.R;
import com.obvitro.olmec.rest.models.NickContent;
import com.obvitro.olmec.rest.models.NickContentType;

import java.util.Locale;

/**
 * Builds the app's deep links, which TVDeeplinkActivity opens: scheme://host?type=...&itemId=...
 * Videos are linked with the type "clip".
 */
public final class DeeplinkUtils {

    private DeeplinkUtils() {
    }

    public static String nickContentToDeeplinkUri(Resources resources, NickContent nickContent) {
        String type = nickContent.type() == NickContentType.VIDEO
                ? "clip" : nickContent.type().name().toLowerCase(Locale.US);
        return new Uri.Builder()
                .scheme(resources.getString(R.string.deeplink_scheme))
                .authority(resources.getString(R.string.deeplink_host))
                .appendQueryParameter("type", type)
                .appendQueryParameter("itemId", nickContent.id())
                .build()
                .toString();
    }
}
