/*
 * Dagger module that supplies three player dependencies: an error reporter helper that wraps
 * ErrorReporter, a provider for the id of the player controls' root view, and a
 * VideoSessionFactoryImpl built from app config, API config, player context, name policy and
 * locale provider. No method has a scope annotation, so each call builds a new object. Dagger
 * reaches these methods through the generated factory classes.
 */
package com.obvitro.blue;

import com.obvitro.blue.common.vmncomponents.ControlsRootViewIdProvider;
import com.obvitro.blue.config.NickAppApiConfig;
import com.obvitro.blue.config.NickAppConfig;
import com.obvitro.blue.media.video.BaseVideoErrorReporterHelper;
import com.obvitro.blue.metrics.reporting.ErrorReporter;
import com.obvitro.blue.ui.video.VideoErrorReporterHelper;
import com.obvitro.blue.ui.video.activities.mvp.VideoSessionFactory;
import com.obvitro.blue.ui.video.activties.mvp.BaseVideoPlayerAppNamePolicy;
import com.obvitro.blue.ui.video.activties.mvp.VideoSessionFactoryImpl;
import com.obvitro.olmec.rest.http.location.LocaleCodeProvider;
import com.quadafen.android.player.AndroidPlayerContext;

import dagger.Module;
import dagger.Provides;

@Module
public class PlayerWrappersModule {

    @Provides
    public BaseVideoErrorReporterHelper provideVideoErrorReporterHelper(ErrorReporter errorReporter) {
        return new VideoErrorReporterHelper(errorReporter);
    }

    @Provides
    public ControlsRootViewIdProvider provideControlsRootViewIdProvider() {
        // The lambda always returns the controls_root id from the library's R class, not from this
        // app's resources.
        return () -> com.obvitro.olmec.R.id.controls_root;
    }

    @Provides
    public VideoSessionFactory provideVideoSessionFactory(NickAppConfig appConfig,
                                                          NickAppApiConfig nickApiConfig,
                                                          AndroidPlayerContext playerContext,
                                                          BaseVideoPlayerAppNamePolicy videoPlayerAppNamePolicy,
                                                          LocaleCodeProvider localeCodeProvider) {
        // Hands on the five injected dependencies in the same order as the parameters.
        return new VideoSessionFactoryImpl(appConfig, nickApiConfig, playerContext, videoPlayerAppNamePolicy, localeCodeProvider);
    }
}
