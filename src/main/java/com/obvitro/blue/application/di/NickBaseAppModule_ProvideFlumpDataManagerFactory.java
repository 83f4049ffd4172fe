/*
 * Assembles the FlumpDataManager from six dependencies, an executor service, the animation cache,
 * the animation bundle, an OkHttp client, a connectivity manager and a time-travel data
 * repository, all passed to the module's provideFlumpDataManager. The providers are stored at
 * construction and only read inside get(), so building this factory does no work and every
 * dependency is resolved when a manager is requested.
 */
package com.obvitro.blue.application.di;

import com.obvitro.olmec.async.interfaces.NickExecutorService;
import com.obvitro.olmec.http.NickConnectivityManager;
import com.obvitro.olmec.media.flump.managing.FlumpAnimationBundle;
import com.obvitro.olmec.media.flump.managing.FlumpAnimationCache;
import com.obvitro.olmec.media.flump.managing.FlumpDataManager;
import com.obvitro.olmec.rest.timetravel.NickApiTimeTravelDataRepo;
import com.squareup.okhttp.OkHttpClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NickBaseAppModule_ProvideFlumpDataManagerFactory implements Factory<FlumpDataManager> {
  private final NickBaseAppModule module;
  private final Provider<NickExecutorService> executorServiceProvider;
  private final Provider<FlumpAnimationCache> animationCacheProvider;
  private final Provider<FlumpAnimationBundle> animationBundleProvider;
  private final Provider<OkHttpClient> okHttpClientProvider;
  private final Provider<NickConnectivityManager> connectivityManagerProvider;
  private final Provider<NickApiTimeTravelDataRepo> timeTravelDataRepoProvider;

  /**
   * The seven arguments must line up with create() and the fields; because each provider here has
   * a distinct type, passing two of them in swapped order fails to compile.
   */
  public NickBaseAppModule_ProvideFlumpDataManagerFactory(NickBaseAppModule module, Provider<NickExecutorService> executorServiceProvider, Provider<FlumpAnimationCache> animationCacheProvider, Provider<FlumpAnimationBundle> animationBundleProvider, Provider<OkHttpClient> okHttpClientProvider, Provider<NickConnectivityManager> connectivityManagerProvider, Provider<NickApiTimeTravelDataRepo> timeTravelDataRepoProvider) {  

    // Each assert runs only with JVM assertions enabled; without them a null provider is caught
    // when get() first calls it.
    assert module != null;
    this.module = module;
    assert executorServiceProvider != null;
    this.executorServiceProvider = executorServiceProvider;
    assert animationCacheProvider != null;
    this.animationCacheProvider = animationCacheProvider;
    assert animationBundleProvider != null;
    this.animationBundleProvider = animationBundleProvider;
    assert okHttpClientProvider != null;
    this.okHttpClientProvider = okHttpClientProvider;
    assert connectivityManagerProvider != null;
    this.connectivityManagerProvider = connectivityManagerProvider;
    assert timeTravelDataRepoProvider != null;
    this.timeTravelDataRepoProvider = timeTravelDataRepoProvider;
  }

  @Override
  public FlumpDataManager get() {  
    // Arguments are evaluated left to right, so the executor is requested first and the
    // time-travel repo last; if the connectivity manager provider throws, for example, the
    // executor, cache, bundle and client have already been obtained but the module method never
    // runs.
    FlumpDataManager result = module.provideFlumpDataManager(executorServiceProvider.get(), animationCacheProvider.get(), animationBundleProvider.get(), okHttpClientProvider.get(), connectivityManagerProvider.get(), timeTravelDataRepoProvider.get());
    // A null manager is rejected here because the module method is not marked @Nullable.
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<FlumpDataManager> create(NickBaseAppModule module, Provider<NickExecutorService> executorServiceProvider, Provider<FlumpAnimationCache> animationCacheProvider, Provider<FlumpAnimationBundle> animationBundleProvider, Provider<OkHttpClient> okHttpClientProvider, Provider<NickConnectivityManager> connectivityManagerProvider, Provider<NickApiTimeTravelDataRepo> timeTravelDataRepoProvider) {  
    return new NickBaseAppModule_ProvideFlumpDataManagerFactory(module, executorServiceProvider, animationCacheProvider, animationBundleProvider, okHttpClientProvider, connectivityManagerProvider, timeTravelDataRepoProvider);
  }
}
