/*
 * Converts a single-content response. The body is read into a Jackson tree and handed to the
 * content parser, and the parsed NickContent is returned.
 */
package com.obvitro.olmec.rest.http.converters;

import com.fasterxml.jackson.databind.JsonNode;
import com.google.common.base.Optional;
import com.obvitro.olmec.http.parsing.JacksonConverter;
import com.obvitro.olmec.rest.http.parsers.ContentParser;
import com.obvitro.olmec.rest.models.NickContent;

import java.io.IOException;
import java.lang.reflect.Type;

import retrofit.converter.ConversionException;
import retrofit.mime.TypedInput;

public class GetContentConverter extends JacksonConverter {

    private final ContentParser contentParser;

    GetContentConverter(ContentParser contentParser) {
        this.contentParser = contentParser;
    }

    @Override
    public Object fromBody(TypedInput body, Type type) throws ConversionException {
        try {
            JsonNode rootNode = objectMapper.readTree(body.in());
            Optional<NickContent> content = contentParser.parseContent(rootNode);
            // An absent result fails the conversion instead of returning null, so callers get
            // either a NickContent or an exception.
            if (!content.isPresent()) {
                throw new ConversionException("Failed to convert response body.");
            }
            return content.get();
        } catch (IOException e) {
            // Read errors carry the same message as an unparseable item, so the two cases cannot
            // be told apart by message.
            throw new ConversionException("Failed to convert response body.");
        }
    }
}
