package com.obvitro.olmec.rest;

import com.obvitro.olmec.rest.config.NickApiConfig;
import com.obvitro.olmec.rest.http.location.LocaleCodeProvider;

/**
 * Holds no state, so creating one has no effect beyond the object itself.
 */
public class UriParametersSticker {

    /**
     * Instantiates a new {@link UriParametersSticker}. The arguments are currently unused.
     */
    public UriParametersSticker(NickApiConfig config, LocaleCodeProvider localeCodeProvider) {

    }
}
