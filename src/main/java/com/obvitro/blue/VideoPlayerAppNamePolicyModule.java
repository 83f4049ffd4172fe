/*
 * Dagger module that builds a new BaseVideoPlayerAppNamePolicy from the injected NickAppConfig
 * each time it is asked.
 */
package com.obvitro.blue;

import com.obvitro.blue.config.NickAppConfig;
import com.obvitro.blue.ui.video.activties.mvp.BaseVideoPlayerAppNamePolicy;

import dagger.Module;
import dagger.Provides;

@Module
public class VideoPlayerAppNamePolicyModule {

    @Provides
    public BaseVideoPlayerAppNamePolicy provideVideoPlayerAppNamePolicy(
            final NickAppConfig nickAppConfig) {
        return new BaseVideoPlayerAppNamePolicy(nickAppConfig);
    }

}
