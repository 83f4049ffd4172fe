/*
 * Binds LocaleCodeProvider for injection; the provider method has no scope annotation, so each
 * injection receives a newly constructed instance.
 */
package com.obvitro.blue.application.di.location;

import com.obvitro.olmec.rest.http.location.LocaleCodeProvider;

import dagger.Module;
import dagger.Provides;

@Module
public class LocationModule {

    @Provides
    public LocaleCodeProvider provideLocaleCodeProvider() {
        return new LocaleCodeProvider();
    }
}
