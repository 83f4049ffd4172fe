/*
 * Builds a TVBalaNotificationsManager each time get() is called. It reads a NickApi, a dialog
 * manager and a message helper from their providers and passes them to the module's bala method.
 * The providers are read at get() time, not at construction, so each call uses whatever the
 * providers return at that moment. If the module returns null, a NullPointerException is thrown
 * instead of handing out null.
 */
package com.obvitro.blue.ui.tv.mainlobby.activities.di;

import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.bala.TVBalaNotificationsManager;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.bala.mvp.TVBalaNotificationMessageHelper;
import com.obvitro.olmec.rest.NickApi;
import com.obvitro.olmec.ui.dialogs.NickDialogManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TVMainLobbyActivityModule_ProvideBalaNotificationsManagerFactory implements Factory<TVBalaNotificationsManager> {
  private final TVMainLobbyActivityModule module;
  private final Provider<NickApi> nickApiProvider;
  private final Provider<NickDialogManager> dialogManagerProvider;
  private final Provider<TVBalaNotificationMessageHelper> tvBalaNotificationMessageHelperProvider;

  public TVMainLobbyActivityModule_ProvideBalaNotificationsManagerFactory(TVMainLobbyActivityModule module, Provider<NickApi> nickApiProvider, Provider<NickDialogManager> dialogManagerProvider, Provider<TVBalaNotificationMessageHelper> tvBalaNotificationMessageHelperProvider) {  
    // These checks are assert statements, so they run only when the JVM has assertions enabled.
    // Without them, a null provider is stored and the NullPointerException surfaces on the first
    // get().
    assert module != null;
    this.module = module;
    assert nickApiProvider != null;
    this.nickApiProvider = nickApiProvider;
    assert dialogManagerProvider != null;
    this.dialogManagerProvider = dialogManagerProvider;
    assert tvBalaNotificationMessageHelperProvider != null;
    this.tvBalaNotificationMessageHelperProvider = tvBalaNotificationMessageHelperProvider;
  }

  /**
   * Providers are read in parameter order: NickApi, dialog manager, then message helper. Each call
   * yields a new manager, because the module method constructs one every time.
   */
  @Override public TVBalaNotificationsManager get() {  
    TVBalaNotificationsManager provided = module.provideBalaNotificationsManager(nickApiProvider.get(), dialogManagerProvider.get(), tvBalaNotificationMessageHelperProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static equivalent of the constructor, returning the instance typed as the Factory interface.
   */
  public static Factory<TVBalaNotificationsManager> create(TVMainLobbyActivityModule module, Provider<NickApi> nickApiProvider, Provider<NickDialogManager> dialogManagerProvider, Provider<TVBalaNotificationMessageHelper> tvBalaNotificationMessageHelperProvider) {  
    return new TVMainLobbyActivityModule_ProvideBalaNotificationsManagerFactory(module, nickApiProvider, dialogManagerProvider, tvBalaNotificationMessageHelperProvider);
  }
}
