/*
 * Makes the first occurrence of spanText clickable and sets it in light sans-serif. Offsets come
 * from sourceText, so str must hold the same text.
 */
package com.quadafen.identityauth.util;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.TypefaceSpan;

public class SpannableUtils {

    public static void setClickableSpan(SpannableString str, String sourceText, ClickableSpan clickSpan, String spanText) {
        int startIndex = sourceText.indexOf(spanText);
        int stopIndex = startIndex + spanText.length();
        // A missing spanText gives -1 and an empty one gives start equal to stop; both are
        // skipped.
        if (startIndex >= 0 && stopIndex > 0 && startIndex < stopIndex) {
            // start marking text as a clickable
            str.setSpan(clickSpan, startIndex, stopIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            str.setSpan(new TypefaceSpan("sans-serif-light"), startIndex, stopIndex, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }
    }
}
