/*
 * Abstract API config typed to a NickBaseAppConfig subtype, which only forwards that config
 * upward.
 */
package com.obvitro.blue.config;

public abstract class NickBaseApiConfigImpl<T extends NickBaseAppConfig> extends DivisionNickBaseApiConfigImpl<T> {

  public NickBaseApiConfigImpl(T appConfig) {
    super(appConfig);
  }

}
