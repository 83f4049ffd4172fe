/*
 * Supplies the TVVideoActivityViewAdapterOnNewContentSetPolicy from TVVideoActivityModule; the
 * view-adapter factory in this package takes this type, through a Provider, as one of its inputs.
 */
package com.obvitro.blue.ui.tv.video.activities.di;

import com.obvitro.blue.ui.tv.video.TVVideoActivityViewAdapterOnNewContentSetPolicy;

import dagger.internal.Factory;

public final class TVVideoActivityModule_ProvideOnNewContentSetPolicyFactory implements Factory<TVVideoActivityViewAdapterOnNewContentSetPolicy> {
  private final TVVideoActivityModule module;

  public TVVideoActivityModule_ProvideOnNewContentSetPolicyFactory(TVVideoActivityModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public TVVideoActivityViewAdapterOnNewContentSetPolicy get() {  
    // Called with no arguments on each get(); a null return throws here rather than reaching the
    // view adapter.
    TVVideoActivityViewAdapterOnNewContentSetPolicy provided = module.provideOnNewContentSetPolicy();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<TVVideoActivityViewAdapterOnNewContentSetPolicy> create(TVVideoActivityModule module) {  
    return new TVVideoActivityModule_ProvideOnNewContentSetPolicyFactory(module);
  }
}
