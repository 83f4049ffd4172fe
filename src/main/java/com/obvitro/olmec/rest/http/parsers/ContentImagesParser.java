/*
 * Sorts an array of typed image groups into NickContentImages. The Thumbnail group becomes the
 * normal images, the Featured group becomes the featured ones, and each thumbnail-<key> group
 * becomes a per-key entry. The shared ImageSpecParser turns each group's assets array into specs.
 * The Viacom variant instead treats the whole node as one asset array of normal images.
 */
package com.obvitro.olmec.rest.http.parsers;

import com.fasterxml.jackson.databind.JsonNode;
import com.obvitro.olmec.rest.models.NickContentImages;
import com.obvitro.olmec.rest.models.NickImageSpec;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ContentImagesParser {

    private final ImageSpecParser imageSpecParser;

    ContentImagesParser(ImageSpecParser imageSpecParser) {
        this.imageSpecParser = imageSpecParser;
    }

    public NickContentImages parseContentImages(JsonNode node) {
        return NickContentImages.builder()
                .normal(getNormalImages(node))
                .featured(getFeaturedImages(node))
                .propertyBased(getPropertyBasedImages(node))
                .build();
    }

    public NickContentImages parseContentImagesByViacomApi(JsonNode node) {
        return NickContentImages.builder()
                .normal(imageSpecParser.parseImageSpecs(node))
                .featured(Collections.<NickImageSpec>emptyList())
                .propertyBased(Collections.<String, List<NickImageSpec>>emptyMap())
                .build();
    }

    /**
     * Only the first group whose type equals Thumbnail, ignoring case, is used; if there is none,
     * an immutable empty list is returned.
     */
    private List<NickImageSpec> getNormalImages(JsonNode node) {
        List<NickImageSpec> ret;
        for (int i = 0; i < node.size(); i++) {
            JsonNode imageNode = node.path(i);
            if (imageNode.path("type").asText().equalsIgnoreCase("Thumbnail")) {
                ret = imageSpecParser.parseImageSpecs(imageNode.path("assets"));
                return ret;
            }
        }
        ret = Collections.emptyList();
        return ret;
    }

    /**
     * Same first-match rule as getNormalImages, applied to Featured.
     */
    private List<NickImageSpec> getFeaturedImages(JsonNode node) {
        List<NickImageSpec> ret;
        for (int i = 0; i < node.size(); i++) {
            JsonNode imageNode = node.path(i);
            if (imageNode.path("type").asText().equalsIgnoreCase("Featured")) {
                ret = imageSpecParser.parseImageSpecs(imageNode.path("assets"));
                return ret;
            }
        }
        ret = Collections.emptyList();
        return ret;
    }

    private Map<String, List<NickImageSpec>> getPropertyBasedImages(JsonNode node) {
        Map<String, List<NickImageSpec>> propertyBasedImages = new HashMap<>();
        for (int i = 0; i < node.size(); i++) {
            JsonNode imageNode = node.path(i);

            String imageType = imageNode.path("type").asText();
            // This prefix check is case-sensitive, unlike the Thumbnail match: type thumbnail-abc
            // gives key abc, while Thumbnail-abc is skipped. A later group with the same key
            // replaces an earlier one.
            if (imageType.startsWith("thumbnail-")) {
                String propertyUrlKey = imageType.replace("thumbnail-", "");

                propertyBasedImages.put(propertyUrlKey,
                    imageSpecParser.parseImageSpecs(imageNode.path("assets")));
            }
        }
        return propertyBasedImages;
    }
}
