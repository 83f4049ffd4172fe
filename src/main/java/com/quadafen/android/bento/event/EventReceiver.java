/*
 * Unpacks each EventBundle delivered through the Observer interface and calls the hook matching
 * its Event, casting the payload to the type that hook takes. Every hook has an empty body, so a
 * subclass overrides only the events it needs and the rest do nothing. Events without a case of
 * their own fall to onUnhandledRequest. The sender must pair each event with a payload of the
 * expected type, or the cast in the dispatch switch throws ClassCastException on the thread
 * delivering the event.
 */
package com.quadafen.android.bento.event;

import android.os.Bundle;

import com.quadafen.android.bento.vo.AdTrackingVO;
import com.quadafen.android.bento.vo.AdobeTargetingVO;
import com.quadafen.android.bento.vo.DoubleClickParamVO;
import com.quadafen.android.bento.vo.PlayheadVO;
import com.quadafen.android.bento.vo.TVEverywhereVO;

import java.util.HashMap;
import java.util.Observable;
import java.util.Observer;

import org.json.JSONObject;

public class EventReceiver implements Observer {

    /**
     * The Observable argument is ignored; only the second argument is used, so the receiver reacts
     * the same way whichever Observable calls it.
     */
    @Override
    public void update(Observable notifier, Object bundle) {
        // Any argument that is not an EventBundle makes this cast throw ClassCastException, and a
        // null argument makes the getEvent call below throw NullPointerException.
        EventBundle eventBundle = (EventBundle) bundle;
        Event event = eventBundle.getEvent();
        Object data = eventBundle.getData();
        // This is the private two-argument overload below, not the no-argument Object.notify()
        // used for monitor signalling.
        notify(event, data);
    }

