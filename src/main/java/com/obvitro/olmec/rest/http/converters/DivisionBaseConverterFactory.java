/*
 * Builds Retrofit converters for each kind of response, wiring each one to the matching parser or
 * parsers from the shared ParserFactory. Every getter creates a new converter on each call and
 * asks the factory for its parsers at that moment. The two collection converters both take the
 * content parser plus the response-metadata parser.
 */
package com.obvitro.olmec.rest.http.converters;

import com.obvitro.olmec.http.parsing.JacksonConverter;
import com.obvitro.olmec.http.parsing.JacksonToObjectConverter;
import com.obvitro.olmec.rest.http.parsers.ParserFactory;

class DivisionBaseConverterFactory {

    /**
     * Package-visible and final, so subclasses such as ConverterFactory read the same parser
     * source given at construction.
     */
    final ParserFactory parserFactory;

    DivisionBaseConverterFactory(ParserFactory parserFactory) {
        this.parserFactory = parserFactory;
    }

    public GetContentConverter getContentConverter() {
        return new GetContentConverter(parserFactory.contentParser());
    }

    public GetContentCollectionConverter getContentCollectionConverter() {
        return new GetContentCollectionConverter(
                parserFactory.contentParser(),
                parserFactory.responseMetadataParser());
    }

    public GetContentCollectionByTermConverter getContentCollectionByTermConverter() {
        return new GetContentCollectionByTermConverter(
                parserFactory.contentParser(),
                parserFactory.responseMetadataParser());
    }

    public GetPropertySelectionConverter getPropertySelectionConverter() {
        return new GetPropertySelectionConverter(parserFactory.propertySelectionParser());
    }

    public GetPropertyItemsConverter getPropertyItemsConverter() {
        return new GetPropertyItemsConverter(parserFactory.propertyItemsParser());
    }

    public GetBalaNotificationDateConverter getBalaNotificationDateConverter() {
        return new GetBalaNotificationDateConverter(parserFactory.balaNotificationDateParser());
    }

    public GetBalaNotificationContentConverter getBalaNotificationContentConverter() {
        return new GetBalaNotificationContentConverter(parserFactory
                .balaNotificationContentParser());
    }

    public GetLegalConverter getLegalConverter() {
        return new GetLegalConverter(parserFactory.legalParser());
    }

    /**
     * Needs no parser: the converter is given only the target class that the body is mapped onto.
     */
    public JacksonToObjectConverter getObjectConverter(Class objectClass) {
        return new JacksonToObjectConverter(objectClass);
    }

    /**
     * Plain Jackson converter with no custom parsing; PostRetrofitHttpClient attaches it when
     * posting bodies.
     */
    public JacksonConverter jacksonConverter() {
        return new JacksonConverter();
    }
}
