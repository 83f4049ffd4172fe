/*
 * Dagger factory that returns the Calendar from NickBaseAppModule.provideCalendar; this class
 * holds no Calendar itself and asks the module on every get().
 */
package com.obvitro.blue.application.di;

import java.util.Calendar;

import dagger.internal.Factory;

public final class NickBaseAppModule_ProvideCalendarFactory implements Factory<Calendar> {
  private final NickBaseAppModule module;

  public NickBaseAppModule_ProvideCalendarFactory(NickBaseAppModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public Calendar get() {  
    Calendar provided = module.provideCalendar();
    // A null Calendar makes get() throw NullPointerException.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static alternative to the constructor.
   */
  public static Factory<Calendar> create(NickBaseAppModule module) {  
    return new NickBaseAppModule_ProvideCalendarFactory(module);
  }
}