    private void notify(Event event, Object data) {
        // Switching on a null Event throws NullPointerException before any case is tried, so a
        // bundle built with a null event never reaches onUnhandledRequest.
        switch (event) {
            // Lifecycle cases pass no payload, so whatever object the bundle carries is dropped.
            case ACTIVITY_CREATED:
                onActivityCreated();
                break;
            case ACTIVITY_DESTROYED:
                onActivityDestroyed();
                break;
            case ACTIVITY_PAUSED:
                onActivityPaused();
                break;
            case ACTIVITY_RESUMED:
                onActivityResumed();
                break;
            case ACTIVITY_SAVE_INSTANCE_STATE:
                onActivitySaveInstanceState();
                break;
            case ACTIVITY_STARTED:
                onActivityStarted();
                break;
            case ACTIVITY_STOPPED:
                onActivityStopped();
                break;
            case ACTIVITY_IN_BACKGROUND:
                onActivityInBackground();
                break;

            // App and player configuration events also reach their hooks without the payload.
            case APP_LAUNCHED:
                onAppLaunched();
                break;
            case APP_CONFIG_LOADED:
                onAppConfigLoaded();
                break;
            case PLAYER_CONFIG_LOADED:
                onPlayerConfigLoaded();
                break;

            // Playhead cases require a PlayheadVO; a null payload passes the cast and reaches the
            // hook as null.
            case VIDEO_BUFFERING:
                onVideoBuffering((PlayheadVO) data);
                break;
            case VIDEO_BUFFERING_END:
                onVideoBufferingEnd((PlayheadVO) data);
                break;
            case VIDEO_ID3_TAG:
                onVideoID3Tag((String) data);
                break;
            case VIDEO_METADATA:
                onVideoMetadata();
                break;
            case VIDEO_PAUSE:
                onVideoPause((PlayheadVO) data);
                break;
            case VIDEO_PLAY_END:
                // The payload is cast to Boolean and then unboxed into the hook's boolean
                // parameter, so a null payload throws NullPointerException here, before the hook
                // runs.
                onVideoPlayEnd((Boolean) data);
                break;
            case VIDEO_PLAYHEAD_UPDATE:
                onVideoPlayheadUpdate((PlayheadVO) data);
                break;
            case VIDEO_PLAY_START:
                onVideoPlayStart((PlayheadVO) data);
                break;
            case VIDEO_RESUME_PLAY:
                onVideoResumePlay((PlayheadVO) data);
                break;
            case VIDEO_SEEK_START:
                onVideoSeekStart((PlayheadVO) data);
                break;
            case VIDEO_SEEK_COMPLETE:
                onVideoSeekComplete((PlayheadVO) data);
                break;
            case VIDEO_CONTENT_ITEM_LOADED:
                onVideoContentItemLoaded();
                break;
            case VIDEO_CONTENT_ITEM_UNLOADED:
                // Same unboxing as the play-end case: a null payload throws here, and Boolean.TRUE
                // arrives in the hook as true.
                onVideoContentItemUnloaded((Boolean) data);
                break;

            // Analytics cases expect an org.json JSONObject, except the segment case, which
            // expects a HashMap.
            case ADMS_TRACK_ACTION:
                onADMSTrackAction((JSONObject) data);
                break;
            case ADMS_TRACK_STATE:
                onADMSTrackState((JSONObject) data);
                break;
            case ADMS_LIFECYCLE_DATA:
                onADMSLifeCycleData((JSONObject) data);
                break;
            case ADMS_DATA_READY:
                onADMSDataReady((JSONObject) data);
                break;
            case ADMS_SEGMENT_READY:
                // Generic casts are unchecked: only the raw HashMap type is verified here, so
                // wrong key or value types surface later, when the overriding hook reads the map.
                onADMSSegmentReady((HashMap<String, Object>) data);
                break;

            // Ad cases pass nothing to their hooks except ad play start, which forwards its map
            // payload.
            case AD_CLICK:
                onAdClick();
                break;
            case AD_COMPLETE:
                onAdComplete();
                break;
            case AD_METADATA:
                onAdMetadata();
                break;
            case AD_MUTE:
                onAdMute();
                break;
            case AD_PAUSE:
                onAdPause();
                break;
            case AD_PLAY_END:
                onAdPlayEnd();
                break;
            case AD_PLAYHEAD_UPDATE:
                onAdPlayheadUpdate();
                break;
            case AD_PLAY_START:
                onAdPlayStart((HashMap<String, Object>) data);
                break;
            case AD_POD_PLAY_END:
                onAdPodPlayEnd();
                break;
            case AD_POD_PLAY_START:
                onAdPodPlayStart();
                break;
            case AD_READY:
                onAdReady();
                break;
            case AD_RESUME_PLAY:
                onAdResumePlay();
                break;
            case AD_REWIND:
                onAdRewind();
                break;
            case AD_SLOTS_READY:
                onAdSlotsReady();
                break;
            case AD_UNMUTE:
                onAdUnmute();
                break;
            case AD_UNPAUSE:
                onAdUnpause();
                break;
            case AD_VOLUME:
                onAdVolume();
                break;
            // VMAP and display-ad cases forward a JSONObject and a DoubleClickParamVO
            // respectively.
            case VMAP_JSON_READY:
                onVMAPJsonReady((JSONObject) data);
                break;
            case DISPLAY_AD:
                onDisplayAd((DoubleClickParamVO) data);
                break;

            // Both tracking-state cases forward a String reason, while the ad ID reset case
            // forwards an AdTrackingVO.
            case AD_TRACKING_DISABLED:
                onAdTrackingDisabled((String) data);
                break;

            case AD_TRACKING_ENABLED:
                onAdTrackingEnabled((String) data);
                break;
            case AD_ID_RESET:
                onAdIdReset((AdTrackingVO) data);
                break;
            // TVE cases mix payload types: an Android Bundle, a String, a TVEverywhereVO, or maps
            // of differing generic types, so each sender must match the case it targets.
            case TVE_BROADCAST_EVENT:
                onTVEBroadcastEvent((Bundle) data);
                break;
            // The sign-in page event calls onTVESignInPageLoaded, whose name differs from the
            // event's, and passes no payload.
            case TVE_GET_SIGN_IN_PAGE:
                onTVESignInPageLoaded();
                break;
            case TVE_PROVIDER_LOADED:
                onTVEProviderLoaded((String) data);
                break;
            case TVE_PROVIDER_NOT_LISTED:
                onTVEProviderNotListed();
                break;
            // Sign-on completion arrives as onTVELoginComplete with a String-to-Object map, the
            // same map type as the error case.
            case TVE_SIGNON_COMPLETE:
                onTVELoginComplete((HashMap<String, Object>) data);
                break;
            case TVE_AUTH_CHECK:
                onTVEAuthenticationCheck((TVEverywhereVO) data);
                break;
            case TVE_ERROR:
                onTVEErrorHappened((HashMap<String, Object>) data);
                break;
            // All Elvis and free-preview cases cast to String-to-String maps, unlike the
            // String-to-Object maps of sign-on and error.
            case TVE_ELVIS_PICKED:
                onTVEElvisPicked((HashMap<String, String>) data);
                break;
            case TVE_ELVIS_SUCCEED:
                onTVEElvisSucceed((HashMap<String, String>) data);
                break;
            case TVE_ELVIS_EXPIRED:
                onTVEElvisExpired((HashMap<String, String>) data);
                break;
            case TVE_ELVIS_LOCKED:
                onTVEElvisLocked((HashMap<String, String>) data);
                break;
            case TVE_FREE_PREVIEW_PICKED:
                onTVEFreePreviewPicked((HashMap<String, String>) data);
                break;
            case TVE_FREE_PREVIEW_SUCCEED:
                onTVEFreePreviewSucceed((HashMap<String, String>) data);
                break;
            case TVE_FREE_PREVIEW_EXPIRED:
                onTVEFreePreviewExpired((HashMap<String, String>) data);
                break;

            // Page variables also arrive as a String-to-String map.
            case PAGE_VARS_LOADED:
                onPageVarsLoaded((HashMap<String, String>) data);
                break;

            // Showing the Nielsen page passes no payload, while its result case below forwards a
            // String.
            case SHOW_NIELSEN_ABOUT:
                onShowNielsenAbout();
                break;

            case RESULT_NIELSEN_ABOUT:
                onResultNielsenAbout((String) data);
                break;

            // ADMS_TARGET_CALL calls onMakeTargetingCall, another hook named differently from its
            // event.
            case ADMS_TARGET_CALL:
                onMakeTargetingCall((AdobeTargetingVO) data);
                break;

            case MEGABACON_DATA_READY:
                onMegabaconDataReady((HashMap<String, Object>) data);
                break;

            // The targeting response arrives as a String.
            case ADMS_TARGETING_RESPONSE_READY:
                onTargetingResponseReady((String) data);
                break;

            // Reached by any Event constant without a case above; the base hook is empty, so such
            // events do nothing unless a subclass overrides it.
            default:
                onUnhandledRequest();
                break;
        }
    }

