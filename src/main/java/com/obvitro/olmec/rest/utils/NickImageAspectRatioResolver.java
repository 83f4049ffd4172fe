/*
 * Resolves aspect-ratio strings to NickImageAspectRatio constants, either leniently from API text
 * or strictly from app string resources.
 */
package com.obvitro.olmec.rest.utils;

import android.content.res.Resources;

import com.obvitro.olmec.rest.models.NickImageAspectRatio;

public class NickImageAspectRatioResolver {

    /**
     * Rewrites colons to x, so "16:9" becomes "16x9", then returns the first constant whose
     * valueString matches ignoring case, or UNKNOWN when none does.
     */
    public NickImageAspectRatio find(final String fullAspectRatioStringWithColon) {
        final String aspectRatioStringWithX = getAspectRatioStringWithX(fullAspectRatioStringWithColon);
        for (NickImageAspectRatio nickImageAspectRatio : NickImageAspectRatio.values()) {
            if (nickImageAspectRatio.valueString().equalsIgnoreCase(aspectRatioStringWithX)) {
                return nickImageAspectRatio;
            }
        }
        return NickImageAspectRatio.UNKNOWN;
    }

    /**
     * Passes the resource text unchanged to NickImageAspectRatio.find, without the colon rewrite
     * above, and throws instead of returning UNKNOWN.
     */
    public NickImageAspectRatio find(final Resources res, int aspectRatioResId) {
        String aspectRatioString = res.getString(aspectRatioResId);
        return getNickImageAspectRatioFromStringRes(aspectRatioString);
    }

    private NickImageAspectRatio getNickImageAspectRatioFromStringRes(String aspectRatioString) {
        NickImageAspectRatio aspectRatio = NickImageAspectRatio.find(aspectRatioString);
        if (aspectRatio.equals(NickImageAspectRatio.UNKNOWN)) {
            // Unchecked, so callers need no throws clause; the message carries the offending
            // resource string.
            throw new RuntimeException("App resources contain unknown aspect ratio: " + aspectRatioString);
        }
        return aspectRatio;
    }

    private String getAspectRatioStringWithX(final String fullAspectRatioStringWithColon) {
        return fullAspectRatioStringWithColon.replace(":", "x");
    }
}
