/*
 * Supplies the TVDeeplinkActivityView from TVDeeplinkActivityModule, calling
 * provideDeeplinkActivityView on every get and refusing a null result.
 */
package com.obvitro.blue.ui.tv.deeplink.activities.di;

import com.obvitro.blue.ui.tv.deeplink.activities.mvp.TVDeeplinkActivityView;

import dagger.internal.Factory;

public final class TVDeeplinkActivityModule_ProvideDeeplinkActivityViewFactory implements Factory<TVDeeplinkActivityView> {
  private final TVDeeplinkActivityModule module;

  public TVDeeplinkActivityModule_ProvideDeeplinkActivityViewFactory(TVDeeplinkActivityModule module) {  
    // Only checked with assertions on; otherwise a null module is noticed at the first get.
    assert module != null;
    this.module = module;
  }

  @Override
  public TVDeeplinkActivityView get() {  
    // Whatever the module returns is passed on as is once it is not null.
    TVDeeplinkActivityView provided = module.provideDeeplinkActivityView();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<TVDeeplinkActivityView> create(TVDeeplinkActivityModule module) {  
    return new TVDeeplinkActivityModule_ProvideDeeplinkActivityViewFactory(module);
  }
}
