/*
 * Pulls the legal text out of a response. The body is read as a Jackson tree, the legal parser
 * extracts the string, and the conversion fails if that string is empty.
 */
package com.obvitro.olmec.rest.http.converters;

import com.fasterxml.jackson.databind.JsonNode;
import com.obvitro.olmec.extra.TextUtils;
import com.obvitro.olmec.http.parsing.JacksonConverter;
import com.obvitro.olmec.rest.http.parsers.LegalParser;

import java.io.IOException;
import java.lang.reflect.Type;

import retrofit.converter.ConversionException;
import retrofit.mime.TypedInput;

public class GetLegalConverter extends JacksonConverter {

    private final LegalParser legalParser;

    GetLegalConverter(LegalParser legalParser) {
        this.legalParser = legalParser;
    }

    @Override
    public Object fromBody(TypedInput body, Type type) throws ConversionException {

        String legalStr;
        try {
            JsonNode rootNode = objectMapper.readTree(body.in());
            legalStr = legalParser.parseLegalData(rootNode);
        } catch (IOException e) {
            // The IOException is dropped; only the fixed message travels with the
            // ConversionException.
            throw new ConversionException("Failed to convert response body.");
        }

        // Checked after the try so that an empty result gets its own message, distinct from read
        // failures.
        if (TextUtils.isEmpty(legalStr)) {
            throw new ConversionException("Failed to find legal string in body.");
        }
        return legalStr;
    }
}
