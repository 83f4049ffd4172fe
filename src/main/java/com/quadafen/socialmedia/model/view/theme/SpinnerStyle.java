/*
 * Builds spinner colors, font size, a background style and the drop-down item colors from an
 * optional JSON object, using a fallback for each missing or invalid value. The no-argument
 * constructor passes null, so every value comes from the fallbacks. Item colors are read from a
 * nested "item" object. When that object is absent, itemStyleJSON stays null and each color lookup
 * returns its fallback.
 */
package com.quadafen.socialmedia.model.view.theme;

import android.graphics.Color;

import com.quadafen.socialmedia.R;
import com.quadafen.socialmedia.util.Logger;
import com.quadafen.socialmedia.util.ThemeUtility;

import org.json.JSONException;
import org.json.JSONObject;

public class SpinnerStyle {
    public final static int SPINNER_ARROW_DRAWABLE_ID = R.drawable.spinner_arrow_icon;

    private BackgroundStyle backgroundStyle;
    private int fontSize;
    private int fontColor;
    private int arrowIconColor;

    private int itemBackgroundColor;
    private int itemFontColor;

    public SpinnerStyle() {
        // Delegating with null runs the full JSON path on no data, so both the "Loading" and
        // "Loaded" messages are logged before this "Using defaults" message.
        this(null);
        Logger.i("SpinnerStyle", "Using defaults for Spinner styles");
    }

    public SpinnerStyle(JSONObject styleJSON) {
        Logger.v("SpinnerStyle", "Loading Spinner styles");

        fontColor = ThemeUtility.getJSONColor(styleJSON, "font-color", Color.BLACK);

        fontSize = ThemeUtility.getJSONMetricInt(styleJSON, "font-size", 14);

        backgroundStyle = new BackgroundStyle(styleJSON);

        backgroundStyle.patch(Color.WHITE, -3815995, 2, 0);

        arrowIconColor = ThemeUtility.getJSONColor(styleJSON, "spinner-arrow-color", Color.BLACK);

        Logger.v("SpinnerStyle", "Loading spinner item styles");
        // Stays null when styleJSON is null, or when "item" is missing or not an object, since
        // getJSONObject throws JSONException in both cases.
        JSONObject itemStyleJSON = null;

        if (styleJSON != null) {
            try {
                itemStyleJSON = styleJSON.getJSONObject("item");
            } catch (JSONException jsonException) {
                Logger.v("SpinnerStyle", "item styles object not found, using defaults.");
            }
        }

        itemBackgroundColor = ThemeUtility.getJSONColor(itemStyleJSON, "background-color", -13421773);
        itemFontColor = ThemeUtility.getJSONColor(itemStyleJSON, "font-color", Color.WHITE);
        Logger.v("SpinnerStyle", "Loaded spinner item styles");

        Logger.i("SpinnerStyle", "Loaded Spinner styles");
    }

    public BackgroundStyle getBackgroundStyle() {
        return backgroundStyle;
    }

    public int getFontSize() {
        return fontSize;
    }

    public int getFontColor() {
        return fontColor;
    }

    public int getArrowIconColor() {
        return arrowIconColor;
    }

    public int getItemBackgroundColor() {
        return itemBackgroundColor;
    }

    public int getItemFontColor() {
        return itemFontColor;
    }
}
