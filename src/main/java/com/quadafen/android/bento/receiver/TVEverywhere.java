/*
 * Turns local broadcasts from the TVE component into facade notifications. onAppLaunched registers
 * a TVEBroadcastReceiver through LocalBroadcastManager for one action, and onTVEBroadcastEvent
 * routes each payload by its TVE_INTENT_NAME to a handler that reads the Bundle and sends an
 * Event. The static currentProvider is shared state: provider lookup, login, authentication check,
 * and the Elvis and free-preview success events set it, and sign-out clears it. isAuthNOnly is set
 * by a login with status 0, cleared when the sign-in page loads, and reported with errors.
 * Separately, pause and resume time the gap between them and send TVE_AUTH_CHECK once it reaches
 * the lifecycle timeout.
 */
package com.quadafen.android.bento.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import com.quadafen.android.bento.broadcastReceiver.TVEBroadcastReceiver;
import com.quadafen.android.bento.constants.TVEVars;
import com.quadafen.android.bento.event.Event;
import com.quadafen.android.bento.event.EventReceiver;
import com.quadafen.android.bento.facade.Facade;
import com.quadafen.android.bento.logging.Logger;
import com.quadafen.android.bento.util.StringUtil;
import com.quadafen.android.bento.vo.AppConfig;
import com.quadafen.android.bento.vo.TVEverywhereVO;

import java.lang.ref.WeakReference;
import java.util.HashMap;

/**
 * This class receives and handles the broadcast events from the TVE component and passes
 * them on as notifications through the Facade.
 */
public class TVEverywhere extends EventReceiver {

    /**
     * Static, so every instance reads and writes the same provider; it falls back to PROVIDER_NONE
     * when none is known.
     */
    private static String currentProvider = TVEVars.PROVIDER_NONE;
    /**
     * Rebuilt by registerBroadCastReceiver whenever it is unset or its referent has been cleared.
     */
    private WeakReference<BroadcastReceiver> mTveReceiver;
    /**
     * Once the app has launched, onAppConfigLoaded no longer overwrites startTime.
     */
    private boolean hasAppLaunchCallMade = false;

    /**
     * Included in every TVE_ERROR payload so listeners can tell an AuthN-only login apart.
     */
    private Boolean isAuthNOnly = false;

    /**
     * Epoch milliseconds of the last pause; 0 after a resume, which makes the next elapsed time
     * count from the epoch and so pass any timeout.
     */
    private long startTime = 0;
    /**
     * Stays null until config loads; onActivityResumed returns early until then.
     */
    AppConfig appConfig;

    /**
     * Registers the TVE broadcast receiver when the app is launched.
     */
    @Override
    public void onAppLaunched() {

        if( Logger.debugMode() ) {
            Logger.debug("TVEverywhere", "TVE BroadcastReceiver registered");
        }

        registerBroadCastReceiver();
        hasAppLaunchCallMade = true;

    }

    /**
     * Caches the app config and starts timing if the app launch call has not been made.
     */
    @Override
    public void onAppConfigLoaded(){

        appConfig = Facade.getInstance().getAppConfig();
        // Before launch, config loading sets the start point of the first timing window.
        if( !hasAppLaunchCallMade ) {
            startTime = System.currentTimeMillis();
        }

    }

    /**
     * Remembers when the activity was paused.
     */
    @Override
    public void onActivityPaused(){
        startTime = System.currentTimeMillis();
    }

    /**
     * Sends TVE_AUTH_CHECK when the time elapsed since the last pause reaches the
     * lifecycle timeout.
     */
    @Override
    public void onActivityResumed(){

        if( appConfig == null ){
            return;
        }

        // Example: a resume 300,500 ms after the pause gives 300 s; with lifecycleTimeout 300 the
        // check is sent, while 299,999 ms gives 299 and no check is sent.
        long secondsPassed = (System.currentTimeMillis() - startTime) / 1000;

        TVEverywhereVO tveVO = new TVEverywhereVO();

        // Only a known provider marks the VO as authenticated; otherwise its fields keep the
        // values the no-arg constructor gives them.
        if( currentProvider != null && !currentProvider.equals( TVEVars.PROVIDER_NONE ) ){
            tveVO.authNStatus = 1;
            tveVO.provider = currentProvider;
        }

        // Without the facade's mobile config, no timeout check is made.
        if( Facade.getInstance().getAdobeMobileConfig() != null
                && secondsPassed >= Facade.getInstance().getAdobeMobileConfig().getAnalyticsVO().lifecycleTimeout )
        {
            Facade.getInstance().sendNotification( Event.TVE_AUTH_CHECK, tveVO );
        }

        // Clearing the mark means the next resume without a pause always counts as timed out.
        startTime = 0;

    }

