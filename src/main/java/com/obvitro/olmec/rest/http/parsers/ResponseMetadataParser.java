/*
 * Produces response metadata in two ways. It either builds it at once from a node with start,
 * rows, totalCount, moreItems and status fields, or it writes status and pagination into a builder
 * the caller supplies and later builds. Absent numbers read as 0 and absent booleans as false.
 */
package com.obvitro.olmec.rest.http.parsers;

import com.fasterxml.jackson.databind.JsonNode;
import com.obvitro.olmec.rest.models.NickResponseMetaData;

/**
 * Class for parsing {@link NickResponseMetaData} from json
 */
public class ResponseMetadataParser {

    ResponseMetadataParser() {
        // do nothing
    }

    /**
     * Simply translate each field to an object
     * @param node
     * @return {@link NickResponseMetaData}
     */
    public NickResponseMetaData parseMetadata(JsonNode node) {
        return NickResponseMetaData.builder()
                .start(node.path("start").asInt())
                .rows(node.path("rows").asInt())
                .totalCount(node.path("totalCount").asInt())
                .moreItems(node.path("moreItems").asBoolean())
                .status(node.path("status").asText())
                .build();
    }

    /**
     * Sets only the status, taken from the node's "text" field, and leaves the builder for the
     * caller to finish.
     */
    public void parseMetadataStatusByViacomApi(JsonNode node, NickResponseMetaData.Builder metaBuilder) {
        metaBuilder.status(node.path("text").asText());
    }

    public void parseMetadataPaginationByViacomApi(JsonNode node, NickResponseMetaData.Builder metaBuilder) {
        int pageSize = node.path("pageSize").asInt();
        int page = node.path("page").asInt();
        int totalItems = node.path("totalItems").asInt();
        // Pages are 1-based: pageSize 20 and page 3 give start 40. With totalItems 60, 40+20 < 60
        // is false, so there are no more items; with totalItems 61 it is true.
        int start = pageSize * (page-1);
        boolean hasMoreItems = (start + pageSize) < totalItems;

        metaBuilder.start(start)
                .rows(pageSize)
                .totalCount(totalItems)
                .moreItems(hasMoreItems);
    }
}