    /**
     * Each hook from here on does nothing by default; overriding it is the only way to act on its
     * event, and this class keeps no state between calls.
     */
    protected void onMakeTargetingCall(AdobeTargetingVO vo) {
    }

    protected void onActivityCreated() {
    }

    protected void onActivityDestroyed() {
    }

    protected void onActivityPaused() {
    }

    protected void onActivityResumed() {
    }

    protected void onActivitySaveInstanceState() {
    }

    protected void onActivityStarted() {
    }

    protected void onActivityStopped() {
    }

    protected void onActivityInBackground() {
    }


    /**
     * Called only from the default branch, with neither the event nor its payload, so an override
     * cannot tell which event arrived.
     */
    protected void onUnhandledRequest() {
    }


    protected void onAppLaunched() {
    }

    protected void onAppConfigLoaded() {
    }

    protected void onPlayerConfigLoaded() {
    }


    /**
     * Playhead hooks may receive null when the sender attached no payload, because the dispatch
     * cast lets null through.
     */
    protected void onVideoBuffering(PlayheadVO vo) {
    }

    protected void onVideoBufferingEnd(PlayheadVO vo) {
    }

    protected void onVideoID3Tag(String data) {
    }

    protected void onVideoMetadata() {
    }

    protected void onVideoPause(PlayheadVO vo) {
    }

    /**
     * isAutoPlay comes from the unboxed Boolean payload, so by the time this runs it cannot be
     * null.
     */
    protected void onVideoPlayEnd(boolean isAutoPlay) {
    }

    protected void onVideoPlayheadUpdate(PlayheadVO vo) {
    }

    protected void onVideoPlayStart(PlayheadVO vo) {
    }

