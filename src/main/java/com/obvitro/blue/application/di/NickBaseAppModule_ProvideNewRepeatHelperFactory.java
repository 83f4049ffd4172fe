/*
 * Provides a NewRepeatHelper by passing the NickSharedPrefManager from its provider to the
 * module's provideNewRepeatHelper. The preference manager is requested anew on every get() call,
 * the module method runs each time, and a null result is rejected with a NullPointerException.
 */
package com.obvitro.blue.application.di;

import com.obvitro.blue.metrics.reporting.NewRepeatHelper;
import com.obvitro.olmec.common.support.NickSharedPrefManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NickBaseAppModule_ProvideNewRepeatHelperFactory implements Factory<NewRepeatHelper> {
  private final NickBaseAppModule module;
  private final Provider<NickSharedPrefManager> nickSharedPrefManagerProvider;

  public NickBaseAppModule_ProvideNewRepeatHelperFactory(NickBaseAppModule module,
      Provider<NickSharedPrefManager> nickSharedPrefManagerProvider) {  
    // Active only with assertions on; otherwise a null is held and fails at the first get().
    assert module != null;
    this.module = module;
    assert nickSharedPrefManagerProvider != null;
    this.nickSharedPrefManagerProvider = nickSharedPrefManagerProvider;
  }

  @Override
  public NewRepeatHelper get() {  
    // One fetch from the provider and one module call per get(), with no result kept.
    NewRepeatHelper provided = module.provideNewRepeatHelper(nickSharedPrefManagerProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Same as calling the constructor, exposed only through the Factory interface.
   */
  public static Factory<NewRepeatHelper> create(NickBaseAppModule module, Provider<NickSharedPrefManager> nickSharedPrefManagerProvider) {  
    return new NickBaseAppModule_ProvideNewRepeatHelperFactory(module, nickSharedPrefManagerProvider);
  }
}
