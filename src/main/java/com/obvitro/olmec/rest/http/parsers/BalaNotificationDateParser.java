/*
 * Returns the root node's description as text, or an empty string when it is absent.
 */
package com.obvitro.olmec.rest.http.parsers;

import com.fasterxml.jackson.databind.JsonNode;

public class BalaNotificationDateParser {

    BalaNotificationDateParser() {

    }

    public String parseBalaNotificationDate(JsonNode rootNode) {
        return rootNode.path("description")
                .asText();
    }
}
