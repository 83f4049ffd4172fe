/*
 * Dagger factory that produces a TVContentBrowseFragmentModel. On every get it pulls each
 * dependency from its Provider and delegates to the module's provideBrowseFragmentModel, with no
 * caching of its own.
 */
package com.obvitro.blue.ui.tv.browse.fragments.di;

import com.obvitro.blue.config.NickAppConfig;
import com.obvitro.blue.ui.common.utils.NickApiAsyncCallsHelperFactory;
import com.obvitro.blue.ui.tv.browse.fragments.mvp.TVContentBrowseFragmentModel;
import com.obvitro.blue.ui.tv.browse.fragments.mvp.TVContentExcludeIdsProvider;
import com.obvitro.olmec.rest.NickApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TVContentBrowseFragmentModule_ProvideBrowseFragmentModelFactory implements Factory<TVContentBrowseFragmentModel> {
  private final TVContentBrowseFragmentModule module;
  private final Provider<NickApi> nickApiProvider;
  private final Provider<NickAppConfig> appConfigProvider;
  private final Provider<NickApiAsyncCallsHelperFactory> apiAsyncCallsHelperFactoryProvider;
  private final Provider<TVContentExcludeIdsProvider> contentExcludeIdsProvider;

  /**
   * The asserts run only when Java assertions are enabled. Otherwise a null argument is stored and
   * surfaces as a NullPointerException on the first get.
   */
  public TVContentBrowseFragmentModule_ProvideBrowseFragmentModelFactory(TVContentBrowseFragmentModule module, Provider<NickApi> nickApiProvider, Provider<NickAppConfig> appConfigProvider, Provider<NickApiAsyncCallsHelperFactory> apiAsyncCallsHelperFactoryProvider, Provider<TVContentExcludeIdsProvider> contentExcludeIdsProvider) {  
    assert module != null;
    this.module = module;
    assert nickApiProvider != null;
    this.nickApiProvider = nickApiProvider;
    assert appConfigProvider != null;
    this.appConfigProvider = appConfigProvider;
    assert apiAsyncCallsHelperFactoryProvider != null;
    this.apiAsyncCallsHelperFactoryProvider = apiAsyncCallsHelperFactoryProvider;
    assert contentExcludeIdsProvider != null;
    this.contentExcludeIdsProvider = contentExcludeIdsProvider;
  }

  @Override public TVContentBrowseFragmentModel get() {  
    // Dependencies are fetched in the module method's parameter order: API, app config, helper
    // factory, exclude-ids provider. The module in turn needs its fragment to be set.
    TVContentBrowseFragmentModel provided = module.provideBrowseFragmentModel(nickApiProvider.get(), appConfigProvider.get(), apiAsyncCallsHelperFactoryProvider.get(), contentExcludeIdsProvider.get());
    // A null model is rejected here rather than handed to the injection target, because the module
    // method is not marked nullable.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static entry point used when wiring the graph; it is equivalent to the constructor.
   */
  public static Factory<TVContentBrowseFragmentModel> create(TVContentBrowseFragmentModule module, Provider<NickApi> nickApiProvider, Provider<NickAppConfig> appConfigProvider, Provider<NickApiAsyncCallsHelperFactory> apiAsyncCallsHelperFactoryProvider, Provider<TVContentExcludeIdsProvider> contentExcludeIdsProvider) {  
    return new TVContentBrowseFragmentModule_ProvideBrowseFragmentModelFactory(module, nickApiProvider, appConfigProvider, apiAsyncCallsHelperFactoryProvider, contentExcludeIdsProvider);
  }
}
