/*
 * Gson deserializer that builds a FlumpAnimation.Asset from a JSON object. The key holding the
 * image path is supplied by the caller, while aspectRatio, width and height are read under fixed
 * keys.
 */
package com.obvitro.olmec.media.flump.managing.http;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.obvitro.olmec.media.flump.models.FlumpAnimation;

import java.lang.reflect.Type;

public class FlumpImageAssetDeserializer implements JsonDeserializer<FlumpAnimation.Asset> {

    private final String imagePathSerializedName;

    /**
     * The JSON key under which the image path is stored; GetAllFlumpAnimationsRetrofitHttpClient
     * passes the configured asset image path.
     */
    public FlumpImageAssetDeserializer(String imagePathSerializedName) {
        this.imagePathSerializedName = imagePathSerializedName;
    }

    @Override
    public FlumpAnimation.Asset deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext context) throws JsonParseException {
        JsonObject jsonAsset = jsonElement.getAsJsonObject();

        // JsonObject.get returns null for a missing key, so an absent path, aspectRatio, width or
        // height field ends in a NullPointerException rather than a default value.
        String path = jsonAsset.get(imagePathSerializedName).getAsString();
        String aspectRatio = jsonAsset.get("aspectRatio").getAsString();
        int width = jsonAsset.get("width").getAsInt();
        int height = jsonAsset.get("height").getAsInt();

        return new FlumpAnimation.Asset(path, aspectRatio, width, height);
    }
}
