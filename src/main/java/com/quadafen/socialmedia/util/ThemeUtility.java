package com.quadafen.socialmedia.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

import com.quadafen.socialmedia.model.view.theme.Theme;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class ThemeUtility {

    //Load a theme from a local JSON file.
    public static Theme loadTheme(String customThemeJSONPath, Context appContext)
            throws JSONException, IOException{
        JSONObject jsonData = null;
        // A null or empty path gives an empty object, so every section takes its defaults.
        if (customThemeJSONPath != null && !customThemeJSONPath.isEmpty()) {
            jsonData = Utility.loadAssetJSONFile(appContext, customThemeJSONPath);

        } else {
            jsonData = new JSONObject();
        }

        return new Theme(jsonData, appContext);
    }

    //SHOULD NOT BE USED OUTSIDE this utility class.
    //This is the workhorse of this utility, will throw JSONException and IllegalArgumentException
    //when the JSONObject is null, key is not found, or color is invalid.
    public static int getJSONColor(JSONObject jsonObject, String key) throws JSONException {
        if (jsonObject == null) {
            throw new IllegalArgumentException("JSONObject passed was null");
        }

        // getString throws JSONException for a missing key. parseColor throws
        // IllegalArgumentException for an unrecognised color string.
        String color = jsonObject.getString(key);
        int returnColor = Color.parseColor(color);
        // Alpha is masked off the logged value, so 0xFF112233 logs as "112233".
        Logger.v("ThemeUtility", key + ": " + String.format("%06x", returnColor & 0xFFFFFF));
        return returnColor;
    }

    //One of the few methods that should be exposed, designed to be error safe, if value is not
    //found, or key is not found, will safely return fallback color.
    public static int getJSONColor(JSONObject jsonObject, String key, int fallbackColor) {
        try {
            // A null object skips straight to the fallback, so the IllegalArgumentException caught
            // below can only come from parseColor.
            if (jsonObject != null) {
                return getJSONColor(jsonObject, key);
            }
        } catch (JSONException jsonException) {
            Logger.v("ThemeUtility", "No value for " + key);
        } catch (IllegalArgumentException exception) {
            Logger.v("ThemeUtility", "Invalid color value for key '" + key + "'");
        }

        Logger.v("ThemeUtility", "Defaulting to " + Integer.toHexString(fallbackColor));
        return fallbackColor;
    }

    //SHOULD NOT BE USED OUTSIDE this utility class.
    //This is the workhorse of this utility. Will return an integer parsed from the given JSONObject.
    //If the key is missing or its value is not an integer, a JSONException will be thrown.
    //IllegalArgumentException will be thrown if the JSONObject is null or the integer is negative.
    public static int getJSONMetricInt(JSONObject jsonObject, String key) throws JSONException {
        if (jsonObject == null) {
            throw new IllegalArgumentException("JSONObject passed was null");
        }

        // getInt throws JSONException when the key is missing or its value cannot be read as a
        // number.
        int returnInt = jsonObject.getInt(key);

        if (returnInt < 0) {
            throw new IllegalArgumentException("Invalid metric int passed, cannot be negative");
        }

        return returnInt;
    }

    //One of the few methods that should be exposed, designed to be error safe, if the metric int
    //is not found, not an integer, or negative integer it will return the fallback number.
    public static int getJSONMetricInt(JSONObject jsonObject, String key, int fallbackNumber) {
        // -1 marks "no usable value". Every failure path leaves it negative, so the fallback is
        // used.
        int returnInt = -1;

        try {
            returnInt = getJSONMetricInt(jsonObject, key);
        } catch (JSONException jsonException) {
            Logger.v("ThemeUtility", "No/Invalid value for " + key);
        } catch (IllegalArgumentException e) {
            // Only a negative value is logged as a warning, and a null object only verbosely. The
            // split depends on the word "Invalid" in the thrown message.
            if (e.getMessage().contains("Invalid")) {
                Logger.w("ThemeUtility", e.getMessage());
            } else {
                Logger.v("ThemeUtility", e.getMessage());
            }
        }

        Logger.v("ThemeUtility", (key +
                (returnInt >= 0? ": " + returnInt:
                        " cannot be negative, defaulting to " + fallbackNumber)));

        // fallbackNumber is returned as given, without the non-negative check.
        if (returnInt < 0) {
            returnInt = fallbackNumber;
        }

        return returnInt;
    }

    //Checks if a given integer is a fully opaque color.
    public static boolean integerIsHexColor(int color) {
        // Opaque ARGB colors are the signed ints from 0xFF000000 (-16777216) to 0xFFFFFFFF (-1).
        // For example, 0x80FF0000 (-2130771968) and 0x00FFFFFF (16777215) both fail.
        return (color >= Color.BLACK) && (color <= Color.WHITE);
    }

    public static GradientDrawable createGradientDrawable(int backgroundColor, int borderColor,
                                                          int borderWidth, int cornerRadius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(backgroundColor);
        // A translucent border color drops the stroke entirely, and so does a negative width.
        if (borderWidth >= 0 && integerIsHexColor(borderColor)) {
            drawable.setStroke(borderWidth, borderColor);
        }
        // A negative radius leaves the drawable's default square corners.
        if (cornerRadius >= 0) {
            drawable.setCornerRadius(cornerRadius);
        }
        Logger.v("ThemeUtility", "Created drawable background - background: " +
                Integer.toHexString(backgroundColor) + ", border-color: " +
                Integer.toHexString(borderColor) + ", border-width: " + borderWidth +
                ", border-radius: " + cornerRadius);
        return drawable;
    }
}
