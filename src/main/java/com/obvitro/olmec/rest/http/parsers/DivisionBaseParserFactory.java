/*
 * Builds the parser graph for content, properties, images, legal text and notifications from one
 * NickApiConfig. Each method constructs new instances on every call, including fresh
 * ObjectMappers. Nothing is cached, and apiConfig is the only thing shared between the parsers it
 * returns.
 */
package com.obvitro.olmec.rest.http.parsers;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.obvitro.olmec.rest.config.NickApiConfig;
import com.obvitro.olmec.rest.utils.NickImageSpecHelper;

class DivisionBaseParserFactory {

    private final NickApiConfig apiConfig;

    DivisionBaseParserFactory(NickApiConfig apiConfig) {
        this.apiConfig = apiConfig;
    }

    public ContentParser contentParser() {
        return new ContentParser(new ObjectMapper(), contentImagesParser(), apiConfig);
    }

    /**
     * Assembles the icons, theme and seasons parsers, each built fresh with its own image spec
     * parser or ObjectMapper.
     */
    public PropertyParser propertyParser() {
        return new PropertyParser(
            propertyIconsParser(),
            propertyThemeParser(),
            propertySeasonsParser());
    }

    /**
     * The selection parser wraps a newly built property parser.
     */
    public PropertySelectionParser propertySelectionParser() {
        return new PropertySelectionParser(propertyParser());
    }

    /**
     * The items parser gets its own content and theme parsers, separate from any returned by the
     * other methods.
     */
    public PropertyItemsParser propertyItemsParser() {
        return new PropertyItemsParser(contentParser(), propertyThemeParser(), apiConfig);
    }

    public PropertyThemeParser propertyThemeParser() {
        return new PropertyThemeParser(imageSpecParser(), new NickImageSpecHelper());
    }

    public PropertySeasonsParser propertySeasonsParser() {
        return new PropertySeasonsParser(new ObjectMapper());
    }

    public PropertyIconsParser propertyIconsParser() {
        return new PropertyIconsParser(imageSpecParser());
    }

    public ContentImagesParser contentImagesParser() {
        return new ContentImagesParser(imageSpecParser());
    }

    /**
     * Every image parser chain ends here, so each image spec parser reads the base image url from
     * the same apiConfig.
     */
    public ImageSpecParser imageSpecParser() {
        return new ImageSpecParser(apiConfig);
    }

    public ResponseMetadataParser responseMetadataParser() {
        return new ResponseMetadataParser();
    }

    public LegalParser legalParser() {
        return new LegalParser();
    }

    public BalaNotificationContentParser balaNotificationContentParser() {
        return new BalaNotificationContentParser();
    }

    public BalaNotificationDateParser balaNotificationDateParser() {
        return new BalaNotificationDateParser();
    }
}
