/*
 * Turns one JSON object describing an animation into a FlumpAnimationInfo, or into absent when it
 * can't be used. It reads the id, an optional list of predicate strings and an optional image
 * array, and decodes each image through the Gson context given to the constructor. A result is
 * built only when a gspLocation is present and the predicates contain "flump-large".
 */
package com.obvitro.olmec.media.flump.managing.http.parsers;

import com.google.common.base.Optional;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.obvitro.olmec.media.flump.models.FlumpAnimation;
import com.obvitro.olmec.media.flump.models.FlumpAnimationInfo;

import java.util.ArrayList;
import java.util.List;

public class FlumpAnimationInfoParser {

    private final JsonDeserializationContext context;

    public FlumpAnimationInfoParser(JsonDeserializationContext context) {
        this.context = context;
    }

    public Optional<FlumpAnimationInfo> parseFlumpAnimationInfo(JsonObject object, int remoteIndex) {
        FlumpAnimationInfo.Builder builder = FlumpAnimationInfo.builder();
        JsonElement idElement = object.get("id");
        // Without an id nothing is built, and returning here means build() is never reached with
        // the id unset.
        if (idElement == null) {
            return Optional.absent();
        }

        builder.id(idElement.getAsString());
        List<String> predicateList = new ArrayList<String>();
        JsonElement predicateListElement = object.get("predicateList");
        if (predicateListElement != null) {
            JsonArray predicateListArray = predicateListElement.getAsJsonArray();
            // Each predicate must be a JSON primitive, because Gson's getAsString throws on nested
            // arrays or objects.
            for (JsonElement predicateElement : predicateListArray) {
                predicateList.add(predicateElement.getAsString());
            }
        }
        List<FlumpAnimation.Image> images = new ArrayList<FlumpAnimation.Image>();
        JsonElement imagesElement = object.get("images");
        if (imagesElement != null) {
            JsonArray imagesArray = imagesElement.getAsJsonArray();
            for (JsonElement imageElement : imagesArray) {
                // Decoding goes through the Gson context, so any adapter registered for Image on
                // that Gson instance applies here.
                FlumpAnimation.Image image = context.deserialize(imageElement, FlumpAnimation.Image.class);
                images.add(image);
            }
        }

        builder.images(images);

        JsonElement gspLocationElement = object.get("gspLocation");
        if (gspLocationElement != null) {
            String gspLocation = gspLocationElement.getAsString();
            // remoteIndex and location are set only in this branch, so build() runs only once all
            // four required properties are present. For a gspLocation of "a/b" the location
            // becomes "a/b/flump-large".
            if (canSetupLocation(predicateList)) {
                builder.remoteIndex(remoteIndex)
                        .location(gspLocation + "/flump-large")
                        .images(images);
                return Optional.of(builder.build());
            }
        }
        // Reached when gspLocation is missing or when "flump-large" is not among the predicates,
        // even if the id and images were read.
        return Optional.absent();
    }

    private static boolean canSetupLocation(List<String> predicateList) {
        return predicateList.contains("flump-large");
    }
}
