/*
 * Converts a term-based content collection response by walking the JSON with a streaming parser
 * instead of building one full tree. Items under data.items become NickContent entries, and their
 * types are gathered into an EnumSet. The status object and metadata.pagination both fill one
 * shared NickResponseMetaData builder, and all other fields are skipped. Each nested item or
 * object is read as a small tree and handed to the content or metadata parser, and the JSON parser
 * is closed however the conversion ends.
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

public class GetContentCollectionByTermConverter extends JacksonConverter {

    private final ContentParser contentParser;
    private final ResponseMetadataParser responseMetadataParser;

    GetContentCollectionByTermConverter(ContentParser contentParser,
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

            NickResponseMetaData.Builder metaBuilder = NickResponseMetaData.builder();
            // Items the content parser rejects are left out, so the list can be shorter than the
            // items array. An empty array or a missing data field gives an empty list.
            List<NickContent> contentList = new ArrayList<>();
            // Holds each distinct content type once, however many items share it.
            EnumSet<NickContentType> contentTypes = EnumSet.noneOf(NickContentType.class);

            JsonToken current = jp.nextToken();
            throwExceptionOnBadToken(current, JsonToken.START_OBJECT);
            // Each pass starts on a field name and the next token is its value. Repeated top-level
            // keys are each processed, so a second data field appends more items to the same list.
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                String fieldName = jp.getCurrentName();
                // move from field name to field value
                current = jp.nextToken();
                if ("data".equals(fieldName)) {
                    parseDataObject(current, jp, contentList, contentTypes);
                } else if ("status".equals(fieldName)) {
                    parseStatusObject(current, jp, metaBuilder);
                } else if ("metadata".equals(fieldName)) {
                    parseMetadataObject(current, jp, metaBuilder);
                }
                // After a handler finishes, the parser sits on the value's closing token and this
                // does nothing; scalars are also left as they are. For an unknown field holding an
                // object or array, it jumps past the whole value. For example, with a body of data
                // followed by extra: an object, the loop handles data, then lands on extra's
                // START_OBJECT, which is skipped whole, so the next pass begins at the next field
                // name.
                jp.skipChildren();
            }

            // The metadata builder is built even if neither status nor metadata appeared, giving
            // whatever NickResponseMetaData.builder yields on its own.
            return responseBuilder
                    .contentCollection(contentList)
                    .contentTypes(contentTypes)
                    .responseMetaData(metaBuilder.build())
                    .build();
        } catch (IOException e) {
            throw new ConversionException("Failed to convert response body.");
        } finally {
            // Closing runs on success and failure alike. A close error is only logged, so it
            // cannot replace the result or the exception already under way.
            if (jp != null) {
                try {
                    jp.close();
                } catch (IOException ioe) {
                    Timber.w(ioe, "Closing JsonParser failed");
                }
            }
        }
    }

    private void parseDataObject(
            JsonToken current,
            JsonParser jp,
            List<NickContent> contentList,
            EnumSet<NickContentType> contentTypes) throws ConversionException, IOException {
        throwExceptionOnBadToken(current, JsonToken.START_OBJECT);
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jp.getCurrentName();
            // move from field name to field value
            JsonToken token = jp.nextToken();
            if ("items".equals(fieldName)) {
                parseItemsArray(token, jp, contentList, contentTypes);
            }
            jp.skipChildren();
        }
    }

    private void parseItemsArray(
            JsonToken current,
            JsonParser jp,
            List<NickContent> contentList,
            EnumSet<NickContentType> contentTypes) throws ConversionException, IOException {
        throwExceptionOnBadToken(current, JsonToken.START_ARRAY);
        // Each pass starts on an element's first token. readValueAsTree consumes the whole
        // element, so the next nextToken lands on the following element or on the array's end.
        while (jp.nextToken() != JsonToken.END_ARRAY) {
            Optional<NickContent> content = contentParser
                    .parseContentByViacomApi(jp.readValueAsTree());
            if (content.isPresent()) {
                contentList.add(content.get());
                contentTypes.add(content.get().type());
            }
        }
    }

    private void parseStatusObject(
            JsonToken current, JsonParser jp, NickResponseMetaData.Builder metaBuilder)
            throws ConversionException, IOException {
        throwExceptionOnBadToken(current, JsonToken.START_OBJECT);
        // The whole status object is read as one tree, and its values go into the shared builder
        // that fromBody builds at the end.
        responseMetadataParser.parseMetadataStatusByViacomApi(jp.readValueAsTree(), metaBuilder);
    }

    private void parseMetadataObject(
            JsonToken current,
            JsonParser jp,
            NickResponseMetaData.Builder metaBuilder) throws ConversionException, IOException {
        throwExceptionOnBadToken(current, JsonToken.START_OBJECT);
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jp.getCurrentName();
            // move from field name to field value
            JsonToken token = jp.nextToken();
            // Only pagination inside metadata is used; other metadata fields are passed over by
            // skipChildren below.
            if ("pagination".equals(fieldName)) {
                parsePaginationObject(token, jp, metaBuilder);
            }
            jp.skipChildren();
        }
    }

    private void parsePaginationObject(
            JsonToken current, JsonParser jp, NickResponseMetaData.Builder metaBuilder)
            throws ConversionException, IOException {
        throwExceptionOnBadToken(current, JsonToken.START_OBJECT);
        responseMetadataParser
                .parseMetadataPaginationByViacomApi(jp.readValueAsTree(), metaBuilder);
    }
}
