/*
 * Supplies a TVRelatedTrayAdapter by resolving the API config, image spec helper and selected-item
 * handler providers and passing the three values to
 * TVVideoActivityModule.provideRelatedTrayAdapter. Construction only stores the module and
 * providers, so dependencies are looked up at each get() call, not when the factory is built.
 */
package com.obvitro.blue.ui.tv.video.activities.di;

import com.obvitro.blue.config.NickAppApiConfig;
import com.obvitro.blue.ui.tv.video.adapters.TVRelatedTrayAdapter;
import com.obvitro.blue.ui.tv.video.adapters.TVRelatedTrayAdapterSelectedItemHandler;
import com.obvitro.olmec.rest.utils.NickImageSpecHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TVVideoActivityModule_ProvideRelatedTrayAdapterFactory implements Factory<TVRelatedTrayAdapter> {
  private final TVVideoActivityModule module;
  private final Provider<NickAppApiConfig> apiConfigProvider;
  private final Provider<NickImageSpecHelper> imageSpecHelperProvider;
  /**
   * The handler is resolved at get() time like the other two, so the new adapter receives whatever
   * the provider returns at that moment.
   */
  private final Provider<TVRelatedTrayAdapterSelectedItemHandler> selectedItemHandlerProvider;

  public TVVideoActivityModule_ProvideRelatedTrayAdapterFactory(TVVideoActivityModule module,
      Provider<NickAppApiConfig> apiConfigProvider,
      Provider<NickImageSpecHelper> imageSpecHelperProvider,
      Provider<TVRelatedTrayAdapterSelectedItemHandler> selectedItemHandlerProvider) {
    // Checked only when assertions are enabled; with them off, a null provider fails later, at the
    // first get().
    assert module != null;
    this.module = module;
    assert apiConfigProvider != null;
    this.apiConfigProvider = apiConfigProvider;
    assert imageSpecHelperProvider != null;
    this.imageSpecHelperProvider = imageSpecHelperProvider;
    assert selectedItemHandlerProvider != null;
    this.selectedItemHandlerProvider = selectedItemHandlerProvider;
  }

  @Override
  public TVRelatedTrayAdapter get() {
    // Arguments are resolved left to right: config, then image spec helper, then handler. An
    // exception from any provider stops the call before the module method runs.
    TVRelatedTrayAdapter result =
        module.provideRelatedTrayAdapter(
            apiConfigProvider.get(),
            imageSpecHelperProvider.get(),
            selectedItemHandlerProvider.get());
    // A module returning null is reported here as a NullPointerException instead of reaching the
    // adapter's consumer.
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<TVRelatedTrayAdapter> create(TVVideoActivityModule module,
      Provider<NickAppApiConfig> apiConfigProvider,
      Provider<NickImageSpecHelper> imageSpecHelperProvider,
      Provider<TVRelatedTrayAdapterSelectedItemHandler> selectedItemHandlerProvider) {
    return new TVVideoActivityModule_ProvideRelatedTrayAdapterFactory(module, apiConfigProvider,
        imageSpecHelperProvider, selectedItemHandlerProvider);
  }
}
