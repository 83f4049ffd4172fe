/*
 * Supplies LocaleCodeProvider from LocationModule.provideLocaleCodeProvider, which takes no
 * arguments; each get() calls the module again and keeps nothing, and a null return becomes
 * NullPointerException so dependents never receive null.
 */
package com.obvitro.blue.application.di.location;

import com.obvitro.olmec.rest.http.location.LocaleCodeProvider;

import dagger.internal.Factory;

public final class LocationModule_ProvideLocaleCodeProviderFactory implements Factory<LocaleCodeProvider> {
  private final LocationModule module;

  public LocationModule_ProvideLocaleCodeProviderFactory(LocationModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public LocaleCodeProvider get() {  
    LocaleCodeProvider provided = module.provideLocaleCodeProvider();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<LocaleCodeProvider> create(LocationModule module) {  
    return new LocationModule_ProvideLocaleCodeProviderFactory(module);
  }
}
