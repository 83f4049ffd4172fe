/*
 * Base for parsers that turn JSON image entries into NickImageSpec values. Each image path is
 * taken from path or, failing that, from url relative to the configured base image url. Aspect
 * ratio, width and height are read as given, and missing numbers become 0.
 */
package com.obvitro.olmec.rest.http.parsers;

import com.fasterxml.jackson.databind.JsonNode;
import com.obvitro.olmec.extra.TextUtils;
import com.obvitro.olmec.rest.config.NickApiConfig;
import com.obvitro.olmec.rest.models.NickImageAspectRatio;
import com.obvitro.olmec.rest.models.NickImageSpec;

import java.util.ArrayList;
import java.util.List;

abstract class BaseImageSpecParser {

    protected final NickApiConfig apiConfig;

    protected BaseImageSpecParser(NickApiConfig apiConfig) {
        this.apiConfig = apiConfig;
    }

    protected NickImageSpec parseImageSpec(JsonNode node) {
        /* when the path is missing, derive it from the url
         * by stripping the base image url
         */
        String path = node.path("path").asText();
        if (TextUtils.isEmpty(path)) {
            // String.replace removes every occurrence of baseImageUrl; for base B and url B/x.png,
            // the path becomes /x.png.
            path = node.path("url").asText().replace(apiConfig.baseImageUrl(), "");
        }
        return getNickImageSpec(node, path);
    }

    NickImageSpec getNickImageSpec(JsonNode node, String path) {
        return NickImageSpec.builder()
            .path(path)
            .aspectRatio(NickImageAspectRatio.find(node.path("aspectRatio").asText()))
            .width(node.path("width").asInt())
            .height(node.path("height").asInt())
            .build();
    }

    List<NickImageSpec> parseImageSpecs(JsonNode nodeArray) {
        List<NickImageSpec> images = new ArrayList<>();
        // A missing node has size 0, which gives an empty list.
        for (int i = 0; i < nodeArray.size(); i++) {
            images.add(parseImageSpec(nodeArray.get(i)));
        }
        return images;
    }
}
