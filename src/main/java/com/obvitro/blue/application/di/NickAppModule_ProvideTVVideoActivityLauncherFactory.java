/*
 * Exposes NickAppModule.provideTVVideoActivityLauncher as a Dagger Factory. Every get() calls the
 * module, which creates a new TVVideoActivity.Launcher, and any null that comes back is turned
 * into a NullPointerException before it reaches an injection site.
 */
package com.obvitro.blue.application.di;

import com.obvitro.blue.ui.tv.video.activities.TVVideoActivity;

import dagger.internal.Factory;

public final class NickAppModule_ProvideTVVideoActivityLauncherFactory implements Factory<TVVideoActivity.Launcher> {
  private final NickAppModule module;

  public NickAppModule_ProvideTVVideoActivityLauncherFactory(NickAppModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public TVVideoActivity.Launcher get() {  
    TVVideoActivity.Launcher provided = module.provideTVVideoActivityLauncher();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<TVVideoActivity.Launcher> create(NickAppModule module) {  
    return new NickAppModule_ProvideTVVideoActivityLauncherFactory(module);
  }
}
