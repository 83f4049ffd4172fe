/*
 * Static helpers for the parsers: trimming durations, and copying a JSON array's elements as text
 * into a new list.
 */
package com.obvitro.olmec.rest.http.parsers;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.ArrayList;
import java.util.List;

final class ParserUtils {

    static String formatDuration(String rawDuration) {
        String formattedDuration = rawDuration;
        // Only durations with two or more colons are trimmed: 00:05:30 becomes 05:30 and 01:05:30
        // becomes 1:05:30, while 5:30 is left unchanged. The lookahead stops the match from
        // removing the whole string.
        if (rawDuration.indexOf(":") != rawDuration.lastIndexOf(":")) {
            formattedDuration = rawDuration.replaceFirst("^(0+:?)(?!$)", "");
        }
        return formattedDuration;
    }

    static List<String> asTextList(JsonNode arrayNode) {
        List<String> strings = new ArrayList<>();
        for (int i = 0; i < arrayNode.size(); i++) {
            strings.add(arrayNode.path(i).asText());
        }
        return strings;
    }
}
