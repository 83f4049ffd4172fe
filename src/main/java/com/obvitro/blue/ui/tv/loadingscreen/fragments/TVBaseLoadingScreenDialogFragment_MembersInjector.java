/*
 * Injects the fields declared in TVBaseLoadingScreenDialogFragment under Dagger's MembersInjector
 * contract. It first delegates to the injector for NickMainBaseDialogFragment so that the
 * superclass fields are filled. It then sets handler, appConfig and userMetricsManager from their
 * Providers. Those fields are protected, so writing them from this class relies on it sharing the
 * fragment's package.
 */
package com.obvitro.blue.ui.tv.loadingscreen.fragments;

import android.os.Handler;

import com.obvitro.blue.config.NickAppConfig;
import com.obvitro.blue.ui.common.dialogs.fragments.NickMainBaseDialogFragment;
import com.obvitro.blue.ui.tv.loadingscreen.fragments.di.TVLoadingScreenDialogFragmentComponent;
import com.obvitro.blue.ui.tv.loadingscreen.fragments.mvp.TVBaseLoadingScreenDialogFragmentView;
import com.obvitro.blue.ui.tv.loadingscreen.fragments.mvp.TVLoadingScreenDialogFragmentModel;
import com.obvitro.olmec.common.distribution.NickUserMetricsManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TVBaseLoadingScreenDialogFragment_MembersInjector<V extends TVBaseLoadingScreenDialogFragmentView>
    implements MembersInjector<TVBaseLoadingScreenDialogFragment<V>> {
  private final MembersInjector<NickMainBaseDialogFragment<TVLoadingScreenDialogFragmentModel,V,TVLoadingScreenDialogFragmentComponent>> supertypeInjector;
  private final Provider<Handler> handlerProvider;
  private final Provider<NickAppConfig> appConfigProvider;
  private final Provider<NickUserMetricsManager> userMetricsManagerProvider;

  public TVBaseLoadingScreenDialogFragment_MembersInjector(
      MembersInjector<NickMainBaseDialogFragment<TVLoadingScreenDialogFragmentModel,V,TVLoadingScreenDialogFragmentComponent>> supertypeInjector,
      Provider<Handler> handlerProvider,
      Provider<NickAppConfig> appConfigProvider,
      Provider<NickUserMetricsManager> userMetricsManagerProvider) {  
    // These asserts run only when the JVM has assertions enabled; otherwise a null argument is
    // stored, and the failure only surfaces when injectMembers calls on it.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert handlerProvider != null;
    this.handlerProvider = handlerProvider;
    assert appConfigProvider != null;
    this.appConfigProvider = appConfigProvider;
    assert userMetricsManagerProvider != null;
    this.userMetricsManagerProvider = userMetricsManagerProvider;
  }

  @Override
  public void injectMembers(TVBaseLoadingScreenDialogFragment<V> instance) {
    if (instance == null) {  
      // A null fragment fails at once with a NullPointerException, before any provider is asked
      // for a value.
      throw new NullPointerException("Cannot inject members into a null reference");  
    }  
    // Superclass injection runs first, so its fields are set before this class's own fields.
    supertypeInjector.injectMembers(instance);  
    // Each injection asks the Provider again, so whether the fragment gets a fresh or a shared
    // instance depends on how that provider is bound.
    instance.handler = handlerProvider.get();
    instance.appConfig = appConfigProvider.get();
    instance.userMetricsManager = userMetricsManagerProvider.get();
  }

  public static <V extends TVBaseLoadingScreenDialogFragmentView> MembersInjector<TVBaseLoadingScreenDialogFragment<V>> create(
      MembersInjector<NickMainBaseDialogFragment<TVLoadingScreenDialogFragmentModel,V,TVLoadingScreenDialogFragmentComponent>> supertypeInjector,
      Provider<Handler> handlerProvider,
      Provider<NickAppConfig> appConfigProvider,
      Provider<NickUserMetricsManager> userMetricsManagerProvider) {  
    // Static factory that matches the constructor and lets callers have V inferred.
    return new TVBaseLoadingScreenDialogFragment_MembersInjector<V>(
        supertypeInjector, handlerProvider, appConfigProvider, userMetricsManagerProvider);
  }
}
