/*
 * Dagger members injector for the TV activity base. It first runs the injector for the generic
 * activity base, then fills the error helper field from its provider. The static create method
 * only wraps these two dependencies in a new injector.
 */
package com.obvitro.blue.ui.tv.common.activities;

import com.obvitro.blue.ui.common.activities.NickBaseActivity;
import com.obvitro.blue.ui.common.activities.di.NickBaseActivityComponent;
import com.obvitro.blue.ui.common.mvp.NickModel;
import com.obvitro.blue.ui.common.mvp.NickView;
import com.obvitro.blue.ui.tv.error.fragments.TVNetworkErrorHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TVNickBaseActivity_MembersInjector<M extends NickModel, V extends NickView, C extends NickBaseActivityComponent>
    implements MembersInjector<TVNickBaseActivity<M, V, C>> {
  private final MembersInjector<NickBaseActivity<M, V, C>> supertypeInjector;
  private final Provider<TVNetworkErrorHelper> tvNetworkErrorHelperProvider;

  public TVNickBaseActivity_MembersInjector(
      MembersInjector<NickBaseActivity<M, V, C>> supertypeInjector,
      Provider<TVNetworkErrorHelper> tvNetworkErrorHelperProvider) {
    // These asserts act only when assertions are enabled; otherwise a null argument goes unnoticed
    // here and fails later, at injection time.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert tvNetworkErrorHelperProvider != null;
    this.tvNetworkErrorHelperProvider = tvNetworkErrorHelperProvider;
  }

  @Override
  public void injectMembers(TVNickBaseActivity<M, V, C> instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base members go in before the TV field, following the class hierarchy from superclass down.
    supertypeInjector.injectMembers(instance);
    // The provider is asked once per injection, so whether activities share one helper depends on
    // how it is bound.
    instance.tvNetworkErrorHelper = tvNetworkErrorHelperProvider.get();
  }

  public static <M extends NickModel, V extends NickView, C extends NickBaseActivityComponent>
  MembersInjector<TVNickBaseActivity<M, V, C>> create(
      MembersInjector<NickBaseActivity<M, V, C>> supertypeInjector,
      Provider<TVNetworkErrorHelper> tvNetworkErrorHelperProvider) {
    return new TVNickBaseActivity_MembersInjector<M, V, C>(
        supertypeInjector, tvNetworkErrorHelperProvider);
  }
}