    /**
     * register location for receiving broadcast from TVE Component
     */
    public void registerBroadCastReceiver()
    {

        Context context = Facade.getInstance().getContext();

        // Skipped while a live receiver exists, so repeated launch calls do not register it twice.
        if( mTveReceiver==null || mTveReceiver.get() == null )
        {

            mTveReceiver = new WeakReference<>( new TVEBroadcastReceiver() );

            // Local broadcasts stay within the app process, and the filter admits only the TVE
            // event action.
            LocalBroadcastManager.getInstance( context ).registerReceiver( mTveReceiver.get(), new IntentFilter( "com.quadafen.tveauthcomponent.TVE_EVENT" ));

        }

    }

    /**
     * Receives notified TVE events from registered broadcast location
     */
    @Override
    public void onTVEBroadcastEvent( Bundle payload ){

        // Names that match no branch are ignored with no notification.
        String eventName = payload.getString( "TVE_INTENT_NAME" );

        if ( eventName.equals( "COMPONENT_LOADED" ) )
        {
            onComponentLoaded();
        }
        else if ( eventName.equals( "TVE_GET_CURRENT_PROVIDER_MESSAGE" ) )
        {
            onGetCurrentProvider( payload );
        }
        else if( eventName.equals( "TVE_LOGOUT_COMPLETED_MESSAGE" ) )
        {
            onSignOut();
        }
        else if ( eventName.equals( "TVE_HANDLE_GET_SIGN_IN_PAGE_MESSAGE" ) )
        {
            onSignInPageLoaded();
        }
        else if ( eventName.equals( "TVE_HANDLE_PROVIDER_SELECTED_MESSAGE" ) )
        {
            onProviderSelected( payload );
        }
        else if ( eventName.equals( "TVE_HANDLE_PROVIDER_NOT_SELECTED_MESSAGE" ) )
        {
            onProviderNotListed();
        }
        else if ( eventName.equals( "TVE_HANDLE_LOGIN_COMPLETED_MESSAGE" ) )
        {
            onLoginComplete( payload );
        }
        else if ( eventName.equals( "TVE_HANDLE_INITIAL_USER_STATUS" ) )
        {
            onAuthenticationCheck( payload );
        }
        else if ( eventName.equals( "TVE_HANDLE_ERROR_HAPPENED_MESSAGE" ) )
        {
            onErrorHappened( payload );
        }
        else if ( eventName.equals( "TVE_HANDLE_ELVIS_PICKED_METHOD_MESSAGE" ) )
        {
            onElvisPicked( payload );
        }
        else if ( eventName.equals( "TVE_HANDLE_ELVIS_SUCCEED_METHOD_MESSAGE" ) )
        {
            onElvisSucceed( payload );
        }
        else if ( eventName.equals( "TVE_HANDLE_ELVIS_EXPIRED_MESSAGE" ) )
        {
            onElvisExpired( payload );
        }
        else if ( eventName.equals( "TVE_HANDLE_ELVIS_LOCKED_MESSAGE" ) )
        {
            onElvisLocked( payload );
        }
        else if ( eventName.equals( "TVE_HANDLE_FREEPREVIEW_PICKED_METHOD_MESSAGE" ) )
        {
            onFreePreviewPicked( payload );
        }
        else if ( eventName.equals( "TVE_HANDLE_FREEPREVIEW_SUCCEED_METHOD_MESSAGE" ) )
        {
            onFreePreviewSucceed( payload );
        }
        else if ( eventName.equals( "TVE_HANDLE_FREEPREVIEW_HAS_JUST_EXPIRED" ) )
        {
            onFreePreviewExpired( payload );
        }

    }

    /**
     * sending message to indicate TVE Component is loaded and ready for use
     */
    public void onComponentLoaded() {

        if( Logger.debugMode() ) {
            Logger.debug("TVEverywhere", "TVE component loaded");
        }

        Facade.getInstance().sendNotification( Event.TVE_COMP_LOADED );

    }

    public void onGetCurrentProvider( Bundle payload ) {

        // This sets the shared provider but sends no notification.
        currentProvider = getCurrentProvider( payload );

        if( Logger.debugMode() ) {
            Logger.debug("TVEverywhere", "getCurrentProviderCompleted provider id:" + currentProvider);
        }

    }

    /**
     * Clears the current provider once sign-out has completed.
     */
    public void onSignOut() {

        if( Logger.debugMode() ) {
            Logger.debug("TVEverywhere", "TVE sign out completed");
        }
        currentProvider = TVEVars.PROVIDER_NONE;

    }

