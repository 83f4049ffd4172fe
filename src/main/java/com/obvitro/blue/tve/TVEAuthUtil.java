/*
 * Derives a provider logo Uri from a subscriber. It returns absent for a null subscriber or
 * provider, for a provider whose display name is "SFPS", or for a logo URL that is empty, equal to
 * "unknown", or rejected by URLUtil.isValidUrl. Otherwise the URL string is parsed into a Uri.
 */
package com.obvitro.blue.tve;

import android.net.Uri;
import android.webkit.URLUtil;

import com.google.common.base.Optional;
import com.obvitro.olmec.extra.TextUtils;
import com.quadafen.android.tveauthcomponent.model.TVESubscriber;

public final class TVEAuthUtil {

    public static Optional<Uri> getProviderLogoUrlFromSubscriber(TVESubscriber tveSubscriber) {
        if (!isProviderValid(tveSubscriber)) {
            return Optional.absent();
        }
        return getProviderLogoUrl(tveSubscriber.getProvider().getCobrandingLogoUrl());
    }

    private static Optional<Uri> getProviderLogoUrl(String logoUrl) {
        if (!isLogoUrlValid(logoUrl)) {
            return Optional.absent();
        }
        return Optional.of(Uri.parse(logoUrl));
    }

    private static boolean isLogoUrlValid(String logoUrl) {
        return !TextUtils.isEmpty(logoUrl) &&
                !TextUtils.equals("unknown", logoUrl) &&
                URLUtil.isValidUrl(logoUrl);
    }

    public static boolean isProviderValid(TVESubscriber subscriber) {
        return subscriber != null &&
                subscriber.getProvider() != null &&
                !TextUtils.equals("SFPS", subscriber.getProvider().getDisplayName());
    }
}
