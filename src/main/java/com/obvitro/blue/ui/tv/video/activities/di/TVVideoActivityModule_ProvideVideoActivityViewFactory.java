/*
 * Builds the TVVideoActivityView by pulling a TVRelatedTrayAdapter, an Android Handler and a
 * ControlsRootViewIdProvider from their providers on each get() and passing them to
 * TVVideoActivityModule.provideVideoActivityView. The same TVRelatedTrayAdapter type also feeds
 * the view-adapter factory in this package.
 */
package com.obvitro.blue.ui.tv.video.activities.di;

import android.os.Handler;
import com.obvitro.blue.common.vmncomponents.ControlsRootViewIdProvider;
import com.obvitro.blue.ui.tv.video.activities.mvp.TVVideoActivityView;
import com.obvitro.blue.ui.tv.video.adapters.TVRelatedTrayAdapter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TVVideoActivityModule_ProvideVideoActivityViewFactory implements Factory<TVVideoActivityView> {
  private final TVVideoActivityModule module;
  /**
   * All three inputs are held as providers and resolved only inside get(), not at construction.
   */
  private final Provider<TVRelatedTrayAdapter> adapterProvider;
  private final Provider<Handler> handlerProvider;
  private final Provider<ControlsRootViewIdProvider> controlsRootViewIdProviderProvider;

  public TVVideoActivityModule_ProvideVideoActivityViewFactory(TVVideoActivityModule module, Provider<TVRelatedTrayAdapter> adapterProvider, Provider<Handler> handlerProvider, Provider<ControlsRootViewIdProvider> controlsRootViewIdProviderProvider) {  
    assert module != null;
    this.module = module;
    assert adapterProvider != null;
    this.adapterProvider = adapterProvider;
    assert handlerProvider != null;
    this.handlerProvider = handlerProvider;
    assert controlsRootViewIdProviderProvider != null;
    this.controlsRootViewIdProviderProvider = controlsRootViewIdProviderProvider;
  }

  @Override
  public TVVideoActivityView get() {  
    // The three provider calls run left to right before the module method; if any throws, the view
    // is not built, and a null view throws below.
    TVVideoActivityView provided = module.provideVideoActivityView(adapterProvider.get(), handlerProvider.get(), controlsRootViewIdProviderProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Follows the constructor's argument order.
   */
  public static Factory<TVVideoActivityView> create(TVVideoActivityModule module, Provider<TVRelatedTrayAdapter> adapterProvider, Provider<Handler> handlerProvider, Provider<ControlsRootViewIdProvider> controlsRootViewIdProviderProvider) {  
    return new TVVideoActivityModule_ProvideVideoActivityViewFactory(module, adapterProvider, handlerProvider, controlsRootViewIdProviderProvider);
  }
}
