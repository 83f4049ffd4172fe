/*
 * Final, public entry point to the parser factory; the private constructor makes create the only
 * way to get one.
 */
package com.obvitro.olmec.rest.http.parsers;

import com.obvitro.olmec.rest.config.NickApiConfig;

public final class ParserFactory extends DivisionBaseParserFactory {

    private ParserFactory(NickApiConfig apiConfig) {
        super(apiConfig);
    }

    public static ParserFactory create(NickApiConfig apiConfig) {
        return new ParserFactory(apiConfig);
    }
}
