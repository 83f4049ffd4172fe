/*
 * Reads the saved caption appearance once, at construction, from a private SharedPreferences file
 * named after the CaptionsStyle class, and builds a CaptionsStyle from it. Each setting is read
 * from its own key with a fallback. The text size is stored as a percentage and turned into a
 * TextScale. The resulting style is kept in mStyle and logged.
 */
package com.quadafen.android.player.plugin.captions;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.util.Log;

import com.quadafen.android.player.plugin.captions.model.CaptionsStyle;
import com.quadafen.android.player.plugin.captions.model.RootRectangle;
import com.quadafen.concurrent.BasicSignal;

public class CaptionStyleManager {
    public static final String TAG = CaptionStyleManager.class.getSimpleName();
    private CaptionsStyle mStyle;
    private final Context mContext;
    public final BasicSignal<CaptionsStyle> captionStyleUpdated = new BasicSignal<>();

    public CaptionStyleManager(Context appContext) {
        mContext = appContext;
        loadStyle();
    }

    protected void loadStyle() {
        String name = com.quadafen.android.player.plugin.captions.model.CaptionsStyle.class.getSimpleName();

        Log.d(TAG, String.format("Loading CaptionsStyle from %s", name));
        SharedPreferences prefs = mContext.getSharedPreferences(name, Context.MODE_PRIVATE);
        // Only 50, 75, 150 and 200 select their own scale; any other stored value, such as 100 or
        // 125, falls to P100.
        int matcher =
                prefs.getInt("TextSizeMultiplier",
                        CaptionsStyle.TextScale.P100.percentage);
        CaptionsStyle.TextScale tscale;
        switch (matcher) {
            case 50:
                tscale = CaptionsStyle.TextScale.P50;
                break;
            case 75:
                tscale = CaptionsStyle.TextScale.P75;
                break;
            case 150:
                tscale = CaptionsStyle.TextScale.P150;
                break;
            case 200:
                tscale = CaptionsStyle.TextScale.P200;
                break;
            default:
                tscale = CaptionsStyle.TextScale.P100;
                break;
        }
        // The color fallbacks are ARGB ints: 0 is fully transparent and -1 is opaque white.
        CaptionsStyle.Builder builder = new CaptionsStyle.Builder()
                .setWindowColor(
                        prefs.getInt("BackgroundColor", 0))
                .setTextHighlight(prefs.getInt("HighlightColor", 0))
                .setTypeface(Typeface.defaultFromStyle(
                        prefs.getInt(
                                "Typeface",
                                CaptionsStyle.DEFAULT_TYPEFACE.getStyle())))
                .setTextColor(prefs.getInt("TextColor", -1))
                .setTextScale(tscale)
                .setEdgeAttribute(RootRectangle.EdgeAttribute.values()[
                        prefs.getInt("EdgeAttribute", CaptionsStyle.DEFAULT_EDGE_ATTRIBUTE.ordinal())])
                .setEdgeColor(prefs.getInt("EdgeColor", 0));

        mStyle = builder.build();
        Log.d(TAG, String.format("CaptionsStyle is %s", mStyle.toString()));
    }
}
