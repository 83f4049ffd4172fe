/*
 * Binds Clock to System.currentTimeMillis by method reference, so every call reads the current
 * time.
 */
package com.obvitro.blue.common.time.di;

import com.obvitro.blue.common.time.Clock;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class TimeModule {

    /**
     * The system clock.
     */
    @Provides
    @Singleton
    public Clock provideClock() {
        return System::currentTimeMillis;
    }
}
