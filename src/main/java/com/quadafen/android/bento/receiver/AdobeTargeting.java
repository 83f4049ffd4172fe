/*
 * Turns a targeting request value object into an Adobe Target location request. When the SDK calls
 * back with a response string, it republishes that string through the facade as
 * ADMS_TARGETING_RESPONSE_READY. The receiver keeps no state between calls.
 */
package com.quadafen.android.bento.receiver;

import com.adobe.mobile.Target;
import com.adobe.mobile.TargetLocationRequest;
import com.quadafen.android.bento.event.Event;
import com.quadafen.android.bento.event.EventReceiver;
import com.quadafen.android.bento.facade.Facade;
import com.quadafen.android.bento.logging.Logger;
import com.quadafen.android.bento.vo.AdobeTargetingVO;

import java.util.HashMap;

/**
 * EventReceiver that makes requests through the Adobe Target SDK.
 */
public class AdobeTargeting extends EventReceiver {


    private static final String NAME = AdobeTargeting.class.getSimpleName();

    /**
     * adobeTargetingVO must be non-null. Its name, default content and parameter map are passed to
     * the request unchanged.
     */
    protected void onMakeTargetingCall(AdobeTargetingVO adobeTargetingVO) {
        String name = adobeTargetingVO.getName();
        String defaultContent = adobeTargetingVO.getDefaultContent();
        HashMap<String, Object> parameters = adobeTargetingVO.getParameters();

        if (Logger.debugMode()) {
            Logger.debug(NAME, "makeTargetingCall for AdobeTargeting, name = " + name + ", defaultContent = " + defaultContent);
        }

        TargetLocationRequest heroBannerRequest = Target.createRequest(name,
                defaultContent,
                parameters);
        Target.loadRequest(heroBannerRequest, new Target.TargetCallback<String>() {
            @Override
            public void call(final String response) {
                if (Logger.debugMode()) {
                    Logger.debug(NAME, "makeTargetingCall callback - response = " + response);
                }
                // The response string is forwarded exactly as received. Other receivers get it
                // only through this notification, since onMakeTargetingCall returns nothing.
                Facade.getInstance().sendNotification(Event.ADMS_TARGETING_RESPONSE_READY, response);
            }
        });
    }
}
