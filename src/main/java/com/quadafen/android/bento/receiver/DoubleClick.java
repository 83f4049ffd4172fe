/*
 * Shows DoubleClick static ads. The app config decides whether display ads are allowed. Each
 * display request builds an ad config from the app config plus the request's own parameters,
 * creates a DoubleClickStaticAdWebView and adds it to the caller's layout on the UI thread.
 * onAppConfigLoaded must run before any request, because isEnabled starts false and requests are
 * dropped without notice until then.
 */
package com.quadafen.android.bento.receiver;

import android.app.Activity;
import android.view.ViewGroup;

import com.quadafen.android.bento.event.EventReceiver;
import com.quadafen.android.bento.facade.Facade;
import com.quadafen.android.bento.logging.Logger;
import com.quadafen.android.bento.receiver.doubleclick.DoubleClickAdConfig;
import com.quadafen.android.bento.receiver.doubleclick.DoubleClickStaticAdWebView;
import com.quadafen.android.bento.util.StringUtil;
import com.quadafen.android.bento.vo.AppConfig;
import com.quadafen.android.bento.vo.DoubleClickParamVO;

/**
 * <p>
 * Class that utilizes Doubleclick static adunits.
 */
public class DoubleClick extends EventReceiver {

    /*
     * The state
     */
    private boolean isEnabled = false;

    /**
     * Checks app config if display ads should be displayed at all
     */
    protected void onAppConfigLoaded() {
        // Needs a loaded app config. With disableDisplayAds true, later display requests do
        // nothing; otherwise they are allowed.
        if (Facade.getInstance().getAppConfig().disableDisplayAds) {
            if (Logger.debugMode()) {
                Logger.info("DoubleClick", "onAppConfigLoaded disableDisplayAds is true");
            }
            isEnabled = false;
        } else {
            isEnabled = true;
        }
    }

    /**
     * Passes data to the DoubleClickStaticAd for positioning of the view.
     *
     * @param data DoubleClick data
     */
    public void onDisplayAd(final DoubleClickParamVO data) {

        if (isEnabled) {
            // Both are read on the calling thread and captured as finals so the Runnable can use
            // them.
            final AppConfig config = Facade.getInstance().getAppConfig();
            final Activity activity = Facade.getInstance().getActivity();
            // With no activity there is no UI thread to post to. The request is reported through
            // handleException and dropped.
            if (activity == null) {
                Facade.getInstance().handleException(new Throwable("onDisplayStaticAd activity is NULL"));
            } else {
                // Building the WebView and adding it to a layout happen on the UI thread, so the
                // whole step is posted there.
                activity.runOnUiThread(new Runnable() {
                    public void run() {
                        ViewGroup layout = data.layout;
                        String size = data.size;
                        String keyValues = data.keyValues;
                        String sections = data.sections;
                        if (Logger.debugMode()) {
                            Logger.debug("DoubleClick", "onDisplayStaticAd initializing DoubleClickStaticAdWebView");
                        }
                        DoubleClickAdConfig dblConfig = new DoubleClickAdConfig(config);
                        // Key-values are set only when defined, while sections, size and slot are
                        // passed as given, even when empty.
                        if (StringUtil.isDefined(keyValues)) {
                            dblConfig.setKeyValues(keyValues);
                        }
                        dblConfig.setSections(sections);
                        // A true useLegacyAdCall switches the request away from DFP; false selects
                        // DFP.
                        dblConfig.setIsDfp(!config.useLegacyAdCall);
                        dblConfig.setDfpData(data.dfpData);
                        dblConfig.setSize(size);
                        dblConfig.setSlot(data.slot);
                        dblConfig.setStaticSize(data.staticWidth, data.staticHeight);
                        DoubleClickStaticAdWebView ad = new DoubleClickStaticAdWebView(Facade.getInstance().getContext(), dblConfig);
                        data.layout.addView(ad);
                    }
                });
            }
        }
    }

}
