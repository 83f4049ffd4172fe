package com.obvitro.olmec.rest.http.location;

import com.obvitro.olmec.rest.http.location.model.LocaleCode;

/**
 * Provides the locale code
 */
public class LocaleCodeProvider {

    /**
     * Builds a locale code for the US
     *
     * @return new locale code
     */
    public LocaleCode getLocaleCode() {
        // Only country is set, so zip and language stay null.
        return LocaleCode.builder().country("US").build();
    }
}
