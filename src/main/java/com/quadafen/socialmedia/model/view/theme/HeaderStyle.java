/*
 * Builds the header's background color, font color, font size and logo drawable ID, either from
 * fixed defaults or from a JSON style object checked against the app's resources. The JSON
 * constructor reads colors and size through ThemeUtility helpers that fall back to the same
 * defaults when a key is missing or bad. It then looks up the logo name as a drawable in the app's
 * package. Values are set only during construction and read back through the getters.
 */
package com.quadafen.socialmedia.model.view.theme;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;

import com.quadafen.socialmedia.R;
import com.quadafen.socialmedia.util.Logger;
import com.quadafen.socialmedia.util.ThemeUtility;

import org.json.JSONException;
import org.json.JSONObject;

public class HeaderStyle {
    public final static int DEFAULT_LOGO_IMAGE_ID = R.drawable.default_logo;

    private int backgroundColor;
    private int fontSize;
    private int fontColor;
    private int logoImageId;

    public HeaderStyle() {
        backgroundColor = Color.BLACK;
        fontSize = 20;
        fontColor = Color.WHITE;
        logoImageId = DEFAULT_LOGO_IMAGE_ID;
        Logger.i("HeaderStyle", "Used defaults for Header styles");
    }

    /**
     * appContext is required because the logo lookup needs its resources and package name. A null
     * styleJSON is accepted, and in that case every value comes from the fallbacks.
     */
    public HeaderStyle(JSONObject styleJSON, Context appContext) {
        if (appContext == null) {
            throw new IllegalArgumentException("appContext cannot be null");
        }

        Logger.v("HeaderStyle", "Loading Header styles");

        //Load all values.
        backgroundColor = ThemeUtility.getJSONColor(styleJSON, "background-color", Color.BLACK);
        fontColor = ThemeUtility.getJSONColor(styleJSON, "font-color", Color.WHITE);

        fontSize =  ThemeUtility.getJSONMetricInt(styleJSON, "font-size", 20);

        // When styleJSON is null this block is skipped, so logoImageId keeps its field default of
        // 0 and the last line swaps in the default logo.
        if (styleJSON != null) {
            try {
                String logoImage = styleJSON.getString("logo-image");
                Resources resources = appContext.getResources();
                logoImageId = resources.getIdentifier(logoImage,
                        "drawable", appContext.getPackageName());

                // getIdentifier returns 0 for a name with no matching drawable. For example,
                // "banner" with no such resource gives 0, which the last line turns into
                // DEFAULT_LOGO_IMAGE_ID.
                if (logoImageId == 0) { //Resources identifier is not found.
                    Logger.d("HeaderStyle", "logo-image \"" + logoImage + "\" is missing ");
                } else {
                    Logger.d("HeaderStyle", "logo-image: " + logoImage);
                }

            } catch (JSONException jsonException) {
                Logger.v("HeaderStyle", "No value for logo-image");
                // -1 marks an absent key. Like 0, it is not positive, so it also falls through to
                // the default logo below.
                logoImageId = -1;
            }
        }
        logoImageId =  (logoImageId > 0? logoImageId: DEFAULT_LOGO_IMAGE_ID);
    }

    public int getFontSize() {
        return this.fontSize;
    }

    public int getFontColor() {
        return this.fontColor;
    }

    public int getLogoImageId() {
        return this.logoImageId;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }
}
