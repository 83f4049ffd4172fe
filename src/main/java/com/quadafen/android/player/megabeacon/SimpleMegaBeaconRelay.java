/*
 * Sends one analytics beacon per HTTP request. deliverBeacon wraps the given JSON object as the
 * only element of an "events" array, logs the resulting text and posts it as UTF-8 JSON. The
 * target URI is resolved once in the constructor by filling the topic into a URI pattern, so every
 * delivery from an instance goes to the same address.
 */
package com.quadafen.android.player.megabeacon;

import com.quadafen.android.util.JSONUtil;
import com.quadafen.log.PLog;
import com.quadafen.net.HttpService;
import com.quadafen.util.URIPattern;
import com.quadafen.util.Utils;

import java.io.ByteArrayInputStream;
import java.net.URI;
import java.nio.charset.Charset;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class SimpleMegaBeaconRelay implements MegaBeaconMessenger
{
    private final String TAG = Utils.generateTagFor(this);

    private final static Charset JSON_CHARSET = Charset.forName("UTF-8");

    /**
     * The {topic} placeholder is filled by the three-argument constructor from its topic argument.
     */
    public final static URIPattern DEFAULT_ENDPOINT_URI = URIPattern.forString("http://mb.beacons.example/data/collect/v1/?__t={topic}&__mb_addHeader=true");

    private final HttpService httpService;
    private final URI endpointURI;


    public SimpleMegaBeaconRelay(final HttpService httpService, final String topic)
    {
        this(httpService, topic, DEFAULT_ENDPOINT_URI);
    }


    public SimpleMegaBeaconRelay(final HttpService httpService, final String topic, final URIPattern endpointURI)
    {
        this.httpService = Utils.requireArgument("httpService", httpService);
        Utils.requireArgument("topic", topic);
        Utils.requireArgument("endpointURI", endpointURI);

        // A one-entry map under the key "topic" fills the pattern's placeholder, and the resolved
        // URI is kept and reused for every post.
        this.endpointURI = endpointURI.toURI(Utils.buildMap(new HashMap<String, String>()).put("topic", topic).build());
    }


    @Override
    public void deliverBeacon(final JSONObject beacon)
    {
        final JSONObject body       = new JSONObject();
        final JSONArray  eventQueue = new JSONArray();

        // Even a single beacon is sent inside an array, giving a body of the form
        // {"events":[{...}]}.
        eventQueue.put(beacon);
        JSONUtil.set(body, "events", eventQueue);

        final String json = body.toString();
        PLog.i(TAG, String.format("MegaBeacon dispatching:\n%s\n", json));

        httpService.post(endpointURI)
                   .header("Content-Type", "application/json")
                   .body(new ByteArrayInputStream(json.getBytes(JSON_CHARSET)))
                   .asResponse();
    }
}
