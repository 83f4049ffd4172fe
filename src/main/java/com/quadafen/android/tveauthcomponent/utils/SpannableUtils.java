package com.quadafen.android.tveauthcomponent.utils;

import android.content.res.Resources;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.TypefaceSpan;
import android.widget.TextView;

import com.quadafen.android.tveauthcomponent.R;

/**
 * Class to work with span of strings
 */
public class SpannableUtils {
    /**
     * Sets clickable link from given String id resource
     *
     * @param textView    TextView in which the String should be converted to clickable link
     * @param span        The clickable link callback
     * @param clickString string id to be clickable
     */
    public static void setClickableSpan(TextView textView, ClickableSpan span, int clickString) {
        Resources res = textView.getContext().getResources();
        final String clickableString = res.getString(clickString);
        setClickableSpan(textView, span, clickableString);
    }

    /**
     * Sets clickable link from given String
     *
     * @param textView        TextView in which the String should be converted to clickable link
     * @param span            The clickable link callback
     * @param clickableString String which should be clickable. If this String is missing in TextView string, it will not be clickable
     */
    public static void setClickableSpan(TextView textView, ClickableSpan span, String clickableString) {

        Resources res = textView.getContext().getResources();
        String str = textView.getText().toString();
        SpannableString ss = new SpannableString(str);

        final int start = str.indexOf(clickableString);
        final int end = start + clickableString.length();

        if (start >= 0 && end > 0 && start < end) {

            ss.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            ForegroundColorSpan colorSpan = new ForegroundColorSpan(res.getColor(R.color.tve_text_link_color));
            ss.setSpan(colorSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            TypefaceSpan typeSpan = new TypefaceSpan("sans-serif-light");
            ss.setSpan(typeSpan, start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

            textView.setMovementMethod(LinkMovementMethod.getInstance());
            textView.setText(ss);
        }
    }
}
