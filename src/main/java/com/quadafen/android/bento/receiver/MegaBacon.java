package com.quadafen.android.bento.receiver;

import com.quadafen.android.bento.event.EventReceiver;
import com.quadafen.android.bento.facade.Facade;
import com.quadafen.android.bento.util.StringUtil;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>
 * Implementation of the EventReceiver interface. Sends megabacon data to the rest service.
 */
public class MegaBacon extends EventReceiver {

    /** Where beacons go; the app sets it (a setting) before Bento.init. */
    public static String COLLECTOR_URL = "http://mb.beacon-collector.example/data/collect/v1/?__t={topic}&__mb_addHeader=true";

    /**
     * <p>
     * Creates a JSON object and builds the megabacon data necessary for the data.
     *
     * @param data megabacon event data, including its beaconType
     */
    @Override
    public void onMegabaconDataReady(HashMap<String, Object> data) {
        // Events with a missing, null or undefined beaconType are dropped without sending
        // anything.
        if (!data.containsKey("beaconType") || data.get("beaconType") == null
                || !StringUtil.isDefined(data.get("beaconType").toString())) {
            return;
        }

        JSONObject jsonMapping = new JSONObject();
        JSONObject jsonToPass = new JSONObject();

        // beaconType is removed from the caller's map, so it appears only at the top level and not
        // inside "data".
        String type = data.remove("beaconType").toString();
        try {
            jsonMapping.put("appId", Facade.getInstance().getAppIdWithCountryCode());
            jsonMapping.put("client", Facade.getInstance().getTargetOS());
            jsonMapping.put("beaconType", type);
            jsonMapping.put("beaconVersion", Facade.getInstance().getVersion());
            jsonMapping.put("data", new JSONObject(data));
            JSONArray events = new JSONArray();
            events.put(jsonMapping);
            jsonToPass.put("events", events);

        } catch (JSONException e) {
            // The exception is reported, and sending continues with whatever jsonToPass already
            // holds.
            Facade.getInstance().handleException(e);
        }

        // The default topic is used unless app config supplies a defined megabaconTopic.
        String topic = "vmn_bento";
        if (StringUtil.isDefined(Facade.getInstance().getAppConfig().megabaconTopic)) {
            topic = Facade.getInstance().getAppConfig().megabaconTopic;
        }

        MegaBaconAsyncTask task = new MegaBaconAsyncTask();
        // The payload is a one-event array. The third argument is "true" only for playheadPosition
        // beacons.
        task.execute(COLLECTOR_URL.replace("{topic}", topic), jsonToPass.toString(), Boolean.toString("playheadPosition".equals(type)));
    }

}
