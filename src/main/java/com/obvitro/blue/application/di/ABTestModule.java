package com.obvitro.blue.application.di;

import com.obvitro.olmec.ab.ABTestManager;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

/**
 * Provides the manager of the app's A/B tests; NickApplication initializes the active one.
 */
@Module
public class ABTestModule {

    @Provides
    @Singleton
    public ABTestManager<Object> providesAbTestManager() {
        return new ABTestManager<>();
    }
}
