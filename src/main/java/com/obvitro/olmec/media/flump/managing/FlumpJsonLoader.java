/*
 * Turns a parsed Gson JSON tree of a Flump library into a FlumpLibrary model. loadLibrary reads
 * the top-level metadata, sends the movies array down through getMovies, getLayers and
 * getKeyframes, and hands the textureGroups array to both getTextures and getAtlases, which each
 * walk the same group and atlas nesting on their own. Optional fields go through the small
 * OrDefault helpers. Required fields are read directly, so their absence throws. Any exception
 * raised anywhere in that walk reaches the caller as a FlumpLoadException.
 */
package com.obvitro.olmec.media.flump.managing;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.obvitro.olmec.media.flump.models.FlumpKeyframe;
import com.obvitro.olmec.media.flump.models.FlumpLayer;
import com.obvitro.olmec.media.flump.models.FlumpLibrary;
import com.obvitro.olmec.media.flump.models.FlumpLoadException;
import com.obvitro.olmec.media.flump.models.FlumpMovie;
import com.obvitro.olmec.media.flump.models.FlumpPoint;
import com.obvitro.olmec.media.flump.models.FlumpRect;
import com.obvitro.olmec.media.flump.models.FlumpTexture;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds no fields, so one instance can parse any number of libraries.
 */
public class FlumpJsonLoader implements FlumpLoader {

    @Override
    public FlumpLibrary loadLibrary(JsonObject flumpJsonRoot) throws FlumpLoadException {
        // A missing required key such as movies or textureGroups makes Gson's get return null, and
        // the chained call then throws a NullPointerException; that and Gson's conversion errors
        // are caught by this broad catch and wrapped, so callers only ever see FlumpLoadException.
        try {
            // md5 stays null when absent; frameRate falls back to 24.
            String md5 = getStringOrDefault(flumpJsonRoot, "md5", null);
            int frameRate = getIntOrDefault(flumpJsonRoot, "frameRate", 24);
            Map<String, FlumpMovie> movies = getMovies(flumpJsonRoot.get("movies").getAsJsonArray());
            Map<String, FlumpTexture> textures = getTextures(flumpJsonRoot.get("textureGroups").getAsJsonArray());
            // textureGroups is read a second time because getAtlases walks it separately from
            // getTextures.
            List<String> atlases = getAtlases(flumpJsonRoot.get("textureGroups").getAsJsonArray());
            return new FlumpLibrary(md5, frameRate, movies, textures, atlases);
        } catch (Exception e) {
            throw new FlumpLoadException(e);
        }
    }

    /**
     * Keys movies by id; if two movies share an id, the later one in the array replaces the
     * earlier, since HashMap.put overwrites.
     */
    private Map<String, FlumpMovie> getMovies(JsonArray moviesJson) {
        Map<String, FlumpMovie> movies = new HashMap<>();
        for (int i = 0; i < moviesJson.size(); i++) {
            JsonObject movieJson = moviesJson.get(i).getAsJsonObject();
            String id = movieJson.get("id").getAsString();
            List<FlumpLayer> layers = getLayers(movieJson.get("layers").getAsJsonArray());
            FlumpMovie movie = new FlumpMovie(id, layers);
            movies.put(movie.getId(), movie);
        }
        return movies;
    }

    /**
     * Keeps layers in JSON order as a list, so layers with the same name are all kept.
     */
    private List<FlumpLayer> getLayers(JsonArray layersJson) {
        List<FlumpLayer> layers = new ArrayList<>();
        for (int i = 0; i < layersJson.size(); i++) {
            JsonObject layerJson = layersJson.get(i).getAsJsonObject();
            String name = layerJson.get("name").getAsString();
            List<FlumpKeyframe> keyframes = getKeyframes(layerJson.get("keyframes").getAsJsonArray());
            FlumpLayer layer = new FlumpLayer(name, keyframes);
            layers.add(layer);
        }
        return layers;
    }

    /**
     * Only index and duration are required. Absent fields get defaults that describe an
     * untransformed, fully visible keyframe: scale 1,1, alpha 1, visible and tweened true, ease 0,
     * and zero loc, skew and pivot.
     */
    private List<FlumpKeyframe> getKeyframes(JsonArray keyframesJson) {
        List<FlumpKeyframe> keyframes = new ArrayList<>();
        for (int i = 0; i < keyframesJson.size(); i++) {
            JsonObject keyframeJson = keyframesJson.get(i).getAsJsonObject();
            int index = keyframeJson.get("index").getAsInt();
            int duration = keyframeJson.get("duration").getAsInt();
            String ref = getStringOrDefault(keyframeJson, "ref", null);
            // loc is checked separately because getPointOrDefault returns (0,0) both when loc is
            // absent and when it is [0,0], so the point alone cannot tell the two cases apart.
            boolean locDefined = keyframeJson.has("loc");
            FlumpPoint loc = getPointOrDefault(keyframeJson, "loc", 0, 0);
            FlumpPoint scale = getPointOrDefault(keyframeJson, "scale", 1, 1);
            FlumpPoint skew = getPointOrDefault(keyframeJson, "skew", 0, 0);
            FlumpPoint pivot = getPointOrDefault(keyframeJson, "pivot", 0, 0);
            boolean visible = getBooleanOrDefault(keyframeJson, "visible", true);
            float alpha = getFloatOrDefault(keyframeJson, "alpha", 1.0f);
            boolean tweened = getBooleanOrDefault(keyframeJson, "tweened", true);
            int ease = getIntOrDefault(keyframeJson, "ease", 0);
            FlumpKeyframe keyframe = new FlumpKeyframe(index, duration, ref, locDefined, loc, scale, skew, pivot,
                    visible, alpha, tweened, ease);
            keyframes.add(keyframe);
        }
        return keyframes;
    }

