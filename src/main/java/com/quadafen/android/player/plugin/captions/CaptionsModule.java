/*
 * Chooses and lazily creates the caption collaborators for the device. On API 19 (KitKat) and
 * later, the AndroidCaptionManager serves as both style provider and caption state provider; below
 * that, the NonnativeCaptionManager does. Each manager is built on first request and then reused,
 * with no synchronization around that check. The module also builds renderers and picks a parser
 * for each caption type.
 */
package com.quadafen.android.player.plugin.captions;

import android.content.Context;
import android.os.Build;

import com.quadafen.android.player.model.VMNClip;
import com.quadafen.android.player.plugin.captions.model.RootRectangle;
import com.quadafen.android.player.plugin.captions.nonnative.CaptionPopupPresenter;
import com.quadafen.android.player.plugin.captions.nonnative.CaptionStyleView;
import com.quadafen.android.player.plugin.captions.nonnative.NonnativeCaptionManager;
import com.quadafen.android.player.plugin.captions.system.AndroidCaptionManager;
import com.quadafen.android.player.plugin.captions.system.CaptioningManagerAdapter;

public class CaptionsModule {
    private final Context appContext;
    private final boolean hasNativeSystemCaptions;

    private AndroidCaptionManager androidCaptionManager = null;
    private NonnativeCaptionManager nonnativeCaptionManager = null;
    private CaptioningManagerAdapter adapter;

    CaptionsModule(Context appContext) {
        this.appContext = appContext;
        hasNativeSystemCaptions = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    public boolean hasNativeSystemCaptions() {
        return hasNativeSystemCaptions;
    }

    /**
     * Returns null on KitKat and later because creation is guarded, and getStyleManager and
     * getCaptionStateManager pass that null on.
     */
    private NonnativeCaptionManager getNonnativeCaptionManager() {
        if (!hasNativeSystemCaptions) {
            if (nonnativeCaptionManager == null) {
                nonnativeCaptionManager = new NonnativeCaptionManager(appContext);
            }
        }

        return nonnativeCaptionManager;
    }

    AndroidCaptionManager getAndroidCaptionManager() {
        if (hasNativeSystemCaptions) {
            if (androidCaptionManager == null) {
                androidCaptionManager = new AndroidCaptionManager(appContext);
                // The adapter is created once, together with the manager, and is only kept in this
                // field.
                adapter = new CaptioningManagerAdapter(appContext, androidCaptionManager);
            }
        }

        return androidCaptionManager;
    }

    public ClipCaptionRenderer.StyleProvider getStyleProvider() {
        return hasNativeSystemCaptions ? getAndroidCaptionManager() : getNonnativeCaptionManager();
    }

    CaptionStyleView.StyleManager getStyleManager() {
        return getNonnativeCaptionManager();
    }

    public CaptionsPluginBinding.CaptionStateProvider getCaptionStateProvider() {
        return hasNativeSystemCaptions ? getAndroidCaptionManager() : getNonnativeCaptionManager();
    }

    CaptionPopupPresenter.CaptionStateManager getCaptionStateManager() {
        return getNonnativeCaptionManager();
    }

    /**
     * Each call makes a new renderer, which subscribes to the current style provider's signal.
     */
    public ClipCaptionRenderer getRenderer(final RootRectangle view) {
        return new ClipCaptionRenderer(view, getStyleProvider());
    }

    public CaptionParser parserFor(VMNClip.CaptionType type) {
        // WEBVTT gets WebVTTParser and every other type falls to TTMLParser. A null type throws
        // NullPointerException from the switch.
        switch (type) {
            case WEBVTT:
                return new WebVTTParser();
            default:
                return new TTMLParser();
        }
    }
}
