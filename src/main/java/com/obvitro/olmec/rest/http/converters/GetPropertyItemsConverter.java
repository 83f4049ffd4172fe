/*
 * Reads the response body into a Jackson tree and returns whatever the property items parser makes
 * of it.
 */
package com.obvitro.olmec.rest.http.converters;

import com.fasterxml.jackson.databind.JsonNode;
import com.obvitro.olmec.http.parsing.JacksonConverter;
import com.obvitro.olmec.rest.http.parsers.PropertyItemsParser;

import java.io.IOException;
import java.lang.reflect.Type;

import retrofit.converter.ConversionException;
import retrofit.mime.TypedInput;

public class GetPropertyItemsConverter extends JacksonConverter {

    private final PropertyItemsParser propertyItemsParser;

    GetPropertyItemsConverter(PropertyItemsParser propertyItemsParser) {
        this.propertyItemsParser = propertyItemsParser;
    }

    @Override
    public Object fromBody(TypedInput body, Type type) throws ConversionException {
        try {
            JsonNode rootNode = objectMapper.readTree(body.in());
            // No emptiness check is made here, unlike in the legal and notification converters;
            // the parser's result is passed on as it is.
            return propertyItemsParser.parsePropertyItems(rootNode);
        } catch (IOException e) {
            // Read or parse IOExceptions become a ConversionException with a generic message.
            throw new ConversionException("Failed to convert response body.");
        }
    }
}
