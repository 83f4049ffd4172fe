/*
 * Dagger Factory for NickDialogManager. Each get() takes a fragment factory from its provider,
 * passes it to the module's provideNickDialogManager and returns the result. A null result is
 * rejected, because that provides method is not marked nullable. create is a static shortcut for
 * the constructor with the same arguments.
 */
package com.obvitro.blue.ui.common.activities.di;

import com.obvitro.olmec.ui.dialogs.NickDialogManager;
import com.obvitro.olmec.ui.dialogs.fragments.NickDialogFragmentFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NickBaseActivityModule_ProvideNickDialogManagerFactory implements Factory<NickDialogManager> {
  private final NickBaseActivityModule module;
  private final Provider<NickDialogFragmentFactory> dialogFragmentFactoryProvider;

  public NickBaseActivityModule_ProvideNickDialogManagerFactory(
      NickBaseActivityModule module, 
      Provider<NickDialogFragmentFactory> dialogFragmentFactoryProvider) {  
    // Enforced only with assertions enabled; otherwise a null module or provider surfaces as an
    // exception on the first get().
    assert module != null;
    this.module = module;  
    assert dialogFragmentFactoryProvider != null;
    this.dialogFragmentFactoryProvider = dialogFragmentFactoryProvider;
  }

  @Override
  public NickDialogManager get() {  
    // Nothing is cached here. The provider is queried and the module method called again on every
    // get(), which with the module shown builds a new manager each time.
    NickDialogManager provided = module.provideNickDialogManager(dialogFragmentFactoryProvider.get());
    // Turns a null from the module into an immediate, descriptive NullPointerException instead of
    // letting it spread to whoever injected the value.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<NickDialogManager> create(NickBaseActivityModule module, Provider<NickDialogFragmentFactory> dialogFragmentFactoryProvider) {  
      return new NickBaseActivityModule_ProvideNickDialogManagerFactory(module, dialogFragmentFactoryProvider);
  }
}
