/*
 * Turns an HTML string into a Spanned, choosing the Html.fromHtml overload by SDK level.
 */
package com.obvitro.olmec.ui.utils;

import android.os.Build;
import android.text.Html;
import android.text.Spanned;

public final class HtmlCompat {

    private HtmlCompat() {
    }

    /**
     * Html.fromHtml in its legacy mode on every SDK level.
     */
    @SuppressWarnings("deprecation")
    public static Spanned fromHtml(String html) {
        // Nougat and later pass FROM_HTML_MODE_LEGACY, matching the older overload used below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
        }
        return Html.fromHtml(html);
    }
}
