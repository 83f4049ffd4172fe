package com.obvitro.olmec.media.flump.managing;

import com.google.gson.JsonObject;
import com.obvitro.olmec.media.flump.models.FlumpLibrary;
import com.obvitro.olmec.media.flump.models.FlumpLoadException;

/**
 * Turns the root object of a Flump export into a FlumpLibrary.
 */
public interface FlumpLoader {

    FlumpLibrary loadLibrary(JsonObject flumpJsonRoot) throws FlumpLoadException;
}
