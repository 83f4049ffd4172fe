/*
 * Dagger factory that produces Breadcrumbs by delegating to UserSupportModule.provideBreadcrumbs,
 * resolving NickSharedPrefManager from its provider on each get call. Each get call invokes the
 * provider method again and returns that fresh result.
 */
package com.obvitro.blue.support.di;

import com.obvitro.blue.support.breadcrumbs.Breadcrumbs;
import com.obvitro.olmec.common.support.NickSharedPrefManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserSupportModule_ProvideBreadcrumbsFactory implements Factory<Breadcrumbs> {
  private final UserSupportModule module;

  private final Provider<NickSharedPrefManager> prefManagerProvider;

  public UserSupportModule_ProvideBreadcrumbsFactory(
      UserSupportModule module, Provider<NickSharedPrefManager> prefManagerProvider) {
    // These checks run only when Java assertions are enabled; otherwise null arguments are stored
    // as given.
    assert module != null;
    this.module = module;
    assert prefManagerProvider != null;
    this.prefManagerProvider = prefManagerProvider;
  }

  @Override
  public Breadcrumbs get() {
    // A null result is rejected because the @Provides method is not marked @Nullable.
    Breadcrumbs provided = module.provideBreadcrumbs(prefManagerProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Breadcrumbs> create(
      UserSupportModule module, Provider<NickSharedPrefManager> prefManagerProvider) {
    return new UserSupportModule_ProvideBreadcrumbsFactory(module, prefManagerProvider);
  }
}
