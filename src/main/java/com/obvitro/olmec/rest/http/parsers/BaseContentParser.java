/*
 * Turns JSON content entries into NickContent values for two response shapes: the native shape
 * through parseContent and the Viacom-style shape through parseContentByViacomApi. Each path fills
 * a NickContent builder from node fields, builds it, and returns absent unless both id and urlKey
 * are non-empty. Fields read through path and asText fall back to empty strings, false or 0, so
 * absent keys do not stop parsing. Subclasses can override the two protected node-filling methods,
 * and the ObjectMapper is used only to decode the parameters map.
 */
package com.obvitro.olmec.rest.http.parsers;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.common.base.Optional;
import com.obvitro.olmec.common.models.NickTVRating;
import com.obvitro.olmec.extra.TextUtils;
import com.obvitro.olmec.rest.config.NickApiConfig;
import com.obvitro.olmec.rest.models.NickContent;
import com.obvitro.olmec.rest.models.NickContentType;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import timber.log.Timber;

public abstract class BaseContentParser {

    protected final NickApiConfig apiConfig;
    protected final ObjectMapper objectMapper;
    protected final ContentImagesParser contentImagesParser;

    BaseContentParser(ObjectMapper objectMapper,
                      ContentImagesParser contentImagesParser,
                      NickApiConfig apiConfig) {
        this.objectMapper = objectMapper;
        this.contentImagesParser = contentImagesParser;
        this.apiConfig = apiConfig;
    }

    public Optional<NickContent> parseContent(JsonNode node) {
        NickContent.Builder builder = NickContent.builder();
        // A wrapper with items takes its fields from the first item; images come from the wrapper
        // if it has its own, otherwise from that item.
        if (node.has("items")) {
            JsonNode itemsNode = node.path("items").path(0);
            parseContentNode(itemsNode,
                    node.has("images") ? node.path("images") : itemsNode.path("images"),
                    builder);
        } else {
            parseContentNode(node, node.path("images"), builder);
        }
        // Parameters and copy text are always read from the outer node, not from the first item.
        parseParametersNode(node.path("parameters"), builder);
        builder.copyText(node.path("copy").asText());
        NickContent nickContent = builder.build();
        return !isValid(nickContent)
                ? Optional.<NickContent>absent()
                : Optional.of(nickContent);
    }

    public Optional<NickContent> parseContentByViacomApi(JsonNode contentNode) {
        Optional<NickContent> nickContentOptional;
        // Before apiConfig reports itself initialized, no node field is read and the result is
        // absent.
        if (!apiConfig.isInitialized()) {
            nickContentOptional = Optional.absent();
        } else {
            String id = contentNode.path("id").asText();
            NickContentType type = NickContentType.find(contentNode.path("entityType").asText());
            switch (type) {
                case EPISODE:
                    // Strips the template's fixed part from the id. For an illustrative template
                    // p:{episodeId}, the prefix is p: and the id p:42 becomes 42. String.replace
                    // removes every occurrence, not only a leading one.
                    String episodeMDIGPrefix = apiConfig.episodeMGIDTemplate().replace("{episodeId}", "");
                    id = id.replace(episodeMDIGPrefix, "");
                    break;

                case VIDEO:
                    String videoMDIGPrefix = apiConfig.videoMGIDTemplate().replace("{videoId}", "");
                    id = id.replace(videoMDIGPrefix, "");
                    break;
                // Other types keep the raw id and are still parsed and validated.
                default:
                    Timber.e("Unsupported content type " + type);
                    break;
            }

            NickContent.Builder builder = NickContent.builder();
            parseContentNodeByViacomApi(contentNode, id, type, builder);
            NickContent nickContent = builder.build();
            nickContentOptional = !isValid(nickContent)
                    ? Optional.<NickContent>absent()
                    : Optional.of(nickContent);
        }
        return nickContentOptional;
    }

