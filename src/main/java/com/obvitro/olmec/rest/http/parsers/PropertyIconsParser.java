package com.obvitro.olmec.rest.http.parsers;

import com.fasterxml.jackson.databind.JsonNode;
import com.obvitro.olmec.rest.models.NickImageSpec;
import com.obvitro.olmec.rest.models.NickPropertyIcons;

import java.util.ArrayList;
import java.util.List;

/**
 * {@link com.obvitro.olmec.rest.models.NickPropertyIcons} parsing class
 */
public class PropertyIconsParser {

    /**
     * Every icon list comes from the image specs parsed by this parser.
     */
    private final ImageSpecParser imageSpecParser;

    /* package */ PropertyIconsParser(ImageSpecParser imageSpecParser) {
        this.imageSpecParser = imageSpecParser;
    }

    /**
     * Parse {@link com.obvitro.olmec.rest.models.NickPropertyIcons} data out of a
     * {@link JsonNode} of a property.
     * @param nodeArray {@link JsonNode} of the property images
     */
    public NickPropertyIcons parsePropertyIcons(JsonNode nodeArray) {
        return NickPropertyIcons.builder()
                .normal(getPropertyIcon(nodeArray, "PropertyIcon"))
                .selected(getPropertyIcon(nodeArray, "PropertyIconSelected"))
                .build();
    }

    /**
     * Parse the list of {@link NickImageSpec}'s of the first image node with the given type,
     * e.g. "PropertyIcon" or "PropertyIconSelected"
     * @param nodeArray
     * @return list of {@link NickImageSpec}, empty if no node has the given type
     */
    private List<NickImageSpec> getPropertyIcon(JsonNode nodeArray, String propertyIconType) {
        // Starts empty, so a missing or non-array node, or no entry of the requested type, yields
        // an empty list rather than null.
        List<NickImageSpec> propertyIcon = new ArrayList<>();
        for (int i = 0; i < nodeArray.size(); i++) {
            JsonNode iconNode = nodeArray.path(i);
            // Only the first entry whose "type" matches is used, and later duplicates are ignored.
            // An entry without "type" reads as "" and never matches.
            if (propertyIconType.equals(iconNode.path("type").asText())) {
                propertyIcon = imageSpecParser.parseImageSpecs(iconNode.path("assets"));
                break;
            }
        }
        return propertyIcon;
    }
}
