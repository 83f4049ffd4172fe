/*
 * Builds the VideoActivityModel for the TV video screen from five inputs: a NickApi, a
 * query-params provider, a constraints provider, an async-calls helper factory and a
 * VideoSessionFactory. Each is pulled from its own Provider at the moment get() runs and passed to
 * TVVideoActivityModule.provideVideoActivityModel. The module combines them; this class only
 * gathers them in order, calls the module and rejects a null result.
 */
package com.obvitro.blue.ui.tv.video.activities.di;

import com.obvitro.blue.common.content.ContentCollectionConstraintsProvider;
import com.obvitro.blue.common.content.ContentCollectionQueryParamsProvider;
import com.obvitro.blue.ui.common.utils.NickApiAsyncCallsHelperFactory;
import com.obvitro.blue.ui.video.activities.mvp.VideoActivityModel;
import com.obvitro.blue.ui.video.activities.mvp.VideoSessionFactory;
import com.obvitro.olmec.rest.NickApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TVVideoActivityModule_ProvideVideoActivityModelFactory implements Factory<VideoActivityModel> {
  private final TVVideoActivityModule module;
  /**
   * Each field holds a Provider rather than a value, so nothing is resolved at construction, and
   * each get() obtains its inputs afresh from the providers.
   */
  private final Provider<NickApi> nickApiProvider;
  private final Provider<ContentCollectionQueryParamsProvider> contentCollectionQueryParamsProviderProvider;
  private final Provider<ContentCollectionConstraintsProvider> constraintsProviderProvider;
  private final Provider<NickApiAsyncCallsHelperFactory> asyncCallsHelperFactoryProvider;
  private final Provider<VideoSessionFactory> videoSessionFactoryProvider;

  /**
   * Every argument is asserted non-null in turn, but only when assertions are enabled; otherwise a
   * null provider is stored, and get() fails with a NullPointerException when it is dereferenced.
   */
  public TVVideoActivityModule_ProvideVideoActivityModelFactory(TVVideoActivityModule module, Provider<NickApi> nickApiProvider, Provider<ContentCollectionQueryParamsProvider> contentCollectionQueryParamsProviderProvider, Provider<ContentCollectionConstraintsProvider> constraintsProviderProvider, Provider<NickApiAsyncCallsHelperFactory> asyncCallsHelperFactoryProvider, Provider<VideoSessionFactory> videoSessionFactoryProvider) {  
    assert module != null;
    this.module = module;
    assert nickApiProvider != null;
    this.nickApiProvider = nickApiProvider;
    assert contentCollectionQueryParamsProviderProvider != null;
    this.contentCollectionQueryParamsProviderProvider = contentCollectionQueryParamsProviderProvider;
    assert constraintsProviderProvider != null;
    this.constraintsProviderProvider = constraintsProviderProvider;
    assert asyncCallsHelperFactoryProvider != null;
    this.asyncCallsHelperFactoryProvider = asyncCallsHelperFactoryProvider;
    assert videoSessionFactoryProvider != null;
    this.videoSessionFactoryProvider = videoSessionFactoryProvider;
  }

  @Override
  public VideoActivityModel get() {  
    // Java evaluates the five provider get() calls left to right, so if one throws, the later
    // providers and the module method are not called.
    VideoActivityModel provided = module.provideVideoActivityModel(nickApiProvider.get(), contentCollectionQueryParamsProviderProvider.get(), constraintsProviderProvider.get(), asyncCallsHelperFactoryProvider.get(), videoSessionFactoryProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Takes the same six arguments as the constructor, in the same order.
   */
  public static Factory<VideoActivityModel> create(TVVideoActivityModule module, Provider<NickApi> nickApiProvider, Provider<ContentCollectionQueryParamsProvider> contentCollectionQueryParamsProviderProvider, Provider<ContentCollectionConstraintsProvider> constraintsProviderProvider, Provider<NickApiAsyncCallsHelperFactory> asyncCallsHelperFactoryProvider, Provider<VideoSessionFactory> videoSessionFactoryProvider) {  
    return new TVVideoActivityModule_ProvideVideoActivityModelFactory(module, nickApiProvider, contentCollectionQueryParamsProviderProvider, constraintsProviderProvider, asyncCallsHelperFactoryProvider, videoSessionFactoryProvider);
  }
}
