/*
 * Converts a content collection response by streaming through its top-level object. The meta
 * object is parsed whole into NickResponseMetaData, each element of the results array is parsed
 * into NickContent with its type recorded, and any other field is skipped. Unlike the term-based
 * converter, metadata comes back as a finished object from the metadata parser rather than filling
 * a builder. A default one is substituted when the body has no meta field.
 */
package com.obvitro.olmec.rest.http.converters;

import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.databind.MappingJsonFactory;
import com.google.common.base.Optional;
import com.obvitro.olmec.http.parsing.JacksonConverter;
import com.obvitro.olmec.rest.http.parsers.ContentParser;
import com.obvitro.olmec.rest.http.parsers.ResponseMetadataParser;
import com.obvitro.olmec.rest.models.NickContent;
import com.obvitro.olmec.rest.models.NickContentCollectionResponse;
import com.obvitro.olmec.rest.models.NickContentType;
import com.obvitro.olmec.rest.models.NickResponseMetaData;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

import retrofit.converter.ConversionException;
import retrofit.mime.TypedInput;

import timber.log.Timber;

public class GetContentCollectionConverter extends JacksonConverter {

    private final ContentParser contentParser;
    private final ResponseMetadataParser responseMetadataParser;

    GetContentCollectionConverter(ContentParser contentParser,
                                  ResponseMetadataParser responseMetadataParser) {
        this.contentParser = contentParser;
        this.responseMetadataParser = responseMetadataParser;
    }

    @Override
    public Object fromBody(TypedInput body, Type type) throws ConversionException {
        JsonParser jp = null;
        try {
            NickContentCollectionResponse.Builder responseBuilder =
                    NickContentCollectionResponse.builder();
            JsonFactory jsonFactory = new MappingJsonFactory();
            jp = jsonFactory.createParser(body.in());

            // Stays null until a meta field is seen; a repeated meta key replaces the earlier
            // value.
            NickResponseMetaData metadata = null;
            List<NickContent> contentList = new ArrayList<>();
            EnumSet<NickContentType> contentTypes = EnumSet.noneOf(NickContentType.class);

            JsonToken current = jp.nextToken();
            throwExceptionOnBadToken(current, JsonToken.START_OBJECT);
            // Field order does not matter: meta may come before or after results, since each is
            // handled as soon as its key is met.
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                String fieldName = jp.getCurrentName();
                // move from field name to field value
                current = jp.nextToken();
                if ("meta".equals(fieldName)) {
                    metadata = parseMetaObject(current, jp);
                } else if ("results".equals(fieldName)) {
                    parseResultsArray(current, jp, contentList, contentTypes);
                }
                // Moves past the value of any unhandled field, such as a nested object under an
                // unknown key. After the handled fields the parser already sits on the closing
                // token, so this does nothing.
                jp.skipChildren();
            }

            return responseBuilder
                    .contentCollection(contentList)
                    .contentTypes(contentTypes)
                    .responseMetaData(metadata == null
                            ? NickResponseMetaData.builder().build()
                            : metadata)
                    .build();
        } catch (IOException e) {
            // Jackson read failures surface with a generic message and no cause.
            throw new ConversionException("Failed to convert response body.");
        } finally {
            if (jp != null) {
                try {
                    jp.close();
                } catch (IOException ioe) {
                    // A close error is logged, not thrown, so it cannot hide the outcome of the
                    // conversion.
                    Timber.w(ioe, "Closing JsonParser failed");
                }
            }
        }
    }

    private NickResponseMetaData parseMetaObject(JsonToken current, JsonParser jp)
            throws ConversionException, IOException {
        throwExceptionOnBadToken(current, JsonToken.START_OBJECT);
        return responseMetadataParser.parseMetadata(jp.readValueAsTree());
    }

    private void parseResultsArray(
            JsonToken current,
            JsonParser jp,
            List<NickContent> contentList,
            EnumSet<NickContentType> contentTypes) throws ConversionException, IOException {
        throwExceptionOnBadToken(current, JsonToken.START_ARRAY);
        // Example: for results [a, b, c] where the parser rejects b, the list holds a and c, and
        // contentTypes holds the distinct types of those two.
        while (jp.nextToken() != JsonToken.END_ARRAY) {
            Optional<NickContent> content = contentParser.parseContent(jp.readValueAsTree());
            if (content.isPresent()) {
                contentList.add(content.get());
                contentTypes.add(content.get().type());
            }
        }
    }
}
