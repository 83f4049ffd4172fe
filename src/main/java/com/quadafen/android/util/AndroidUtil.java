package com.quadafen.android.util;

import android.os.Build;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;

import com.quadafen.functional.Optional;

public class AndroidUtil {
    private static final String TAG = AndroidUtil.class.getName();

    private AndroidUtil() {
    }

    /**
     * Empty when no view with childId exists under base. The cast to T is unchecked, so a wrong T
     * fails only where the result is used.
     */
    public static <T extends View> Optional<T> findOptionalChild(View base, int childId) {
        return Optional.ofNullable((T) base.findViewById(childId));
    }

    public static boolean isKindle() {
        return "Amazon".equals(android.os.Build.MANUFACTURER) &&
                ("Kindle Fire".equals(android.os.Build.MODEL) || android.os.Build.MODEL.startsWith("KF"));
    }

    public static CharSequence replaceAll(CharSequence template, String[] sources, CharSequence[] destinations) {
        SpannableStringBuilder tb = new SpannableStringBuilder(template);
        // Each pass replaces only the earliest occurrence of any source after the previous
        // replacement, so the loop repeats until no source is found. Empty sources are ignored.
        // destinations needs at least sources.length entries.
        int from = 0;
        for (; ; ) {
            // Mark the earliest found source with a span so its position can be read back
            String first = null;
            int firstWhere = -1;
            for (String source : sources) {
                int where = source.isEmpty() ? -1 : TextUtils.indexOf(tb, source, from);
                if (where >= 0 && (first == null || where < firstWhere)) {
                    first = source;
                    firstWhere = where;
                }
            }
            if (first == null) {
                break;
            }
            tb.setSpan(first, firstWhere, firstWhere + first.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // Span positions stay current as earlier replacements change the length. A start of -1
            // means that source has no span.
            for (int i = 0; i < sources.length; i++) {
                int start = tb.getSpanStart(sources[i]);
                int end = tb.getSpanEnd(sources[i]);
                if (start >= 0) {
                    tb.replace(start, end, destinations[i]);
                    tb.removeSpan(sources[i]);
                    from = start + destinations[i].length();
                }
            }
        }

        return tb;
    }

}
