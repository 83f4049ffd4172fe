/*
 * Public, final entry point to the converter getters of DivisionBaseConverterFactory. The private
 * constructor leaves create as the only way to obtain one.
 */
package com.obvitro.olmec.rest.http.converters;

import com.obvitro.olmec.rest.http.parsers.ParserFactory;

public final class ConverterFactory extends DivisionBaseConverterFactory {

    private ConverterFactory(ParserFactory parserFactory) {
        super(parserFactory);
    }

    public static ConverterFactory create(ParserFactory parserFactory) {
        return new ConverterFactory(parserFactory);
    }
}
