/*
 * Concrete content parser that adds nothing to BaseContentParser; its package-private constructor
 * limits creation to this package.
 */
package com.obvitro.olmec.rest.http.parsers;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.obvitro.olmec.rest.config.NickApiConfig;

public class ContentParser extends BaseContentParser {

    ContentParser(ObjectMapper objectMapper, ContentImagesParser contentImagesParser, NickApiConfig apiConfig) {
        super(objectMapper, contentImagesParser, apiConfig);
    }
}