    /**
     * Resets isAuthNOnly and sends notification TVE_GET_SIGN_IN_PAGE
     */
    public void onSignInPageLoaded() {

        if( Logger.debugMode() ) {
            Logger.debug( "TVEverywhere", "TVE get sign in page" );
        }
        // A new sign-in attempt clears the AuthN-only flag left by an earlier login.
        isAuthNOnly = false;

        Facade.getInstance().sendNotification( Event.TVE_GET_SIGN_IN_PAGE );

    }

    /**
     * Sends notification TVE_PROVIDER_LOADED
     */
    public void onProviderSelected( Bundle payload ) {

        // The provider is only forwarded here; unlike login, it does not replace the stored
        // currentProvider.
        String provider = getCurrentProvider( payload );

        if( Logger.debugMode() ) {
            Logger.debug("TVEverywhere", "onProviderSelected with provider: " +provider);
        }

        Facade.getInstance().sendNotification( Event.TVE_PROVIDER_LOADED, provider );

    }

    /**
     * Sends notification TVE_PROVIDER_NOT_LISTED
     */
    public void onProviderNotListed() {

        if( Logger.debugMode() ) {
            Logger.debug( "TVEverywhere", "TVE provider not listed" );
        }

        Facade.getInstance().sendNotification( Event.TVE_PROVIDER_NOT_LISTED );

    }

    /**
     * Stores the current provider. A status of 0 marks the login as AuthN only; otherwise
     * TVE_SIGNON_COMPLETE is sent.
     */
    public void onLoginComplete( Bundle payload ) {

        if( Logger.debugMode() ) {
            Logger.debug( "TVEverywhere", "TVE login completed" );
        }

        currentProvider = getCurrentProvider( payload );

        // A present, non-null status of 0 marks the login AuthN-only and sends no sign-on
        // notification; a missing status or any other value sends TVE_SIGNON_COMPLETE.
        if (payload.containsKey("status") && payload.get("status") != null && payload.getInt("status") == 0) {
            isAuthNOnly = true;
        }
        else
        {
            HashMap<String,Object> data = new HashMap<>();
            data.put( "provider", currentProvider );

            Facade.getInstance().sendNotification( Event.TVE_SIGNON_COMPLETE, data );

        }

    }

