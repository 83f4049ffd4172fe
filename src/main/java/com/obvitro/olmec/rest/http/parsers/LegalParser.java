/*
 * Extracts legal text from one of two shapes: the first articleBlocks entry's content if
 * articleBlocks exists, otherwise data.text if data exists, otherwise an empty string.
 */
package com.obvitro.olmec.rest.http.parsers;

import com.fasterxml.jackson.databind.JsonNode;

public class LegalParser {

    public String parseLegalData(JsonNode rootNode) {
        String result;
        if (rootNode.has("articleBlocks")) {
            result = rootNode.path("articleBlocks").path(0).path("content").asText();
        } else if (rootNode.has("data")) {
            result = rootNode.path("data").path("text").asText();
        } else {
            result = "";
        }
        return result;
    }
}
