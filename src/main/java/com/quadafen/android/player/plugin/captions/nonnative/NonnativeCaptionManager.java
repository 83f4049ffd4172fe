/*
 * Keeps caption on/off state and caption style in two SignallingReferences that several interfaces
 * share, so the popup, the style view and the renderer use the same values. The style is loaded
 * once from the private "CaptionsStyle" SharedPreferences in the constructor and saved back on
 * every setStyle call. The enabled state lives only in memory and starts as false for each new
 * instance.
 */
package com.quadafen.android.player.plugin.captions.nonnative;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.Log;

import com.quadafen.android.player.plugin.captions.CaptionsPluginBinding;
import com.quadafen.android.player.plugin.captions.ClipCaptionRenderer;
import com.quadafen.android.player.plugin.captions.model.CaptionsStyle;
import com.quadafen.android.player.plugin.captions.model.RootRectangle;
import com.quadafen.concurrent.SignallingReference;
import com.quadafen.log.PLog;

public class NonnativeCaptionManager implements CaptionsPluginBinding.CaptionStateProvider,
        ClipCaptionRenderer.StyleProvider,
        CaptionPopupPresenter.CaptionStateManager,
        CaptionStyleView.StyleManager {

    public final static String TAG = NonnativeCaptionManager.class.getSimpleName();

    private final SignallingReference<Boolean> stateSignal;
    private final SignallingReference<CaptionsStyle> styleSignal;

    private final Context mContext;

    /**
     * The constructor must read every preference key under the same name that setStyle writes. A
     * renamed key silently falls back to its default.
     */
    public NonnativeCaptionManager(final Context appContext) {
        mContext = appContext;
        PLog.d(TAG, String.format("Loading CaptionsStyle from %s", "CaptionsStyle"));
        final SharedPreferences prefs =
                mContext.getSharedPreferences("CaptionsStyle", Context
                        .MODE_PRIVATE);

        final CaptionsStyle.TextScale textScale;

        // Stored values are percentages and map back to the matching TextScale. For example, 150
        // gives P150. Any value outside 50, 75, 100, 150 and 200, such as 120, falls back to P100.
        switch (prefs.getInt("TextSizeMultiplier", CaptionsStyle.TextScale.P100.percentage)) {
            case 50:
                textScale = CaptionsStyle.TextScale.P50;
                break;
            case 75:
                textScale = CaptionsStyle.TextScale.P75;
                break;
            case 100:
                textScale = CaptionsStyle.TextScale.P100;
                break;
            case 150:
                textScale = CaptionsStyle.TextScale.P150;
                break;
            case 200:
                textScale = CaptionsStyle.TextScale.P200;
                break;
            default:
                textScale = CaptionsStyle.TextScale.P100;
                break; // should be impossible
        }

        CaptionsStyle.Builder builder =
                new CaptionsStyle.Builder()
                        .setWindowColor(prefs.getInt("WindowColor", Color.TRANSPARENT))
                        .setTextHighlight(prefs.getInt("HighlightColor", Color.TRANSPARENT))
                        .setTypeface(Typeface.defaultFromStyle(prefs.getInt("Typeface", CaptionsStyle.DEFAULT_TYPEFACE.getStyle())))
                        .setTextColor(prefs.getInt("TextColor", Color.WHITE))
                        .setTextScale(textScale)
                        .setEdgeAttribute(RootRectangle.EdgeAttribute.values()[prefs.getInt("EdgeAttribute", CaptionsStyle.DEFAULT_EDGE_ATTRIBUTE.ordinal())])
                        .setEdgeColor(prefs.getInt("EdgeColor", Color.TRANSPARENT));

        styleSignal = new SignallingReference<>(builder.build());

        // Captions always start disabled. The enabled flag is never written to preferences.
        stateSignal = new SignallingReference<>(false);
    }

    @Override
    public SignallingReference<CaptionsStyle> getStyleSignal() {
        return styleSignal;
    }

    @Override
    public SignallingReference<Boolean> getCaptionStateSignal() {
        return stateSignal;
    }

    @Override
    public void setStyle(CaptionsStyle style) {
        styleSignal.set(style);

        Log.d(TAG, String.format("Writing CaptionsStyle to %s", "CaptionsStyle"));
        final SharedPreferences prefs = mContext.getSharedPreferences("CaptionsStyle", Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = prefs.edit();

        // Each field is read back from the signal, which holds the style just set. These keys
        // mirror those read in the constructor.
        editor.putInt("WindowColor", styleSignal.get().windowColor);
        editor.putInt("HighlightColor", styleSignal.get().textHighlight);
        editor.putInt("Typeface", styleSignal.get().typeface.getStyle());
        editor.putInt("TextColor", styleSignal.get().textColor);
        editor.putInt("TextSizeMultiplier", styleSignal.get().textScale.percentage);
        editor.putInt("EdgeAttribute", styleSignal.get().edgeAttribute.ordinal());
        editor.putInt("EdgeColor", styleSignal.get().edgeColor);

        // apply() commits the in-memory preferences immediately and writes to disk asynchronously
        // without reporting failure.
        editor.apply();
    }

    @Override
    public CaptionsStyle getStyle() {
        return styleSignal.get();
    }

    @Override
    public boolean isEnabled() {
        return stateSignal.get();
    }

    @Override
    public void setEnabled(boolean enabled) {
        stateSignal.set(enabled);
    }
}
