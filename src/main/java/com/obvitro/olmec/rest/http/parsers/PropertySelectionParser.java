package com.obvitro.olmec.rest.http.parsers;

import com.fasterxml.jackson.databind.JsonNode;
import com.obvitro.olmec.rest.models.NickProperty;
import com.obvitro.olmec.rest.models.NickPropertySelection;

import java.util.ArrayList;
import java.util.List;

/**
 * {@link NickPropertySelection} parsing class
 */
public class PropertySelectionParser {

    private final PropertyParser propertyParser;

    /* package */ PropertySelectionParser(PropertyParser propertyParser) {
        this.propertyParser = propertyParser;
    }

    /**
     * Parse {@link NickPropertySelection} data out of a {@link JsonNode}.
     * @param node JsonNode of Property Selection
     */
    public NickPropertySelection parsePropertySelection(JsonNode node) {
        // Accepts either a response with zones, where only the first zone's promos are read, or a
        // bare array of properties.
        return doParsePropertySelection(node.has("zones") ? node.path("zones").path(0).path("promos") : node);
    }

    /**
     * @param propertiesNode JsonNode of an array of Properties
     */
    private NickPropertySelection doParsePropertySelection(JsonNode propertiesNode) {
        List<NickProperty> properties = new ArrayList<>();
        // Every node yields a property and none are filtered out. A missing node yields an empty
        // selection.
        for (JsonNode propertyNode : propertiesNode) {
            NickProperty nickProperty = propertyParser.parseProperty(propertyNode);
            properties.add(nickProperty);
        }
        return NickPropertySelection.builder().properties(properties).build();
    }
}
