/*
 * Builds the property model shown on the property selection page from one property JSON node. It
 * passes the "images", "theme" and "seasons" subnodes to the injected icon, theme and season
 * parsers. Other fields are read with Jackson path(), so an absent field becomes a missing node
 * and asText() yields an empty string instead of throwing.
 */
package com.obvitro.olmec.rest.http.parsers;

import com.fasterxml.jackson.databind.JsonNode;
import com.google.common.base.Strings;
import com.obvitro.olmec.rest.models.NickProperty;
import com.obvitro.olmec.rest.models.NickPropertyType;

/**
 * {@link com.obvitro.olmec.rest.models.NickProperty} parsing class
 */
public class PropertyParser {

    /**
     * Collaborators come in through the package-private constructor, so only code in this package
     * can assemble the parser.
     */
    private final PropertyIconsParser propertyIconsParser;
    private final PropertyThemeParser propertyThemeParser;
    private final PropertySeasonsParser propertySeasonsParser;

    /* package */ PropertyParser(
        PropertyIconsParser propertyIconsParser,
        PropertyThemeParser propertyThemeParser,
        PropertySeasonsParser propertySeasonParser) {
        this.propertyIconsParser = propertyIconsParser;
        this.propertyThemeParser = propertyThemeParser;
        this.propertySeasonsParser = propertySeasonParser;
    }

    /**
     * This parses the property needed for the property selection page
     * @param node {@link JsonNode} of property selection
     */
    public NickProperty parseProperty(JsonNode node) {
        // An absent or empty "seriesTitle" falls back to "title". For example, seriesTitle "" and
        // title "Show" gives "Show", while seriesTitle "Saga" gives "Saga" whatever the title is.
        String title = Strings.isNullOrEmpty(node.path("seriesTitle").asText())
                ? node.path("title").asText()
                : node.path("seriesTitle").asText();

        return NickProperty.builder()
                .urlKey(node.path("urlKey").asText())
                .title(title)
                .icons(propertyIconsParser.parsePropertyIcons(node.path("images")))
                .theme(propertyThemeParser.parsePropertyTheme(node.path("theme")))
                .seasons(propertySeasonsParser.parsePropertySeason(node.path("seasons")))
                .type(NickPropertyType.find(node.path("type").asText()))
                .build();
    }
}
