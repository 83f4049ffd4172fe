/*
 * Builds a ClickTracker by feeding a NavIdHelper from its provider into the module's
 * provideClickTracker, repeating the lookup and the module call on every get().
 */
package com.obvitro.blue.application.di;

import com.obvitro.blue.metrics.clicks.ClickTracker;
import com.obvitro.blue.metrics.reporting.NavIdHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NickBaseAppModule_ProvideClickTrackerFactory implements Factory<ClickTracker> {
  private final NickBaseAppModule module;
  private final Provider<NavIdHelper> navIdHelperProvider;

  public NickBaseAppModule_ProvideClickTrackerFactory(NickBaseAppModule module, Provider<NavIdHelper> navIdHelperProvider) {  
    // Runs only with assertions enabled; a null provider otherwise surfaces as a
    // NullPointerException at navIdHelperProvider.get().
    assert module != null;
    this.module = module;
    assert navIdHelperProvider != null;
    this.navIdHelperProvider = navIdHelperProvider;
  }

  @Override
  public ClickTracker get() {  
    ClickTracker result = module.provideClickTracker(navIdHelperProvider.get());
    // Null results are refused because the module method carries no @Nullable marker.
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<ClickTracker> create(NickBaseAppModule module, Provider<NavIdHelper> navIdHelperProvider) {  
    return new NickBaseAppModule_ProvideClickTrackerFactory(module, navIdHelperProvider);
  }
}
