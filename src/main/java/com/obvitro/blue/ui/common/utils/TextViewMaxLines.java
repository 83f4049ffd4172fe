/*
 * Picks a TextView's line limit from its current text: Integer.MAX_VALUE if any whitespace
 * appears, else 1, so "Hello" gets 1 and "Hello world" is unlimited.
 */
package com.obvitro.blue.ui.common.utils;

import android.widget.TextView;

import com.google.common.base.CharMatcher;

public class TextViewMaxLines {

    public int getTextViewMaxLines(TextView textView) {
        return CharMatcher.whitespace().matchesAnyOf(textView.getText().toString()) ? Integer.MAX_VALUE : 1;
    }

}