    protected void onVideoResumePlay(PlayheadVO vo) {
    }

    protected void onVideoSeekStart(PlayheadVO vo) {
    }

    protected void onVideoSeekComplete(PlayheadVO vo) {
    }

    protected void onVideoContentItemLoaded() {
    }

    protected void onVideoContentItemUnloaded(boolean isAutoPlay) {
    }

    /**
     * ADMS hooks get the JSONObject exactly as sent, with no fields checked during dispatch.
     */
    protected void onADMSTrackAction(JSONObject data) {
    }

    protected void onADMSTrackState(JSONObject data) {
    }

    protected void onADMSLifeCycleData(JSONObject data) {
    }

    protected void onADMSDataReady(JSONObject data) {
    }

    /**
     * The segment map's value types are not checked during dispatch.
     */
    protected void onADMSSegmentReady(HashMap<String, Object> data) {
    }

    protected void onAdReady() {
    }

    protected void onAdSlotsReady() {
    }

    protected void onAdPodPlayStart() {
    }

    protected void onAdPodPlayEnd() {
    }

    /**
     * The only ad hook with a payload; as with the other map casts, entry types are unchecked.
     */
    protected void onAdPlayStart(HashMap<String, Object> data) {
    }

    protected void onAdPlayEnd() {
    }

    protected void onAdMetadata() {
    }

    protected void onAdVolume() {
    }

    protected void onAdUnpause() {
    }

    protected void onAdPause() {
    }

    protected void onAdResumePlay() {
    }

    protected void onAdClick() {
    }

    protected void onAdMute() {
    }

    protected void onAdUnmute() {
    }

    protected void onAdRewind() {
    }

    protected void onAdPlayheadUpdate() {
    }

    protected void onAdComplete() {
    }

    /**
     * Receives the VMAP JSONObject unchanged.
     */
    protected void onVMAPJsonReady(JSONObject data) {
    }


    protected void onDisplayAd(DoubleClickParamVO data) {
    }

    protected void onAdTrackingDisabled(String reason) {
    }

    protected void onAdTrackingEnabled(String reason) {
    }

    /**
     * Receives the AdTrackingVO as sent, which may be null.
     */
    protected void onAdIdReset(AdTrackingVO vo) {
    }

    /**
     * This hook and onTVEProviderLoaded are public, unlike the rest, so outside code can call them
     * directly without going through update.
     */
    public void onTVEBroadcastEvent(Bundle bn) {
    }

    protected void onTVESignInPageLoaded() {
    }

    public void onTVEProviderLoaded(String url) {
    }

    protected void onTVEProviderNotListed() {
    }

    /**
     * The map may be null if the sender passed no payload.
     */
    protected void onTVELoginComplete(HashMap<String, Object> data) {
    }

    protected void onTVEAuthenticationCheck(TVEverywhereVO vo) {
    }

    protected void onTVEErrorHappened(HashMap<String, Object> data) {
    }

    protected void onTVEElvisPicked(HashMap<String, String> data) {
    }

    protected void onTVEElvisSucceed(HashMap<String, String> data) {
    }

    protected void onTVEElvisExpired(HashMap<String, String> data) {
    }

    /**
     * Elvis and free-preview hooks receive String-to-String maps whose entries the dispatch cast
     * never checks.
     */
    protected void onTVEElvisLocked(HashMap<String, String> data) {

    }

    protected void onTVEFreePreviewPicked(HashMap<String, String> data) {

    }

    protected void onTVEFreePreviewSucceed(HashMap<String, String> data) {

    }

    protected void onTVEFreePreviewExpired(HashMap<String, String> data) {

    }


    /**
     * Page variables arrive as the map the sender built.
     */
    protected void onPageVarsLoaded(HashMap<String, String> data) {

    }

    protected void onShowNielsenAbout() {

    }

    /**
     * Receives the String payload of the Nielsen result event, possibly null.
     */
    protected void onResultNielsenAbout(String result) {

    }

    protected void onMegabaconDataReady(HashMap<String, Object> data) {
    }

    /**
     * Like every hook, this runs synchronously on the thread that called update, so a slow
     * override delays update's return to its caller.
     */
    protected void onTargetingResponseReady(String data) {
    }


}
