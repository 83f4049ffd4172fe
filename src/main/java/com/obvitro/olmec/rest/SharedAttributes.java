package com.obvitro.olmec.rest;

import com.obvitro.olmec.rest.config.NickApiConfig;
import com.obvitro.olmec.rest.http.converters.ConverterFactory;
import com.obvitro.olmec.rest.http.location.LocaleCodeProvider;
import com.obvitro.olmec.rest.timetravel.NickApiTimeTravelModule;
import com.squareup.okhttp.OkHttpClient;

/**
 * Holds the attributes shared by the API tasks and modules, so they can be
 * passed around as a single object.
 */
public class SharedAttributes {
    private final OkHttpClient baseOkHttpClient;
    private final NickApiConfig config;
    private final NickApiTimeTravelModule timeTravelModule;
    private final ConverterFactory converterFactory;
    private final LocaleCodeProvider localeCodeProvider;

    /**
     * Package-private, so only code in com.obvitro.olmec.rest can build one. All fields are
     * final and set once, so each getter always returns the constructor argument it was given.
     */
    SharedAttributes(OkHttpClient baseOkHttpClient, NickApiConfig config,
             NickApiTimeTravelModule timeTravelModule, ConverterFactory converterFactory,
             LocaleCodeProvider localeCodeProvider) {
        this.baseOkHttpClient = baseOkHttpClient;
        this.config = config;
        this.timeTravelModule = timeTravelModule;
        this.converterFactory = converterFactory;
        this.localeCodeProvider = localeCodeProvider;
    }

    public OkHttpClient baseOkHttpClient() {
        return baseOkHttpClient;
    }

    public NickApiConfig config() {
        return config;
    }

    public ConverterFactory converterFactory() {
        return converterFactory;
    }

    public NickApiTimeTravelModule timeTravelModule() {
        return timeTravelModule;
    }

    public LocaleCodeProvider localeCodeProvider() {
        return localeCodeProvider;
    }
}
