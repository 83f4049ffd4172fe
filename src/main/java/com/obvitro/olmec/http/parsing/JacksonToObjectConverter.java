/*
 * Deserialises a Retrofit response body with the inherited object mapper, streaming it through a
 * parser from JsonParserFactory. Any I/O or parse failure becomes a ConversionException.
 */
package com.obvitro.olmec.http.parsing;

import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;
import java.lang.reflect.Type;

import retrofit.converter.ConversionException;
import retrofit.mime.TypedInput;

import timber.log.Timber;

/**
 * Jackson converter that deserialises the body into an explicitly given object class,
 * ignoring the type passed in by Retrofit.
 */
public class JacksonToObjectConverter extends JacksonConverter {
    /**
     * A raw Class, so readValue returns Object; the Retrofit interface method's return type must
     * accept this class.
     */
    private final Class objectClass;

    public JacksonToObjectConverter(final Class objectClass) {
        this.objectClass = objectClass;
    }

    @Override
    public Object fromBody(final TypedInput body, final Type type) throws ConversionException {
        JsonParser parser = null;

        try {
            parser = JsonParserFactory.fromInputStream(body.in());
            return objectMapper.readValue(parser, objectClass);
        } catch (IOException ex) {
            // Wrapping the failure in ConversionException lets Retrofit report it as a conversion
            // error, which NickHttpException maps to PARSING.
            throw new ConversionException(ex);
        } finally {
            // parser stays null if creating it threw, so close is skipped. A failure while closing
            // is only logged, so it never replaces the result or the original error.
            if (parser != null) {
                try {
                    parser.close();
                } catch (IOException ex) {
                    Timber.w(ex, "Closing JsonParser failed");
                }
            }
        }
    }
}
