/*
 * Holds two player flags parsed by Gson from a JSON string; flags missing from the JSON stay
 * false.
 */
package com.quadafen.android.bento.vo;

import com.google.gson.Gson;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.quadafen.android.bento.logging.Logger;

public class PlayerConfig
{
    public boolean c3;
    public boolean enableResumePlayback;

    /**
     * The raw string is logged before parsing, only in debug mode.
     */
    public static PlayerConfig fromJSONString(String jsonString)
    {
        if( Logger.debugMode())
        {
            Logger.debug("PlayerConfig JSON String", jsonString);
        }

        Gson gson = new Gson();
        return GsonInstrumentation.fromJson(gson, jsonString, PlayerConfig.class);
    }
}
