/*
 * Supplies the Clock from TimeModule.provideClock on each get(), keeping no instance itself, and
 * throws NullPointerException if the module returns null.
 */
package com.obvitro.blue.common.time.di;

import com.obvitro.blue.common.time.Clock;

import dagger.internal.Factory;

public final class TimeModule_ProvideClockFactory implements Factory<Clock> {
  private final TimeModule module;

  /**
   * The module must be non-null; the assert checks this only when assertions are enabled.
   */
  public TimeModule_ProvideClockFactory(TimeModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public Clock get() {  
    Clock provided = module.provideClock();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Clock> create(TimeModule module) {  
    return new TimeModule_ProvideClockFactory(module);
  }
}
