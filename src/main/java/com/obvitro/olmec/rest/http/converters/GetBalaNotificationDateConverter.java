/*
 * Extracts the bala notification date as a string. The body is read into a Jackson tree, the date
 * parser pulls the string out, and an empty result fails the conversion.
 */
package com.obvitro.olmec.rest.http.converters;

import com.fasterxml.jackson.databind.JsonNode;
import com.obvitro.olmec.extra.TextUtils;
import com.obvitro.olmec.http.parsing.JacksonConverter;
import com.obvitro.olmec.rest.http.parsers.BalaNotificationDateParser;

import java.io.IOException;
import java.lang.reflect.Type;

import retrofit.converter.ConversionException;
import retrofit.mime.TypedInput;

public class GetBalaNotificationDateConverter extends JacksonConverter {

    private final BalaNotificationDateParser notificationDateParser;

    GetBalaNotificationDateConverter(BalaNotificationDateParser notificationDateParser) {
        this.notificationDateParser = notificationDateParser;
    }

    @Override
    public Object fromBody(TypedInput body, Type type) throws ConversionException {

        String notificationDateStr;
        try {
            JsonNode rootNode = objectMapper.readTree(body.in());
            notificationDateStr = notificationDateParser.parseBalaNotificationDate(rootNode);
        } catch (IOException e) {
            // Stream or parse errors become a ConversionException without the original cause.
            throw new ConversionException("Failed to convert response body.");
        }

        // Whatever TextUtils.isEmpty treats as empty is rejected. Otherwise the date string is
        // returned as text, not converted to a date type.
        if (TextUtils.isEmpty(notificationDateStr)) {
            throw new ConversionException("Failed to find bala notification date string in body.");
        }
        return notificationDateStr;
    }
}
