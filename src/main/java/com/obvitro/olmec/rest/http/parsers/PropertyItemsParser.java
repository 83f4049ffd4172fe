package com.obvitro.olmec.rest.http.parsers;

import com.fasterxml.jackson.databind.JsonNode;
import com.google.common.base.Optional;
import com.obvitro.olmec.extra.TextUtils;
import com.obvitro.olmec.rest.config.NickApiConfig;
import com.obvitro.olmec.rest.models.NickContent;
import com.obvitro.olmec.rest.models.NickContentType;
import com.obvitro.olmec.rest.models.NickPropertyItems;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

import timber.log.Timber;

/**
 * {@link NickPropertyItems} parsing class
 */
public class PropertyItemsParser {

    private final ContentParser contentParser;
    private final PropertyThemeParser propertyThemeParser;
    private final NickApiConfig apiConfig;

    /* package */ PropertyItemsParser(
        ContentParser contentParser,
        PropertyThemeParser propertyThemeParser,
        NickApiConfig apiConfig) {
        this.contentParser = contentParser;
        this.propertyThemeParser = propertyThemeParser;
        this.apiConfig = apiConfig;
    }

    /**
     * Parse {@link NickPropertyItems} data out of a {@link JsonNode}.
     * @param node {@link JsonNode} of Property Items
     */
    public NickPropertyItems parsePropertyItems(JsonNode node) {
        List<NickContent> featuredContent = new ArrayList<>();
        EnumSet<NickContentType> contentTypes = EnumSet.noneOf(NickContentType.class);
        // Fills both collections in place. They stay empty when the api config is not initialized.
        parseFeaturedContent(node, featuredContent, contentTypes);

        return NickPropertyItems.builder()
                .featuredContent(featuredContent)
                .contentTypes(contentTypes)
                .theme(propertyThemeParser.parsePropertyTheme(node.path("theme")))
                .contentOrder(getContentOrder(node))
                .build();
    }

    /**
     * Parse the array of {@link NickContent} available from the property.
     *
     * Also parses all the available content types and adds it to the set.
     * @param node
     * @param featuredContent
     * @param contentTypes
     */
    private void parseFeaturedContent(JsonNode node, List<NickContent> featuredContent,
                                      EnumSet<NickContentType> contentTypes) {
        // Without an initialized config no featured items are parsed at all.
        if (apiConfig.isInitialized()) {
            String templateType = node.path("templateType").asText();
            int maxFeaturedItemCount = apiConfig.supportedMaxFeaturedItemCount();
            if (!TextUtils.isEmpty(templateType)) {
                try {
                    // The template type carries the item count, e.g. "Featured6" gives 6. It can
                    // only lower the config maximum, never raise it, and a non-numeric value keeps
                    // the config maximum.
                    int templateTypeSpecifiedCount = Integer.parseInt(templateType.replace("Featured", ""));
                    maxFeaturedItemCount = Math.min(maxFeaturedItemCount, templateTypeSpecifiedCount);
                } catch (NumberFormatException nfe) {
                    Timber.w(nfe, "Parsing failed");
                }
            }
            // Only the first zone's promos are read.
            JsonNode promosNode = node.path("zones").path(0).path("promos");
            // The cap counts promo positions, not parsed items, so promos that fail to parse still
            // use up slots.
            for (int i = 0; i < promosNode.size() && i < maxFeaturedItemCount; i++) {
                JsonNode contentNode = promosNode.path(i);
                Optional<NickContent> content = contentParser.parseContent(contentNode);
                if (content.isPresent()) {
                    featuredContent.add(content.get());
                    // The EnumSet keeps each content type once, however many items share it.
                    contentTypes.add(content.get().type());
                }
            }
        }
    }

    /**
     * Parse out the sort order the content is displayed in.
     * If not specified, it will return the default ordering from the api config
     * @param node
     * @return Sort order for content in collection
     */
    private String getContentOrder(JsonNode node) {
        // The config default applies only when "orderBy" is missing or null. An empty string is
        // returned as it is.
        return node.path("parameters")
                .path("orderBy")
                .asText(apiConfig.defaultContentCollectionOrder());
    }
}
