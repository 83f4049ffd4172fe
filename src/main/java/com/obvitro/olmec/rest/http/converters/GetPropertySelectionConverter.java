/*
 * Converts a Retrofit response body into a property selection: the body stream is read as a
 * Jackson tree with the objectMapper inherited from JacksonConverter, and the root node is passed
 * to the injected PropertySelectionParser.
 */
package com.obvitro.olmec.rest.http.converters;

import com.fasterxml.jackson.databind.JsonNode;
import com.obvitro.olmec.http.parsing.JacksonConverter;
import com.obvitro.olmec.rest.http.parsers.PropertySelectionParser;

import java.io.IOException;
import java.lang.reflect.Type;

import retrofit.converter.ConversionException;
import retrofit.mime.TypedInput;

public class GetPropertySelectionConverter extends JacksonConverter {

    private final PropertySelectionParser propertySelectionParser;

    /**
     * Constructs an instance of the converter.
     */
    GetPropertySelectionConverter(PropertySelectionParser propertySelectionParser) {
        this.propertySelectionParser = propertySelectionParser;
    }

    @Override
    public Object fromBody(TypedInput body, Type type) throws ConversionException {
        try {
            JsonNode rootNode = objectMapper.readTree(body.in());
            return propertySelectionParser.parsePropertySelection(rootNode);
        } catch (IOException e) {
            // Any read failure surfaces as a ConversionException carrying only this fixed message.
            throw new ConversionException("Failed to convert response body.");
        }
    }
}