    /**
     * Viacom-shape mapping: the series title comes from parentEntity.title, title and shortTitle
     * both use title, duration comes from duration.timecode and rating from contentRating. Related
     * series, tags, predicates and URI parameters are set empty, and images are read as a flat
     * asset array.
     */
    protected void parseContentNodeByViacomApi(JsonNode contentNode, String id, NickContentType type, NickContent.Builder builder) {
        builder.id(id)
                .urlKey(contentNode.path("urlKey").asText())
                .seriesUrlKey(contentNode.path("seriesUrlKey").asText())
                .seriesTitle(contentNode.path("parentEntity").path("title").asText())
                .shortTitle(contentNode.path("title").asText())
                .title(contentNode.path("title").asText())
                .description(contentNode.path("description").asText())
                .duration(ParserUtils.formatDuration(contentNode.path("duration").path("timecode").asText()))
                .type(type)
                .rating(NickTVRating.find(contentNode.path("contentRating").asText()))
                .images(contentImagesParser.parseContentImagesByViacomApi(contentNode.path("images")))
                .authRequired(contentNode.path("authRequired").asBoolean())
                .season(contentNode.path("season").path("seasonNumber").asInt())
                .seasonId(contentNode.path("season").path("id").asText())
                .episode(contentNode.path("episodeNumber").asInt())
                .relatedSeries(Collections.<String>emptyList())
                .categoryTags(Collections.<String>emptyList())
                .predicateList(Collections.<String>emptyList())
                .uriParameters(Collections.<String, String>emptyMap())
                .url(contentNode.path("url").asText())
                .copyText(contentNode.path("copy").asText());
    }

    /**
     * Native-shape mapping. imagesNode is passed separately because parseContent may take images
     * from the wrapper, and parseContent adds URI parameters and copy text after this returns.
     * Lists come from ParserUtils.asTextList, so a missing array gives an empty list.
     */
    protected void parseContentNode(JsonNode contentNode, JsonNode imagesNode, NickContent.Builder builder) {
        builder.id(contentNode.path("id").asText())
                .urlKey(contentNode.path("urlKey").asText())
                .seriesUrlKey(contentNode.path("seriesUrlKey").asText())
                .seriesTitle(contentNode.path("seriesTitle").asText())
                .shortTitle(contentNode.path("shortTitle").asText())
                .title(contentNode.path("title").asText())
                .description(contentNode.path("description").asText())
                .duration(ParserUtils.formatDuration(contentNode.path("duration").asText()))
                .type(NickContentType.find(contentNode.path("type").asText()))
                .rating(NickTVRating.find(contentNode.path("rating").asText()))
                .images(contentImagesParser.parseContentImages(imagesNode))
                .authRequired(contentNode.path("authRequired").asBoolean())
                .season(contentNode.path("season").path("seasonNumber").asInt())
                .seasonId(contentNode.path("season").path("id").asText())
                .episode(contentNode.path("episodeNumber").asInt())
                .relatedSeries(ParserUtils.asTextList(contentNode.path("relatedSeries")))
                .categoryTags(ParserUtils.asTextList(contentNode.path("categoryTags")))
                .predicateList(ParserUtils.asTextList(contentNode.path("predicateList")))
                .url(contentNode.path("url").asText());
    }

    private void parseParametersNode(JsonNode parametersNode, NickContent.Builder builder) {
        Map<String, String> parametersMap = null;
        try {
            // Reparses the node's JSON text into a map. Any exception is swallowed, and a JSON
            // null yields null; both cases end as an empty map below.
            parametersMap = objectMapper.readValue(parametersNode.toString(), HashMap.class);
        } catch (Exception ignore) {}
        if (parametersMap == null) {
            parametersMap = Collections.emptyMap();
        }
        builder.uriParameters(parametersMap);
    }

    /**
     * Checks id and urlKey with TextUtils.isEmpty, and both must be non-empty for content to be
     * returned.
     */
    private boolean isValid(NickContent nickContent) {
        return !TextUtils.isEmpty(nickContent.id())
                && !TextUtils.isEmpty(nickContent.urlKey());
    }
}
