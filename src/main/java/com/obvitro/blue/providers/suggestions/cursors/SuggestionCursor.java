/*
 * Fixes the column layout for suggestion rows: five column names, in a set order, are passed with
 * the rows to SimpleCursor. The provider fills its ContentValues under these same keys.
 */
package com.obvitro.blue.providers.suggestions.cursors;

import android.annotation.TargetApi;
import android.content.ContentValues;
import android.os.Build;

import com.obvitro.blue.common.cursors.SimpleCursor;

import java.util.List;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class SuggestionCursor extends SimpleCursor {

    public static final String ID = "_id";
    /**
     * These values match Android's search suggestion column names, such as suggest_text_1 and
     * suggest_result_card_image.
     */
    public static final String TITLE = "suggest_text_1";
    public static final String SUBTITLE = "suggest_text_2";
    public static final String ICON_2_URI = "suggest_result_card_image";
    public static final String INTENT_DATA = "suggest_intent_data";

    private static final String[] COLUMN_NAMES = { ID, TITLE, SUBTITLE, ICON_2_URI, INTENT_DATA };

    public SuggestionCursor(List<ContentValues> rows) {
        super(rows, COLUMN_NAMES);
    }

}
