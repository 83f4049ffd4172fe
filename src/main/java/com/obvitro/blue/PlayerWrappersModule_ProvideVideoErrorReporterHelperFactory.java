/*
 * Dagger factory that builds a BaseVideoErrorReporterHelper: on each get() it resolves an
 * ErrorReporter from its provider and passes it to the module's provide method.
 */
package com.obvitro.blue;

import com.obvitro.blue.media.video.BaseVideoErrorReporterHelper;
import com.obvitro.blue.metrics.reporting.ErrorReporter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PlayerWrappersModule_ProvideVideoErrorReporterHelperFactory implements Factory<BaseVideoErrorReporterHelper> {
  private final PlayerWrappersModule module;
  private final Provider<ErrorReporter> errorReporterProvider;

  public PlayerWrappersModule_ProvideVideoErrorReporterHelperFactory(PlayerWrappersModule module, Provider<ErrorReporter> errorReporterProvider) {  
    // Assertions run only when the JVM has assertions enabled; otherwise a null argument is stored
    // and fails later in get().
    assert module != null;
    this.module = module;
    assert errorReporterProvider != null;
    this.errorReporterProvider = errorReporterProvider;
  }

  @Override 
  public BaseVideoErrorReporterHelper get() {  
    BaseVideoErrorReporterHelper provided = module.provideVideoErrorReporterHelper(errorReporterProvider.get());
    // Enforces the non-null contract of the @Provides method at the moment of injection.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static entry point used by wiring code instead of calling the constructor.
   */
  public static Factory<BaseVideoErrorReporterHelper> create(PlayerWrappersModule module, Provider<ErrorReporter> errorReporterProvider) {  
    return new PlayerWrappersModule_ProvideVideoErrorReporterHelperFactory(module, errorReporterProvider);
  }
}