    /**
     * Sends notification TVE_AUTH_CHECK with the authentication and authorization status.
     */
    public void onAuthenticationCheck( Bundle payload ) {

        if( Logger.debugMode() ) {
            Logger.debug( "TVEverywhere", "onAuthCheck" );
        }

        // Bundle.getInt yields 0 for a missing key, so absent statuses read as not authenticated
        // and not authorized.
        int authNStatus = payload.getInt( "authNStatus" );
        int authZStatus = payload.getInt( "authZStatus" );

        currentProvider = getCurrentProvider( payload );

        TVEverywhereVO tveVO = new TVEverywhereVO( currentProvider, authNStatus, authZStatus );

        Facade.getInstance().sendNotification( Event.TVE_AUTH_CHECK, tveVO );

        if( Logger.debugMode() ) {
            // Only statuses 0 and 1 are logged; any other value passes silently.
            switch (authZStatus) {

                case 0:
                    Logger.debug("TVEverywhere", "authenticationCompleted not authorized");
                    break;

                case 1:
                    Logger.debug("TVEverywhere", "authenticationCompleted " + currentProvider);
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * Sends notification TVE_ERROR with the provider, the isAuthNOnly flag and the error code.
     */
    public void onErrorHappened( Bundle payload ) {

        // A null errorCode is still sent in the map; it only skips the debug line.
        String errorCode = payload.getString( "errorCode" );

        if( ( errorCode != null ) && ( Logger.debugMode() ) )
        {
            Logger.debug( "TVEverywhere", "errorHappened: "+errorCode );
        }

        HashMap<String,Object> data = new HashMap<>();
        // The provider is read from this payload, and the stored currentProvider is left
        // unchanged.
        data.put( "provider", getCurrentProvider( payload ) );
        data.put( "isAuthNOnly", isAuthNOnly );
        data.put( "errorCode", errorCode );

        Facade.getInstance().sendNotification( Event.TVE_ERROR, data );

    }

    /**
     * Sends notification  TVE_ELVIS_PICKED
     */
    public void onElvisPicked( Bundle payload ) {

        if( Logger.debugMode() ) {
            Logger.debug( "TVEverywhere", "onElvisPicked" );
        }

        // The map holds the provider and the lowercased "method" value.
        HashMap<String,String> data = getElvisData( payload );

        Facade.getInstance().sendNotification( Event.TVE_ELVIS_PICKED, data );

    }
    /**
     * Sends notification  TVE_ELVIS_SUCCEED
     */
    public void onElvisSucceed( Bundle payload ) {

        if( Logger.debugMode() ) {
            Logger.debug( "TVEverywhere", "onElvisSucceed" );
        }

        // The success events update the shared provider; the picked, expired and locked events do
        // not.
        currentProvider = getCurrentProvider( payload );

        HashMap<String,String> data = getElvisData( payload );

        Facade.getInstance().sendNotification( Event.TVE_ELVIS_SUCCEED, data );

    }

    /**
     * Sends notification  TVE_ELVIS_EXPIRED
     */
    public void onElvisExpired( Bundle payload ) {

        if( Logger.debugMode() ) {
            Logger.debug( "TVEverywhere", "onElvisExpired" );
        }

        HashMap<String,String> data = getElvisData( payload );

        Facade.getInstance().sendNotification( Event.TVE_ELVIS_EXPIRED, data );

    }

    /**
     * Sends notification  TVE_ELVIS_LOCKED
     */
    public void onElvisLocked( Bundle payload ) {

        if( Logger.debugMode() ) {
            Logger.debug( "TVEverywhere", "onElvisLocked" );
        }

        HashMap<String,String> data = getElvisData( payload );

        Facade.getInstance().sendNotification( Event.TVE_ELVIS_LOCKED, data );

    }

    /**
     * Sends notification  TVE_FREE_PREVIEW_PICKED
     */
    public void onFreePreviewPicked( Bundle payload ) {

        if( Logger.debugMode() ) {
            Logger.debug( "TVEverywhere", "onFreePreviewPicked" );
        }

        HashMap<String,String> data = getElvisData( payload );

        Facade.getInstance().sendNotification( Event.TVE_FREE_PREVIEW_PICKED, data );

    }

    /**
     * Sends notification  TVE_FREE_PREVIEW_SUCCEED
     */
    public void onFreePreviewSucceed( Bundle payload ) {

        if( Logger.debugMode() ) {
            Logger.debug( "TVEverywhere", "onFreePreviewSucceed" );
        }

        // Like onElvisSucceed, this success event replaces the shared provider.
        currentProvider = getCurrentProvider( payload );

        HashMap<String,String> data = getElvisData( payload );

        Facade.getInstance().sendNotification( Event.TVE_FREE_PREVIEW_SUCCEED, data );

    }

    /**
     * Sends notification TVE_FREE_PREVIEW_EXPIRED.
     */
    public void onFreePreviewExpired( Bundle payload ) {

        if( Logger.debugMode() ) {
            Logger.debug("TVEverywhere", "onFreePreviewExpired");
        }

        if( currentProvider != null ) {
            // This overwrites the payload's own provider with the stored one before the map is
            // built, which changes the caller's Bundle; getCurrentProvider may still rewrite it
            // with the reportingName.
            payload.putString("provider", currentProvider );
        }

        HashMap<String,String> data = getElvisData( payload );

        Facade.getInstance().sendNotification( Event.TVE_FREE_PREVIEW_EXPIRED, data );

    }

    /**
     * Gets current provider ID from dispatched event
     * @param currentTveBundle the event payload, may be null
     */
    public static String getCurrentProvider(Bundle currentTveBundle) {

        // This local shadows the static field; the method only computes a value and stores
        // nothing.
        String currentProvider;

        if( currentTveBundle == null ) {

            currentProvider = TVEVars.PROVIDER_NONE;

        }
        else {

            currentProvider = currentTveBundle.getString( "provider" );

            // Example: if the lowercased provider equals FREE_PREVIEW_PROVIDER and reportingName
            // is "abc", the result is "abc:fps"; a missing or undefined reportingName keeps the
            // raw provider.
            if( (currentProvider != null ) && (currentProvider.toLowerCase().equals( TVEVars.FREE_PREVIEW_PROVIDER ) ) )
            {
                if (currentTveBundle.containsKey( "reportingName" ) && StringUtil.isDefined( currentTveBundle.getString( "reportingName" ) ))
                {
                    currentProvider = currentTveBundle.getString("reportingName") + ":fps";
                }
            }

            // A payload without a provider yields PROVIDER_NONE, just as a null payload does.
            if( currentProvider == null ) {
                currentProvider = TVEVars.PROVIDER_NONE;
            }

        }

        return currentProvider;

    }

    /**
     * Expects a non-null Bundle, since "method" is read from it before the provider lookup.
     */
    public static HashMap<String, String> getElvisData( Bundle currentTveBundle ) {

        String fullSiteUrl;
        String socialService;

        fullSiteUrl = currentTveBundle.getString( "method" );
        String currentProvider = getCurrentProvider( currentTveBundle );

        // A missing method becomes an empty socialService instead of null.
        socialService = ( fullSiteUrl != null ) ? fullSiteUrl.toLowerCase() : "";

        HashMap<String, String> data = new HashMap<>();
        data.put( "provider", currentProvider );
        data.put( "socialService", socialService );

        return data;

    }

}
