/*
 * Breaks text into lines at spaces so each line stays near a maximum character count, up to the
 * view's maxLines, and shortens an overlong last line with dots. The limit comes from the
 * maxCharsPerLine XML attribute or from setMaxCharsPerLine. setTextToFormat formats and then sets
 * the text, logging a debug line when either limit is missing.
 */
package com.obvitro.olmec.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.TextView;

import com.obvitro.olmec.R;
import com.obvitro.olmec.extra.TextUtils;

public class NickMaxCharPerLineTextView extends TextView {

    /**
     * Zero means unset. While it is unset, text passes through unformatted.
     */
    private final int UNSET_MAX_CHARS_PER_LINE = 0;
    private int maxCharsPerLine = UNSET_MAX_CHARS_PER_LINE;

    /**
     * This constructor reads no attributes, so the limit stays unset until setMaxCharsPerLine is
     * called.
     */
    public NickMaxCharPerLineTextView(Context context) {
        super(context);
    }

    public NickMaxCharPerLineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public NickMaxCharPerLineTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }

    public void setMaxCharsPerLine(int maxCharsPerLine) {
        this.maxCharsPerLine = maxCharsPerLine;
    }

    public int getMaxCharsPerLine() {
        return this.maxCharsPerLine;
    }

    public void setTextToFormat(String textToFormat) {
        if (maxCharsPerLine == UNSET_MAX_CHARS_PER_LINE) {
            Log.d(getClass().getSimpleName(), "setMaxCharsPerLine not called, text not formatted");
        }
        // A result of -1 is treated as no line limit. The text is then still set, just
        // unformatted.
        if (getMaxLines() == -1) {
            Log.d(getClass().getSimpleName(), "setMaxLines not called, text not formatted");
        }
        String formattedText = getFormattedText(textToFormat);
        setText(formattedText);
    }

    private void init(AttributeSet attrs) {
        TypedArray a = getContext().getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.NickMaxCharPerLineTextView,
                0,
                0
        );

        try {
            maxCharsPerLine = a.getInt(R.styleable.NickMaxCharPerLineTextView_maxCharsPerLine, UNSET_MAX_CHARS_PER_LINE);
        } finally {
            a.recycle();
        }
    }

    /**
     * Formats only non-empty text with at least one space, a positive character limit and a line
     * limit. Anything else is returned as given.
     */
    private String getFormattedText(String text) {
        // check to see if we actually want to try to format this text or not
        if (!TextUtils.isEmpty(text) && text.contains(" ") && maxCharsPerLine >= 0 && maxCharsPerLine != UNSET_MAX_CHARS_PER_LINE && getMaxLines() != -1) {

            // Get the word list
            String[] textArray = text.split(" ");

            StringBuilder formattedTextSb = new StringBuilder();
            StringBuilder formattedLineSb = new StringBuilder();

            int addedLinesCount = 0;

            // All words but the last go in with a trailing space. A break is made before a word
            // that would push a non-empty line past the limit, until maxLines-1 breaks exist;
            // after that, the remaining words pile into the final line.
            for (int i = 0; i < textArray.length - 1; i++) {
                String word = textArray[i];

                // With a limit of 10, "aaaa bbbb " has length 10, and adding cccc would reach 14.
                // So that line is flushed with a newline and cccc starts the next one.
                if (formattedLineSb.length() > 0 && (formattedLineSb.length() + word.length() > maxCharsPerLine) && (addedLinesCount < getMaxLines() - 1)) {
                    formattedTextSb.append(formattedLineSb).append("\n");
                    formattedLineSb.setLength(0); // clear the StringBuilder
                    formattedLineSb.trimToSize();
                    addedLinesCount++;
                }
                formattedLineSb.append(word).append(' ');
            }
            // The last word takes no trailing space. It always joins the current line, which may
            // therefore overflow and be cut below.
            formattedLineSb.append(textArray[textArray.length - 1]);

            // check if there is anything in the text to work and/or see if we should actually be truncating the last part of the text
            if (formattedLineSb.length() > 0) {
                String tailDots = "...";
                // With a limit of 10 and a last line "cccc dddd eeee" of length 14, everything
                // from index 7 on becomes "...", giving "cccc dd..." of exactly 10 characters. A
                // limit of 3 or less skips the cut, so the start index stays positive.
                if (formattedLineSb.length() > maxCharsPerLine && maxCharsPerLine > tailDots.length()) {
                    formattedLineSb.replace(maxCharsPerLine - tailDots.length(), formattedLineSb.length(), tailDots);
                }

                formattedTextSb.append(formattedLineSb);
            }
            // Trim drops any leading or trailing whitespace.
            text = formattedTextSb.toString().trim();
        }
        return text;

    }
}
