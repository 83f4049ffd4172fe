/*
 * Produces the NickApiTimeTravelDataRepo binding by resolving a NickSharedPrefManager and passing
 * it to the module's provideTimeTravelDataRepo. The module and provider are fixed at construction,
 * while each get resolves the preferences manager and calls the module anew.
 */
package com.obvitro.blue.application.di;

import com.obvitro.olmec.common.support.NickSharedPrefManager;
import com.obvitro.olmec.rest.timetravel.NickApiTimeTravelDataRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NickBaseAppModule_ProvideTimeTravelDataRepoFactory
    implements Factory<NickApiTimeTravelDataRepo> {
  private final NickBaseAppModule module;

  private final Provider<NickSharedPrefManager> nickSharedPrefManagerProvider;

  public NickBaseAppModule_ProvideTimeTravelDataRepoFactory(
      NickBaseAppModule module,
      Provider<NickSharedPrefManager> nickSharedPrefManagerProvider) {
    assert module != null;
    this.module = module;
    assert nickSharedPrefManagerProvider != null;
    this.nickSharedPrefManagerProvider = nickSharedPrefManagerProvider;
  }

  @Override
  public NickApiTimeTravelDataRepo get() {
    NickApiTimeTravelDataRepo provided =
        module.provideTimeTravelDataRepo(nickSharedPrefManagerProvider.get());
    // Rejects a null repo from the module with a NullPointerException, since this binding is not
    // marked nullable and consumers expect an instance.
    if (provided == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Forwards its arguments to the constructor unchanged.
   */
  public static Factory<NickApiTimeTravelDataRepo> create(
      NickBaseAppModule module,
      Provider<NickSharedPrefManager> nickSharedPrefManagerProvider) {
    return new NickBaseAppModule_ProvideTimeTravelDataRepoFactory(
        module, nickSharedPrefManagerProvider);
  }
}
