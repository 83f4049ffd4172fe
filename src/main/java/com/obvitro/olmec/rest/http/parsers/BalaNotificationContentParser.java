/*
 * Builds a notification from a JSON tree. The message is the content of the first articleBlocks
 * entry and the summary is the description; missing fields become empty strings through path and
 * asText.
 */
package com.obvitro.olmec.rest.http.parsers;

import com.fasterxml.jackson.databind.JsonNode;
import com.obvitro.olmec.rest.models.BalaNotificationContent;

public class BalaNotificationContentParser {

    public BalaNotificationContent parseBalaNotificationContent(JsonNode rootNode) {
        String message = rootNode.path("articleBlocks")
                .path(0)
                .path("content")
                .asText();

        String summaryOfUpdates = rootNode.path("description")
                .asText();

        return new BalaNotificationContent(message, summaryOfUpdates);
    }
}
