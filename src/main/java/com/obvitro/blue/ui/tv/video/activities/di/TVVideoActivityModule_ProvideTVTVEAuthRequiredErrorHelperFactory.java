/*
 * Supplies a TVTVEAuthRequiredErrorHelper by resolving the dialog manager and the TVE auth manager
 * and handing both to TVVideoActivityModule.provideTVTVEAuthRequiredErrorHelper. The two providers
 * are read on each get(), and no helper is kept here.
 */
package com.obvitro.blue.ui.tv.video.activities.di;

import com.obvitro.blue.tve.TVEAuthManager;
import com.obvitro.blue.ui.tv.error.fragments.TVTVEAuthRequiredErrorHelper;
import com.obvitro.olmec.ui.dialogs.NickDialogManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TVVideoActivityModule_ProvideTVTVEAuthRequiredErrorHelperFactory implements Factory<TVTVEAuthRequiredErrorHelper> {
  private final TVVideoActivityModule module;
  private final Provider<NickDialogManager> dialogManagerProvider;
  private final Provider<TVEAuthManager> tveAuthManagerProvider;

  public TVVideoActivityModule_ProvideTVTVEAuthRequiredErrorHelperFactory(
      TVVideoActivityModule module, Provider<NickDialogManager> dialogManagerProvider,
      Provider<TVEAuthManager> tveAuthManagerProvider) {
    // Only checked when assertions are enabled; otherwise a null is stored and surfaces at get().
    assert module != null;
    this.module = module;
    assert dialogManagerProvider != null;
    this.dialogManagerProvider = dialogManagerProvider;
    assert tveAuthManagerProvider != null;
    this.tveAuthManagerProvider = tveAuthManagerProvider;
  }

  @Override
  public TVTVEAuthRequiredErrorHelper get() {
    // The dialog manager is resolved before the auth manager, following Java's left-to-right
    // argument evaluation. If either throws, the module is not called.
    TVTVEAuthRequiredErrorHelper result =
        module.provideTVTVEAuthRequiredErrorHelper(
            dialogManagerProvider.get(),
            tveAuthManagerProvider.get());
    // A null helper is turned into a NullPointerException instead of being returned.
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<TVTVEAuthRequiredErrorHelper> create(TVVideoActivityModule module,
      Provider<NickDialogManager> dialogManagerProvider,
      Provider<TVEAuthManager> tveAuthManagerProvider) {
    return new TVVideoActivityModule_ProvideTVTVEAuthRequiredErrorHelperFactory(module,
        dialogManagerProvider, tveAuthManagerProvider);
  }
}
