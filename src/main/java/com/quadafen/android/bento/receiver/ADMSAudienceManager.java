package com.quadafen.android.bento.receiver;

import com.adobe.mobile.AudienceManager;
import com.quadafen.android.bento.event.Event;
import com.quadafen.android.bento.event.EventReceiver;
import com.quadafen.android.bento.facade.Facade;
import com.quadafen.android.bento.logging.Logger;
import com.quadafen.android.bento.util.JSONUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * EventReceiver that signals every tracked Adobe Analytics call (ADMS_DATA_READY) to Adobe Audience
 * Manager. The segments it answers are stored as "AAMSegments" ("key=value;key=value"), which
 * DoubleClickAdConfig adds to the display ad key values, and are sent with ADMS_SEGMENT_READY.
 */
public class ADMSAudienceManager extends EventReceiver {

    private static final String NAME = "ADMSAudienceManager";

    @Override
    protected void onADMSDataReady(JSONObject data) {
        AudienceManager.signalWithData(JSONUtil.objectToHashMap(data), new AudienceManager.AudienceManagerCallback<Map<String, Object>>() {
            @Override
            public void call(Map<String, Object> segments) {
                // No answer (for example, Audience Manager is not configured) leaves the stored
                // segments as they are.
                if (segments == null) {
                    return;
                }
                StringBuilder keyValues = new StringBuilder();
                for (Map.Entry<String, Object> entry : segments.entrySet()) {
                    if (keyValues.length() > 0) {
                        keyValues.append(';');
                    }
                    keyValues.append(entry.getKey()).append('=').append(entry.getValue());
                }
                if (Logger.debugMode()) {
                    Logger.debug(NAME, "segments: " + keyValues);
                }
                Facade.getInstance().getSharedPref().setValue("AAMSegments", keyValues.toString());
                Facade.getInstance().sendNotification(Event.ADMS_SEGMENT_READY, new HashMap<String, Object>(segments));
            }
        });
    }
}
