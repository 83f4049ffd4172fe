/*
 * Public concrete image spec parser. Its override only calls the base, so paths still fall back to
 * the url with the base image url stripped.
 */
package com.obvitro.olmec.rest.http.parsers;

import com.fasterxml.jackson.databind.JsonNode;
import com.obvitro.olmec.rest.config.NickApiConfig;
import com.obvitro.olmec.rest.models.NickImageSpec;

public class ImageSpecParser extends BaseImageSpecParser {

    ImageSpecParser(NickApiConfig apiConfig) {
        super(apiConfig);
    }

    @Override
    protected NickImageSpec parseImageSpec(JsonNode node) {
        return super.parseImageSpec(node);
    }
}
