// Stand-in for the FreeWheel ad SDK (tv.freewheel.*), which is not served: only the members the project calls.
package tv.freewheel.ad;

import tv.freewheel.ad.interfaces.IConstants;

class Constants implements IConstants {
    public String EVENT_REQUEST_COMPLETE() { return "requestComplete"; }
    public String EVENT_ERROR() { return "_e_unknown"; }
    public String EVENT_SLOT_STARTED() { return "slotStarted"; }
    public String EVENT_SLOT_ENDED() { return "slotEnded"; }
    public String EVENT_AD_IMPRESSION() { return "defaultImpression"; }
    public String EVENT_AD_IMPRESSION_END() { return "adEnd"; }
    public String EVENT_AD_PAUSE() { return "_pause"; }
    public String EVENT_AD_RESUME() { return "_resume"; }
    public String EVENT_AD_BUFFERING_START() { return "adBufferingStart"; }
    public String EVENT_AD_BUFFERING_END() { return "adBufferingEnd"; }
    public String INFO_KEY_SUCCESS() { return "success"; }
    public String INFO_KEY_CUSTOM_ID() { return "customId"; }
    public String INFO_KEY_AD_ID() { return "adId"; }
    public String INFO_KEY_ERROR_CODE() { return "errorCode"; }
    public String INFO_KEY_ERROR_INFO() { return "errorInfo"; }
    public String PARAMETER_CLICK_DETECTION() { return "renderer.video.clickDetection"; }
    public int PARAMETER_LEVEL_GLOBAL() { return 1; }
    public int PARAMETER_LEVEL_OVERRIDE() { return 5; }
    public int ID_TYPE_CUSTOM() { return 1; }
    public int TIME_POSITION_CLASS_PREROLL() { return 1; }
    public int TIME_POSITION_CLASS_MIDROLL() { return 2; }
    public int TIME_POSITION_CLASS_OVERLAY() { return 4; }
    public int VIDEO_STATE_PLAYING() { return 1; }
    public int VIDEO_STATE_PAUSED() { return 2; }
    public int VIDEO_STATE_STOPPED() { return 3; }
    public int VIDEO_STATE_COMPLETED() { return 4; }
    public int VIDEO_ASSET_AUTO_PLAY_TYPE_UNATTENDED() { return 2; }
    public int VIDEO_ASSET_DURATION_TYPE_EXACT() { return 1; }
}
