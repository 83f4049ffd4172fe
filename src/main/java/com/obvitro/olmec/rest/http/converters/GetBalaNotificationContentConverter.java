/*
 * Turns a response body into a BalaNotificationContent. The whole body is read into a Jackson tree
 * with the inherited objectMapper and handed to the notification content parser. The result is
 * accepted only if it carries a non-empty message.
 */
package com.obvitro.olmec.rest.http.converters;

import com.fasterxml.jackson.databind.JsonNode;
import com.obvitro.olmec.extra.TextUtils;
import com.obvitro.olmec.http.parsing.JacksonConverter;
import com.obvitro.olmec.rest.http.parsers.BalaNotificationContentParser;
import com.obvitro.olmec.rest.models.BalaNotificationContent;

import java.io.IOException;
import java.lang.reflect.Type;

import retrofit.converter.ConversionException;
import retrofit.mime.TypedInput;

public class GetBalaNotificationContentConverter extends JacksonConverter {

    private final BalaNotificationContentParser notificationContentParser;

    GetBalaNotificationContentConverter(BalaNotificationContentParser notificationContentParser) {
        this.notificationContentParser = notificationContentParser;
    }

    @Override
    public Object fromBody(TypedInput body, Type type) throws ConversionException {
        BalaNotificationContent notificationContent;
        try {
            JsonNode rootNode = objectMapper.readTree(body.in());
            notificationContent = notificationContentParser.parseBalaNotificationContent(rootNode);
        } catch (IOException e) {
            // Read or parse failures become a ConversionException with a fixed message; the
            // IOException cause is not attached.
            throw new ConversionException("Failed to convert bala notification content response body.");
        }

        // A body that parses but whose message TextUtils.isEmpty reports as empty is rejected, so
        // callers only receive content with a message.
        if (TextUtils.isEmpty(notificationContent.getMessage())) {
            throw new ConversionException("Failed to find bala notification message string in body.");
        }
        return notificationContent;
    }
}
