/*
 * Hands PznModule's timer to whatever needs a PznTimer, asking providePznTimer afresh on each get
 * and refusing a null result.
 */
package com.obvitro.blue.metrics.personalization;

import dagger.internal.Factory;

public final class PznModule_ProvidePznTimerFactory implements Factory<PznTimer> {
  private final PznModule module;

  public PznModule_ProvidePznTimerFactory(PznModule module) {  
    // Checked only when Java assertions are enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public PznTimer get() {  
    PznTimer provided = module.providePznTimer();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static shorthand for the constructor.
   */
  public static Factory<PznTimer> create(PznModule module) {  
    return new PznModule_ProvidePznTimerFactory(module);
  }
}