    /**
     * Flattens the three levels (group, atlas, texture) into one map keyed by symbol. Each texture
     * carries the file of the atlas it was found in and its group's scaleFactor, which defaults to
     * 1. A symbol that appears in several groups or atlases keeps only the last one visited.
     */
    private Map<String, FlumpTexture> getTextures(JsonArray textureGroupsJson) {
        Map<String, FlumpTexture> textures = new HashMap<>();
        for (int i = 0; i < textureGroupsJson.size(); i++) {
            JsonObject textureGroupJson = textureGroupsJson.get(i).getAsJsonObject();
            float scaleFactor = getFloatOrDefault(textureGroupJson, "scaleFactor", 1.0f);
            JsonArray atlasesJson = textureGroupJson.get("atlases").getAsJsonArray();
            for (int j = 0; j < atlasesJson.size(); j++) {
                JsonObject atlasJson = atlasesJson.get(j).getAsJsonObject();
                String file = atlasJson.get("file").getAsString();
                JsonArray texturesJson = atlasJson.get("textures").getAsJsonArray();
                for (int k = 0; k < texturesJson.size(); k++) {
                    JsonObject textureJson = texturesJson.get(k).getAsJsonObject();
                    String symbol = textureJson.get("symbol").getAsString();
                    FlumpRect rect = getRect(textureJson, "rect");
                    FlumpPoint origin = getPointOrDefault(textureJson, "origin", 0, 0);
                    FlumpTexture texture = new FlumpTexture(symbol, file, rect, origin, scaleFactor);
                    textures.put(texture.getSymbol(), texture);
                }
            }
        }
        return textures;
    }

    /**
     * Collects atlas file names across all groups without duplicates, in first-seen order, so a
     * file listed in two groups appears once.
     */
    private List<String> getAtlases(JsonArray textureGroupsJson) {
        List<String> atlases = new ArrayList<>();
        for (int i = 0; i < textureGroupsJson.size(); i++) {
            JsonArray atlasesJson = textureGroupsJson.get(i).getAsJsonObject().get("atlases").getAsJsonArray();
            for (int j = 0; j < atlasesJson.size(); j++) {
                String file = atlasesJson.get(j).getAsJsonObject().get("file").getAsString();
                if (!atlases.contains(file)) {
                    atlases.add(file);
                }
            }
        }
        return atlases;
    }

    /**
     * These helpers branch on whether the key is present, not on its value: a present key is
     * always converted, so a value of the wrong type throws instead of falling back to the
     * default.
     */
    private String getStringOrDefault(JsonObject object, String key, String def) {
        String value = def;
        if (object.has(key)) {
            value = object.get(key).getAsString();
        }
        return value;
    }

    private int getIntOrDefault(JsonObject object, String key, int def) {
        int value = def;
        if (object.has(key)) {
            value = object.get(key).getAsInt();
        }
        return value;
    }

    private float getFloatOrDefault(JsonObject object, String key, float def) {
        float value = def;
        if (object.has(key)) {
            value = object.get(key).getAsFloat();
        }
        return value;
    }

    private boolean getBooleanOrDefault(JsonObject object, String key, boolean def) {
        boolean value = def;
        if (object.has(key)) {
            value = object.get(key).getAsBoolean();
        }
        return value;
    }

    /**
     * Reads a two-element [x, y] array; extra elements are ignored and fewer than two throw.
     * Example: "scale": [2, 0.5] gives (2, 0.5), while no scale key gives (defX, defY).
     */
    private FlumpPoint getPointOrDefault(JsonObject object, String key, float defX, float defY) {
        float x = defX;
        float y = defY;
        if (object.has(key)) {
            JsonArray pointJson = object.get(key).getAsJsonArray();
            x = pointJson.get(0).getAsFloat();
            y = pointJson.get(1).getAsFloat();
        }
        return new FlumpPoint(x, y);
    }

    /**
     * Required field: the JSON holds [x, y, width, height] and FlumpRect receives left, top, left
     * plus width and top plus height. Example: [10, 20, 30, 40] becomes 10, 20, 40, 60.
     */
    private FlumpRect getRect(JsonObject object, String key) {
        JsonArray rectJson = object.get(key).getAsJsonArray();
        int left = rectJson.get(0).getAsInt();
        int top = rectJson.get(1).getAsInt();
        int width = rectJson.get(2).getAsInt();
        int height = rectJson.get(3).getAsInt();
        return new FlumpRect(left, top, left + width, top + height);
    }

}
