/*
 * Builds the TVVideoActivityViewAdapter from four parts: the related tray adapter, the
 * TVVideoActivityView, a UIContentHelper and the on-new-content-set policy. Each is drawn from a
 * Provider when get() runs and handed to TVVideoActivityModule.provideVideoActivityViewAdapter,
 * and a null result is rejected. The view and the policy types each have their own factory in this
 * package.
 */
package com.obvitro.blue.ui.tv.video.activities.di;

import com.obvitro.blue.ui.common.utils.UIContentHelper;
import com.obvitro.blue.ui.tv.video.TVVideoActivityViewAdapter;
import com.obvitro.blue.ui.tv.video.TVVideoActivityViewAdapterOnNewContentSetPolicy;
import com.obvitro.blue.ui.tv.video.activities.mvp.TVVideoActivityView;
import com.obvitro.blue.ui.tv.video.adapters.TVRelatedTrayAdapter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TVVideoActivityModule_ProvideVideoActivityViewAdapterFactory implements Factory<TVVideoActivityViewAdapter> {
  private final TVVideoActivityModule module;
  /**
   * Providers are kept instead of values, so the tray adapter, view, helper and policy are looked
   * up only when get() is called.
   */
  private final Provider<TVRelatedTrayAdapter> relatedTrayAdapterProvider;
  private final Provider<TVVideoActivityView> videoActivityViewProvider;
  private final Provider<UIContentHelper> uiContentHelperProvider;
  private final Provider<TVVideoActivityViewAdapterOnNewContentSetPolicy> onNewContentSetPolicyProvider;

  /**
   * The null asserts run only with assertions enabled; without them a null provider is accepted
   * and surfaces as a NullPointerException in get().
   */
  public TVVideoActivityModule_ProvideVideoActivityViewAdapterFactory(TVVideoActivityModule module, Provider<TVRelatedTrayAdapter> relatedTrayAdapterProvider, Provider<TVVideoActivityView> videoActivityViewProvider, Provider<UIContentHelper> uiContentHelperProvider, Provider<TVVideoActivityViewAdapterOnNewContentSetPolicy> onNewContentSetPolicyProvider) {  
    assert module != null;
    this.module = module;
    assert relatedTrayAdapterProvider != null;
    this.relatedTrayAdapterProvider = relatedTrayAdapterProvider;
    assert videoActivityViewProvider != null;
    this.videoActivityViewProvider = videoActivityViewProvider;
    assert uiContentHelperProvider != null;
    this.uiContentHelperProvider = uiContentHelperProvider;
    assert onNewContentSetPolicyProvider != null;
    this.onNewContentSetPolicyProvider = onNewContentSetPolicyProvider;
  }

  @Override
  public TVVideoActivityViewAdapter get() {  
    // Providers are called left to right (tray adapter, view, content helper, policy); an
    // exception from one skips the rest and the module call.
    TVVideoActivityViewAdapter provided = module.provideVideoActivityViewAdapter(relatedTrayAdapterProvider.get(), videoActivityViewProvider.get(), uiContentHelperProvider.get(), onNewContentSetPolicyProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Same arguments, in the same order, as the constructor.
   */
  public static Factory<TVVideoActivityViewAdapter> create(TVVideoActivityModule module, Provider<TVRelatedTrayAdapter> relatedTrayAdapterProvider, Provider<TVVideoActivityView> videoActivityViewProvider, Provider<UIContentHelper> uiContentHelperProvider, Provider<TVVideoActivityViewAdapterOnNewContentSetPolicy> onNewContentSetPolicyProvider) {  
    return new TVVideoActivityModule_ProvideVideoActivityViewAdapterFactory(module, relatedTrayAdapterProvider, videoActivityViewProvider, uiContentHelperProvider, onNewContentSetPolicyProvider);
  }
}
