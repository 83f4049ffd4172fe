/*
 * Supplies the UserSupportManager from UserSupportModule, calling provideUserSupportManager on
 * every get with no caching of its own.
 */
package com.obvitro.blue.support.di;

import com.obvitro.blue.support.UserSupportManager;

import dagger.internal.Factory;

public final class UserSupportModule_ProvideUserSupportManagerFactory implements Factory<UserSupportManager> {
  private final UserSupportModule module;

  public UserSupportModule_ProvideUserSupportManagerFactory(UserSupportModule module) {  
    // With assertions off, a null module is not caught here.
    assert module != null;
    this.module = module;
  }

  @Override
  public UserSupportManager get() {  
    UserSupportManager provided = module.provideUserSupportManager();
    // A null manager is turned into a NullPointerException naming the rule, not passed on.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<UserSupportManager> create(UserSupportModule module) {  
    return new UserSupportModule_ProvideUserSupportManagerFactory(module);
  }
}
