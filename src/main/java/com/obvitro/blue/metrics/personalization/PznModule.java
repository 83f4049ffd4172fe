/*
 * Wires the PZN classes for Dagger, with every provider marked @Singleton, so each type is built
 * once per component. One PznDelegate, picked by PznDelegateFactory from the app config's
 * personalization switch, is shared by the property, video page view, video state, games hub
 * selection and episodes hub selection use cases. The grid use cases and the deeplink use case
 * take the deep link provider instead. Video playback and main navigation are assembled from those
 * singletons and the shared PznTimer.
 */
package com.obvitro.blue.metrics.personalization;

import com.obvitro.blue.common.deeplink.NickContentHttpDeepLinkProvider;
import com.obvitro.blue.config.NickAppConfig;

import dagger.Module;
import dagger.Provides;

import javax.inject.Provider;
import javax.inject.Singleton;

/**
 * {@link PznModule} systematically outlines and provides all of the needed
 * classes and services needed for use by the PZN system.
 */
@Module
public class PznModule {

    /**
     * This single PznTimer goes to both the video playback and main navigation use cases.
     */
    @Provides @Singleton
    PznTimer providePznTimer() {
        return new PznTimer();
    }

    @Provides @Singleton
    PznDelegateFactory provideDelegateFactory(NickAppConfig nickAppConfig) {
        // The flag is read once, when the factory singleton is first built; later changes to the
        // config do not reach it.
        return new PznDelegateFactory(nickAppConfig.isPersonalizationEnabled());
    }

    @Provides @Singleton
    PznDelegate provideDelegate(PznDelegateFactory delegateFactory) {
        // Whatever createDelegate returns is the delegate that every delegate-based use case in
        // this module receives.
        return delegateFactory.createDelegate();
    }

    /**
     * Takes Providers rather than instances, so none of the four grid use cases is created when
     * this factory is built.
     */
    @Provides @Singleton
    GridPznUseCaseFactory provideGridPznUseCaseFactory(
            Provider<MainLobbyPznUseCase> mainLobbyPznUseCaseProvider,
            Provider<GamesHubPznUseCase> gamesHubPznUseCaseProvider,
            Provider<EpisodesHubPznUseCase> episodesHubPznUseCaseProvider,
            Provider<PropertySpacePznUseCase> propertySpacePznUseCaseProvider) {
        return new GridPznUseCaseFactory(mainLobbyPznUseCaseProvider,
                gamesHubPznUseCaseProvider,
                episodesHubPznUseCaseProvider,
                propertySpacePznUseCaseProvider);
    }

    @Provides @Singleton
    PropertySelectionPznUseCase providePropertySelectionUseCase(PznDelegate pznDelegate) {
        return new PropertySelectionPznUseCaseImpl(pznDelegate);
    }

    @Provides @Singleton
    VideoPageViewPznUseCase provideVideoPageViewUseCase(PznDelegate pznDelegate) {
        return new VideoPageViewPznUseCaseImpl(pznDelegate);
    }

    @Provides @Singleton
    VideoStatePznUseCase provideVideoStateUseCase(PznDelegate pznDelegate) {
        return new VideoStatePznUseCaseImpl(pznDelegate);
    }

    /**
     * Both dependencies wrap the same PznDelegate singleton, so playback reaches a single PZN
     * delegate through either of them.
     */
    @Provides @Singleton
    VideoPlaybackPznUseCase provideVideoPlaybackPznUseCase(PznTimer pznTimer,
                                                            VideoPageViewPznUseCase pageView,
                                                            VideoStatePznUseCase videoState) {
        return new VideoPlaybackPznUseCaseImpl(pznTimer, pageView, videoState);
    }

    @Provides @Singleton
    MainLobbyPznUseCase provideMainLobbyPznUseCase(NickContentHttpDeepLinkProvider deepLinkProvider) {
        return new MainLobbyPznUseCase(deepLinkProvider);
    }

    @Provides @Singleton
    GamesHubPznUseCase provideGamesHubPznUseCase(NickContentHttpDeepLinkProvider deepLinkProvider) {
        return new GamesHubPznUseCase(deepLinkProvider);
    }

    @Provides @Singleton
    EpisodesHubPznUseCase provideEpisodesHubPznUseCase(NickContentHttpDeepLinkProvider deepLinkProvider) {
        return new EpisodesHubPznUseCase(deepLinkProvider);
    }

    @Provides @Singleton
    PropertySpacePznUseCase providePropertySpacePznUseCase(NickContentHttpDeepLinkProvider deepLinkProvider) {
        return new PropertySpacePznUseCase(deepLinkProvider);
    }

    /**
     * Returned as the DeeplinkPznUseCase interface, because the implementation class is
     * package-private.
     */
    @Provides @Singleton
    DeeplinkPznUseCase provideDeeplinkPznUseCase(NickContentHttpDeepLinkProvider deepLinkProvider) {
        return new DeeplinkPznUseCaseImpl(deepLinkProvider);
    }

    @Provides @Singleton
    GamesHubSelectionPznUseCase provideGamesHubSelectionPznUseCase(PznDelegate pznDelegate) {
        return new GamesHubSelectionPznUseCaseImpl(pznDelegate);
    }

    @Provides @Singleton
    EpisodesHubSelectionPznUseCase provideEpisodesHubSelectionPznUseCase(PznDelegate pznDelegate) {
        return new EpisodesHubSelectionPznUseCaseImpl(pznDelegate);
    }

    /**
     * Takes the same selection use case singletons that the module also provides on their own, so
     * navigation shares those instances instead of building copies.
     */
    @Provides @Singleton
    MainNavigationPznUseCase provideMainNavigationPznUseCase(
            PropertySelectionPznUseCase propertySelectionPznUseCase,
            GamesHubSelectionPznUseCase gamesHubSelectionPznUseCase,
            EpisodesHubSelectionPznUseCase episodesHubSelectionPznUseCase,
            PznTimer pznTimer) {
        return new MainNavigationPznUseCaseImpl(propertySelectionPznUseCase,
                gamesHubSelectionPznUseCase,
                episodesHubSelectionPznUseCase,
                pznTimer);

    }
}
