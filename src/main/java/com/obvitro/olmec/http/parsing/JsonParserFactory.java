/*
 * Holds one JsonFactory for the whole process and creates a new streaming parser over each given
 * input stream. The caller owns each parser and must close it.
 */
package com.obvitro.olmec.http.parsing;

import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;
import java.io.InputStream;

/**
 * Factory to parse JSON input stream
 */
public class JsonParserFactory {

    private static JsonFactory jsonFactory = new JsonFactory();

    public static JsonParser fromInputStream(InputStream inputStream) throws IOException {
        return jsonFactory.createParser(inputStream);
    }
}
