package com.obvitro.olmec.http.parsing;

import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;

import retrofit.converter.ConversionException;
import retrofit.converter.Converter;
import retrofit.mime.TypedByteArray;
import retrofit.mime.TypedInput;
import retrofit.mime.TypedOutput;

/**
 * Retrofit converter that reads and writes JSON with Jackson. Unknown properties are ignored.
 * Subclasses parse their own response shapes and use {@link #throwExceptionOnBadToken} to check
 * the structure while streaming.
 */
public class JacksonConverter implements Converter {

    private static final String MIME_TYPE = "application/json; charset=UTF-8";

    protected final ObjectMapper objectMapper;

    public JacksonConverter() {
        this.objectMapper = new ObjectMapper()
                .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
    }

    @Override
    public Object fromBody(TypedInput body, Type type) throws ConversionException {
        InputStream in = null;
        try {
            in = body.in();
            JavaType javaType = objectMapper.getTypeFactory().constructType(type);
            return objectMapper.readValue(in, javaType);
        } catch (IOException e) {
            throw new ConversionException(e);
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    @Override
    public TypedOutput toBody(Object object) {
        try {
            return new TypedByteArray(MIME_TYPE, objectMapper.writeValueAsBytes(object));
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * @throws ConversionException when the token met is not the one the response shape requires
     */
    protected void throwExceptionOnBadToken(JsonToken actual, JsonToken expected) throws ConversionException {
        if (actual != expected) {
            throw new ConversionException("Expected " + expected + " but was " + actual);
        }
    }
}
