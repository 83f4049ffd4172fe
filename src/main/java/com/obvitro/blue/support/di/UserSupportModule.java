/*
 * Dagger module that binds the support types as singletons: UserSupportManager is always the stub
 * implementation, and Breadcrumbs is built over the injected shared-preferences manager.
 */
package com.obvitro.blue.support.di;

import com.obvitro.blue.support.StubUserSupportManager;
import com.obvitro.blue.support.UserSupportManager;
import com.obvitro.blue.support.breadcrumbs.Breadcrumbs;
import com.obvitro.olmec.common.support.NickSharedPrefManager;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class UserSupportModule {

    @Provides
    @Singleton
    public UserSupportManager provideUserSupportManager() {
        return new StubUserSupportManager();
    }

    @Provides
    @Singleton
    public Breadcrumbs provideBreadcrumbs(NickSharedPrefManager prefManager) {
        return new Breadcrumbs(prefManager);
    }
}
