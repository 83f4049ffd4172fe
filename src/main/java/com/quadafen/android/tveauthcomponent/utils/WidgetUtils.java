package com.quadafen.android.tveauthcomponent.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.EditText;

import java.util.HashMap;
import java.util.Map;

/**
 * Helpers for the component's widgets: the font named by a widget's first styleable attribute
 * (an asset path, loaded once and cached) and numbers typed into edit fields.
 */
public class WidgetUtils {
    private static final String LOG_TAG = WidgetUtils.class.getSimpleName();
    private static final Map<String, Typeface> typefaces = new HashMap<>();

    private WidgetUtils() {
    }

    /**
     * @return the font for the widget, or null to keep the default one
     */
    public static Typeface getTypeface(Context context, AttributeSet attrs, int[] styleable) {
        if (attrs == null) {
            return null;
        }
        TypedArray array = context.obtainStyledAttributes(attrs, styleable);
        String fontPath = array.getString(0);
        array.recycle();
        if (TextUtils.isEmpty(fontPath)) {
            return null;
        }
        synchronized (typefaces) {
            Typeface typeface = typefaces.get(fontPath);
            if (typeface == null) {
                try {
                    typeface = Typeface.createFromAsset(context.getAssets(), fontPath);
                    typefaces.put(fontPath, typeface);
                } catch (RuntimeException e) {
                    Log.w(LOG_TAG, "Font not found: " + fontPath);
                }
            }
            return typeface;
        }
    }

    public static int getIntFromEditText(EditText editText, int defaultValue) {
        try {
            return Integer.parseInt(editText.getText().toString().trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static long getLongFromEditText(EditText editText, long defaultValue) {
        try {
            return Long.parseLong(editText.getText().toString().trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}
