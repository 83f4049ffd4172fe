/*
 * Turns a JSON array of seasons into season models by letting the Jackson ObjectMapper bind each
 * element. Guava's Lists.transform returns a lazy view, so each element is bound when it is read,
 * not when the list is built. Any binding error therefore appears on access as an unchecked
 * exception.
 */
package com.obvitro.olmec.rest.http.parsers;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.RuntimeJsonMappingException;
import com.google.common.base.Function;
import com.google.common.collect.Lists;
import com.obvitro.olmec.rest.models.NickPropertySeason;

import java.util.List;

/**
 * {@link com.obvitro.olmec.rest.models.NickPropertySeason} parsing class
 */
public class PropertySeasonsParser {

    private final ObjectMapper objectMapper;

    public PropertySeasonsParser(ObjectMapper objectMapper) {
        this.objectMapper = objectMapper;
    }


    /**
     * The elements are copied into an ArrayList that backs the view. A missing or non-array node
     * iterates nothing and yields an empty list. Each get() binds again and returns a fresh
     * object.
     */
    public List<NickPropertySeason> parsePropertySeason(JsonNode nodeArray) {
        return Lists.transform(Lists.newArrayList(nodeArray.iterator()), transformToPropertySeason());
    }

    /**
     * Transform each season JsonNode to a {@link NickPropertySeason}
     * @return a function mapping a season JsonNode to a property season
     */
    private Function<JsonNode, NickPropertySeason> transformToPropertySeason() {
        return new Function<JsonNode, NickPropertySeason>() {
            @Override
            public NickPropertySeason apply(JsonNode seasonNode) {
                try {
                    return objectMapper.treeToValue(seasonNode, NickPropertySeason.class);
                } catch (JsonProcessingException e) {
                    // Function.apply cannot throw checked exceptions, so the failure is rethrown
                    // unchecked and keeps only the message.
                    throw new RuntimeJsonMappingException(e.getMessage());
                }
            }
        };
    }
}
