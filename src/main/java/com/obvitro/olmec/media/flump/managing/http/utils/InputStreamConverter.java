/*
 * Retrofit converter that returns a response body as its raw InputStream instead of decoding it.
 * Request bodies are not supported, so toBody always throws.
 */
package com.obvitro.olmec.media.flump.managing.http.utils;

import java.io.IOException;
import java.lang.reflect.Type;

import retrofit.converter.ConversionException;
import retrofit.converter.Converter;
import retrofit.mime.TypedInput;
import retrofit.mime.TypedOutput;

public class InputStreamConverter implements Converter {

    @Override
    public Object fromBody(TypedInput body, Type type) throws ConversionException {
        try {
            // The result is the body's stream itself, not its bytes read into memory.
            return body.in();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public TypedOutput toBody(Object object) {
        throw new UnsupportedOperationException("toBody unsupported");
    }
}
